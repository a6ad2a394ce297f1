/*
 * Weight units, each paired with the short label that getValue returns for display.
 */
package com.cyleto.ui.constants;

public enum WeightMeasurement {

    MILLI_GRAM("mg"),
    GRAM("g"),
    KILO_GRAM("kg"),
    TONN("tonn");
    private final String weigth;

    WeightMeasurement(String length) {
        this.weigth = length;
    }

    public String getValue() {
        return weigth;
    }

}
