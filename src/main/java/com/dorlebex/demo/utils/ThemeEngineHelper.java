package com.dorlebex.demo.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class ThemeEngineHelper {
    // The theme engine's key for the light or dark theme.
    public static String getThemeKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)
                ? "dark_theme" : "light_theme";
    }
}
