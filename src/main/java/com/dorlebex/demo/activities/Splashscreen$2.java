package com.dorlebex.demo.activities;

import android.content.DialogInterface;

import com.dorlebex.demo.eclass.AdDisplayHelper;

final class Splashscreen$2 implements DialogInterface.OnClickListener {
    final Splashscreen activity;
    Splashscreen$2(Splashscreen splashscreen) {
        activity = splashscreen;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        AdDisplayHelper.showBannerAd(activity);
    }
}
