/*
 * Shared display strings for price units, add and less actions, and sales.
 */
package com.cyleto.ui.constants;

public interface GeneralConstants {
    String PER_GRAM = "/gm";
    String PER_UNIT = "/unit";
    String ADD = "Add";
    String Less = "Less";
    String URD_PURCHASE ="URD purchase";
    String SELL ="Sell Item";

}
