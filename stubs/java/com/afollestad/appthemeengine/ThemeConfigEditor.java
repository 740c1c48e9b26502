package com.afollestad.appthemeengine;

import android.content.SharedPreferences;

/** Replacement for the app theme engine's config editor. */
public final class ThemeConfigEditor {
    private final SharedPreferences.Editor editor;

    ThemeConfigEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public ThemeConfigEditor primaryColor(int color) {
        editor.putInt(ThemeConfig.PRIMARY, color);
        return this;
    }

    public ThemeConfigEditor accentColor(int color) {
        editor.putInt(ThemeConfig.ACCENT, color);
        return this;
    }

    public void commit() {
        editor.commit();
    }
}
