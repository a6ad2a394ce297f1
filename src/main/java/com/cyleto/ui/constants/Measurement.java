/*
 * Measurement kinds (quantity, length, weight), each paired with the label that getValue returns.
 */
package com.cyleto.ui.constants;

public enum Measurement {
    QTY("Qty"),
    LENGTH("Length"),
    WEIGHT("Weight");

    private final String measurment;

    Measurement(String measurment) {
        this.measurment = measurment;
    }

    public String getValue() {
        return measurment;
    }

}
