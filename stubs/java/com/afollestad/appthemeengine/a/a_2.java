package com.afollestad.appthemeengine.a;

/** Replacement for the app theme engine's activity theme customizer: the activity gives its theme. */
public interface a_2 {
    int b_();
}
