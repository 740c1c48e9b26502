package com.afollestad.appthemeengine;

import android.content.Context;
import android.content.SharedPreferences;

/** Replacement for the app theme engine's config (no registry serves it): colours per theme key, 0 for none. */
public final class ThemeConfig {
    static final String PRIMARY = "primary_color", ACCENT = "accent_color";

    private static SharedPreferences prefs(Context context, String key) {
        return context.getSharedPreferences("ate_" + key, Context.MODE_PRIVATE);
    }

    public static ThemeConfigEditor edit(Context context, String key) {
        return new ThemeConfigEditor(prefs(context, key).edit());
    }

    public static int primaryColor(Context context, String key) {
        return prefs(context, key).getInt(PRIMARY, 0);
    }

    public static int accentColor(Context context, String key) {
        return prefs(context, key).getInt(ACCENT, 0);
    }
}
