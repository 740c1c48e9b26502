package com.dorlebex.demo.activities;

import android.content.DialogInterface;

final class Splashscreen$10 implements DialogInterface.OnClickListener {
    final Splashscreen activity;
    Splashscreen$10(Splashscreen splashscreen) {
        activity = splashscreen;
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
