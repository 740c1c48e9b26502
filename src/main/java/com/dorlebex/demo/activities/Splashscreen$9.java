package com.dorlebex.demo.activities;

import android.content.DialogInterface;
import android.os.Process;

final class Splashscreen$9 implements DialogInterface.OnClickListener {
    final Splashscreen activity;
    Splashscreen$9(Splashscreen splashscreen) {
        activity = splashscreen;
    }

    public final void onClick(DialogInterface dialog, int id) {
        this.activity.finish();
        Process.killProcess(Process.myPid());
    }
}
