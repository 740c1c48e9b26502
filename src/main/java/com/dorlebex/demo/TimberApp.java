package com.dorlebex.demo;

import android.app.Application;
import android.preference.PreferenceManager;

public class TimberApp extends Application {
    private static TimberApp instance;
    // No purchase can be made in this code: unpaid unless a test says otherwise.
    private static boolean premium;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static String getImageMode() {
        return PreferenceManager.getDefaultSharedPreferences(instance).getString("image_mode", "bitmap");
    }

    public static boolean isPremium() {
        return premium;
    }

    // For tests only.
    public static void setPremium(boolean premium) {
        TimberApp.premium = premium;
    }
}
