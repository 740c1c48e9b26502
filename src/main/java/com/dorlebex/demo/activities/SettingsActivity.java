/*
 * Settings screen that picks a theme from stored preferences, shows a faded background image and a
 * toolbar with an up arrow, may show an ad, and then hosts either a style selector or the general
 * settings fragment depending on the launching intent's action. It also receives color picks from
 * a color chooser dialog, writes them into the theme engine configuration and recreates itself so
 * the new colors take effect.
 */
package com.dorlebex.demo.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.afollestad.appthemeengine.ThemeConfig;
import com.afollestad.appthemeengine.ThemeConfigEditor;
import com.afollestad.appthemeengine.ThemeCustomizer;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.musicphotos.musicplayerthemes.myphoto.R;
import com.dorlebex.demo.TimberApp;
import com.dorlebex.demo.eclass.AdDisplayHelper;
import com.dorlebex.demo.fragments.SettingsFragment;
import com.dorlebex.demo.styles.StyleSelectorFragment;
import com.dorlebex.demo.utils.ThemeEngineHelper;
import com.dorlebex.demo.utils.ThemePreferences;

import java.util.Random;

public class SettingsActivity extends BaseThemedActivity implements ThemeCustomizer, ColorChooserDialog.ColorCallback {
    private String action;
    private ImageView backgroundImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it; "dark" and "black" pick their own styles, and any other name keeps the activity's
        // default theme.
        ThemePreferences.load(this);
        if (ThemePreferences.getThemeName().equals("dark")){
            setTheme(R.style.AppThemeNormalDark);
        }else {
            ThemePreferences.load(this);
            if (ThemePreferences.getThemeName().equals("black")){
                setTheme(R.style.AppThemeNormalBlack);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        backgroundImage= (ImageView) findViewById(R.id.iv_gallary);
        backgroundImage.setImageBitmap(AdDisplayHelper.backgroundBitmap);
        // ImageView.setAlpha takes 0 to 255, so 80 leaves the background at about 31 percent
        // opacity.
        backgroundImage.setAlpha(80);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        action = getIntent().getAction();

        // nextInt(2) yields 0 or 1: on 0 an interstitial is requested, on 1 a banner, and the
        // premium check guards only the banner branch.
        Random random = new Random();
        int n = random.nextInt(2);
        if (n ==0){
            AdDisplayHelper.showInterstitialAd(SettingsActivity.this);
        }
        else {
            if (!TimberApp.isPremium()){
                AdDisplayHelper.showBannerAd(SettingsActivity.this);

            }
        }
        if (action.equals("settings_style_selector")) {
            getSupportActionBar().setTitle(R.string.now_playing);
            String type = getIntent().getExtras().getString("style_selector_what");
            StyleSelectorFragment f = StyleSelectorFragment.newInstance(type);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, f)
                    .commit();
        } else {
            // Display the fragment as the main content.
            getSupportActionBar().setTitle(R.string.settings);

            // The style selector goes through the support fragment manager, while SettingsFragment
            // has to go through getFragmentManager, so it is a platform fragment; both target the
            // same container.
            SettingsFragment mPreferenceFragment = new SettingsFragment();
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mPreferenceFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Activity theme, dark or light depending on the "dark_theme" preference.
    @Override
    public final int getActivityTheme() {
        // With no stored value the default false selects the light theme.
        final boolean darkTheme = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false);
        return darkTheme ? R.style.AppThemeDark : R.style.AppThemeLight;
    }
    @Override
    public final void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
        final ThemeConfigEditor editor = ThemeConfig.edit(this, ThemeEngineHelper.getThemeKey(this));
        // The dialog's title resource tells which color was being chosen; any other title commits
        // the editor unchanged.
        switch (dialog.getTitle()) {
            case R.string.primary_color:
                editor.primaryColor(selectedColor);
                break;
            case R.string.accent_color:
                editor.accentColor(selectedColor);
                break;
        }
        editor.commit();

        // Recreating reruns onCreate so the saved colors are applied to the whole screen.
        recreate();
    }

    @Override
    public void onColorChooserDismissed(ColorChooserDialog dialog) {
    }


}
