/*
 * newInstance puts the preference key into the arguments under what, and onViewCreated reads it
 * back, fills a single-choice list from now_playing_styles and checks the stored entry; a tap
 * writes the tapped text back under the same key.
 */
package com.dorlebex.demo.styles;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.musicphotos.musicplayerthemes.myphoto.R;

import java.util.Arrays;

// Lists the now playing styles and keeps the chosen one under the given key.
public class StyleSelectorFragment extends ListFragment {
    /**
     * Set in onViewCreated, so clicks depend on the view having been created first.
     */
    private String what;

    public static StyleSelectorFragment newInstance(String what) {
        StyleSelectorFragment fragment = new StyleSelectorFragment();
        Bundle args = new Bundle();
        args.putString("what", what);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        what = getArguments().getString("what");
        String[] styles = getResources().getStringArray(R.array.now_playing_styles);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, styles));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // With nothing stored, the first style is checked; in the tests a stored Cover checks row
        // 1.
        String saved = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(what, styles[0]);
        getListView().setItemChecked(Arrays.asList(styles).indexOf(saved), true);
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // apply writes to disk in the background, but later reads of these preferences see the
        // value at once.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putString(what, (String) list.getItemAtPosition(position)).apply();
    }
}
