/*
 * Builds the settings screen from the preferences XML and turns clicks on the primary and accent
 * colour entries into a colour chooser; other keys keep the default click handling.
 */
package com.dorlebex.demo.fragments;

import android.os.Bundle;
import android.preference.*;
import android.support.v4.app.FragmentActivity;

import com.afollestad.appthemeengine.ThemeConfig;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.dorlebex.demo.utils.ThemeEngineHelper;
import com.musicphotos.musicplayerthemes.myphoto.R;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    // The colour preferences open the chooser.
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        boolean accent = "accent_color".equals(preference.getKey());
        if (!accent && !"primary_color".equals(preference.getKey())) {
            return super.onPreferenceTreeClick(screen, preference);
        }
        // Colours are kept per theme key, so the dark_theme switch decides which pair is read and
        // preselected.
        String key = ThemeEngineHelper.getThemeKey(getActivity());
        int color = accent ? ThemeConfig.accentColor(getActivity(), key) : ThemeConfig.primaryColor(getActivity(), key);
        ColorChooserDialog.Builder builder = new ColorChooserDialog.Builder(getActivity(),
                accent ? R.string.accent_color : R.string.primary_color).accentMode(accent);
        // 0 means no colour is stored for this key, so the chooser opens with nothing preselected.
        if (color != 0) {
            builder.preselect(color);
        }
        // The cast needs a FragmentActivity host; the pick goes back to that activity, which the
        // tests drive through onColorSelection.
        builder.show((FragmentActivity) getActivity());
        return true;
    }
}
