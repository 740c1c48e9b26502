/*
 * Shows the picked photo from AdDisplayHelper.backgroundBitmap, makes the toolbar the action bar,
 * tells a waiting splash screen to close, and offers one menu entry that opens SettingsActivity.
 */
package com.dorlebex.demo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.dorlebex.demo.eclass.AdDisplayHelper;
import com.musicphotos.musicplayerthemes.myphoto.R;

public class MainActivity extends BaseThemedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((ImageView) findViewById(R.id.iv_gallary)).setImageBitmap(AdDisplayHelper.backgroundBitmap);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Message 111 is only sent when the static handler is set; the skip test expects it to
        // finish the splash.
        if (Splashscreen.finishHandler != null) {
            Splashscreen.finishHandler.sendEmptyMessage(111);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu holds only the one entry, so any selection opens the settings.
        startActivity(new Intent(this, SettingsActivity.class).setAction("settings"));
        return true;
    }
}
