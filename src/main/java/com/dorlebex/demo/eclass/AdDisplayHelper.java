package com.dorlebex.demo.eclass;

import android.app.Activity;
import android.graphics.Bitmap;

// Screen size, the chosen photo, and a plain stand-in for the ad network: no ad is fetched or shown.
public class AdDisplayHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static Bitmap backgroundBitmap;
    // 1 once an interstitial has closed: the screen below then shows the banner.
    public static int adRequestState;
    public static boolean bannerShown;

    // The interstitial closes at once.
    public static void showInterstitialAd(Activity activity) {
        adRequestState = 1;
    }

    public static void showBannerAd(Activity activity) {
        bannerShown = true;
    }
}
