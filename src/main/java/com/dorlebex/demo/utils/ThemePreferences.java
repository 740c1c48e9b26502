/*
 * Caches the value of the theme preference in a static field, which reads light until load runs.
 */
package com.dorlebex.demo.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class ThemePreferences {
    private static String themeName = "light";

    // light, dark or black
    public static void load(Context context) {
        themeName = PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "light");
    }

    public static String getThemeName() {
        return themeName;
    }
}
