package com.afollestad.appthemeengine;

import android.content.SharedPreferences;

/** Replacement for the app theme engine's config editor. */
public final class f {
    private final SharedPreferences.Editor editor;

    f(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public f b(int color) {
        editor.putInt(a_2.PRIMARY, color);
        return this;
    }

    public f d(int color) {
        editor.putInt(a_2.ACCENT, color);
        return this;
    }

    public void d() {
        editor.commit();
    }
}
