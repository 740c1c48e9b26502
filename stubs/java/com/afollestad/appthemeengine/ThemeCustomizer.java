package com.afollestad.appthemeengine;

/** Replacement for the app theme engine's activity theme customizer: the activity gives its theme. */
public interface ThemeCustomizer {
    int getActivityTheme();
}
