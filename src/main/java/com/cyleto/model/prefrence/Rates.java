/*
 * Stores category rates as strings in the per-user categoryPreferences child of this package's
 * preference node.
 */
package com.cyleto.model.prefrence;

import java.util.prefs.Preferences;

public class Rates {

    public static Preferences categoryRatesPreferences = Preferences.userNodeForPackage(Rates.class).node("categoryPreferences");

    public static Preferences getRatesPreferences() {
        return categoryRatesPreferences;
    }

    public static void addCategoryRate(String key, String value) {
        categoryRatesPreferences.put(key, value);
    }

    public static Integer getCategoryRate(String key) {
        // getInt parses the stored string, so a missing key or a non-integer such as "5200.50"
        // yields 0.
        return categoryRatesPreferences.getInt(key, 0);
    }

}
