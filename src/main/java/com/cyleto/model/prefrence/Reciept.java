/*
 * Reads and writes receipt settings through java.util.prefs under the per-user node for this
 * package: shop details, page size and orientation, which labels and fields the printed bill
 * shows, and top and bottom margins. All three static Preferences fields point to that same node,
 * so every key here shares one namespace, and Rates keeps its categoryPreferences child under it.
 * Getters fall back to defaults when a key is unset, so no setup call is needed before reading.
 */
package com.cyleto.model.prefrence;

import com.cyleto.model.constants.ReciptConstants;

import java.util.prefs.Preferences;

public class Reciept {
    public static final String INCLUDE_SELL_LABEL = "INCLUDE_SELL_LABEL";
    public static final String INCLUDE_URD_PURCHASE_LABEL = "INCLUDE_URD_PURCHASE_LABEL";
    public static final String IS_TO_SHOW_PURITY = "IS_TO_SHOW_PURITY";
    public static final String IS_TO_SHOW_SHOP_DETAILS = "IS_TO_SHOW_SHOP_DETAILS";
    public static final String IS_TO_SHOW_BILL_NUMBER_TOP_BAR = "IS_TO_SHOW_BILL_NUMBER_TOP_BAR";

    public static final String BILL_TOP_MARGIN = "BILL_TOP_MARGIN";
    public static final String BILL_BOTTOM_MARGIN = "BILL_BOTTOM_MARGIN";

    /**
     * These three fields are separate references to one node, so a key written through one is
     * visible through the others.
     */
    static Preferences generalPreferences = Preferences.userNodeForPackage(Reciept.class);
    static Preferences printerPrefrences = Preferences.userNodeForPackage(Reciept.class);
    public static Preferences categoryRatesPreferences = Preferences.userNodeForPackage(Reciept.class);

    public static Preferences getGeneralPreference() {
        return generalPreferences;
    }

    public static Preferences getPrinterPreferences() {
        return printerPrefrences;
    }

    public static String getPaperPageSize() {
        return printerPrefrences.get("PAGE_SIZE", ReciptConstants.A5);
    }
    public static String getPaperOrientation() {
        return printerPrefrences.get("ORIENTATION", ReciptConstants.LAND_SCAPE);
    }


    /**
     * The shop detail getters return an empty string when their key is unset.
     */
    public static String getShopAddress() {
        return printerPrefrences.get("addressTxtArea", "");
    }

    public static String getGstNumber() {
        return printerPrefrences.get("gstNoTxtField", "");
    }
    public static String getCompanyName() {
        return printerPrefrences.get("companyNameTxtField", "");
    }

    public static String getTelephoneNumber() {
        // Joins the two phone numbers. Both set gives "111 ,222". Only the first gives "111 ," and
        // keeps the separator. Only the second gives "222", and neither gives an empty string.
        String phNo ="";
        String ph1 = printerPrefrences.get("phoneNo1TxtField", "");
        String ph2 = printerPrefrences.get("phoneNo2TxtField", "");
        if (!ph1.isEmpty()) {
            phNo = ph1 + " ,";
        }
        if (!ph2.isEmpty()) {
            phNo = phNo + ph2;
        }

        return phNo;
    }
    /**
     * Every display flag defaults to true, so each section shows until it is turned off.
     */
    public static Boolean getIsToIncludeSellLabel() {
        return generalPreferences.getBoolean(INCLUDE_SELL_LABEL, true);
    }

    public static Boolean getIsToIncludeUrdPurchaseLabel() {
        return generalPreferences.getBoolean(INCLUDE_URD_PURCHASE_LABEL, true);
    }

    /**
     * The setters unbox the Boolean, so a null status throws a NullPointerException.
     */
    public static void setIsToIncludeSellLabel(Boolean status) {
         generalPreferences.putBoolean(INCLUDE_SELL_LABEL, status);
    }

    public static void setIsToIncludeUrdPurchaseLabel(Boolean status) {
        generalPreferences.putBoolean(INCLUDE_URD_PURCHASE_LABEL, status);
    }

    public static void setIsToShowPurity(Boolean status) {
        generalPreferences.putBoolean(IS_TO_SHOW_PURITY, status);
    }

    public static Boolean getIsToShowPurity() {
        return generalPreferences.getBoolean(IS_TO_SHOW_PURITY, true);
    }

    public static void setIsToShowShopDetails(Boolean status) {
        generalPreferences.putBoolean(IS_TO_SHOW_SHOP_DETAILS, status);
    }

    public static Boolean getIsToShowShopDetails() {
        return generalPreferences.getBoolean(IS_TO_SHOW_SHOP_DETAILS, true);
    }
    public static void setIsToShowBillNumberTopBar(Boolean status) {
        generalPreferences.putBoolean(IS_TO_SHOW_BILL_NUMBER_TOP_BAR, status);
    }

    public static Boolean getIsToShowBillNumberTopBar() {
        return generalPreferences.getBoolean(IS_TO_SHOW_BILL_NUMBER_TOP_BAR, true);
    }

    /**
     * Get Reciept Top margin
     * @return Integer
     */
    public static Integer getBillTopMargin() {
        // Also returns 0 when the stored value is not an integer.
        return generalPreferences.getInt(BILL_TOP_MARGIN, 0);
    }

    /**
     * Unboxing makes a null topMargin throw a NullPointerException. Negative values are stored
     * unchanged.
     */
    public static void setBillTopMargin(Integer topMargin) {
        generalPreferences.putInt(BILL_TOP_MARGIN, topMargin);
    }

    public static void setBillBottomMargin(Integer bottomMargin) {
        generalPreferences.putInt(BILL_BOTTOM_MARGIN, bottomMargin);
    }

    /**
     * Defaults to 0, like the top margin.
     */
    public static Integer getBillBottomMargin() {
        return generalPreferences.getInt(BILL_BOTTOM_MARGIN, 0);
    }





}
