/*
 * Length units, each paired with the short label that getValue returns for display.
 */
package com.cyleto.ui.constants;

public enum LengthMeasurement {
    MILLI_METER("mm"),
    METER("m"),
    CENTIMETER("cm"),
    INCH("inch"),
    KILO_METER("km");

    private final String length;

    LengthMeasurement(String length) {
        this.length = length;
    }

    public String getValue() {
        return length;
    }

}
