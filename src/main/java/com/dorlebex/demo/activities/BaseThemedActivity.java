/*
 * Chooses each themed activity's theme before creation and tints its action bar after it: onCreate
 * first caches the stored theme name in ThemePreferences, and onPostCreate reads the primary
 * colour stored under ThemeEngineHelper's current key.
 */
package com.dorlebex.demo.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.appthemeengine.ThemeConfig;
import com.afollestad.appthemeengine.ThemeCustomizer;
import com.dorlebex.demo.utils.ThemeEngineHelper;
import com.dorlebex.demo.utils.ThemePreferences;

public class BaseThemedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A named dark or black theme stands; else a theme customizer gives its own.
        ThemePreferences.load(this);
        String themeName = ThemePreferences.getThemeName();
        if (this instanceof ThemeCustomizer && !themeName.equals("dark") && !themeName.equals("black")) {
            setTheme(((ThemeCustomizer) this).getActivityTheme());
        }
        // setTheme comes first so the chosen theme is in force while super.onCreate and the
        // subclass build their views.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int primary = ThemeConfig.primaryColor(this, ThemeEngineHelper.getThemeKey(this));
        // 0 means no colour is stored for this key, so the bar keeps the theme's own colour.
        if (primary != 0) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primary));
        }
    }
}
