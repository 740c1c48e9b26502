/*
 * onCreate fills names with the folder's image file names and sorts them; the list rows follow
 * that order, so a tapped position indexes names directly to pick the file to decode.
 */
package com.dorlebex.demo.videoselectgallery;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlebex.demo.activities.MainActivity;
import com.dorlebex.demo.eclass.AdDisplayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

// Lists the images in the shared Pictures folder; a tap makes one the background photo.
public class GallaryListActivity extends ListActivity {
    private final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    private final ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // list gives null when the folder is missing or unreadable, and the list is then left
        // empty.
        String[] files = folder.list();
        for (int i = 0; files != null && i < files.length; i++) {
            // The whole name must end in a listed extension, with case ignored: beta.png and
            // alpha.png pass, notes.txt does not.
            if (files[i].toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                names.add(files[i]);
            }
        }
        Collections.sort(names);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // decodeFile gives null for a file it cannot decode; MainActivity then shows whatever this
        // static holds.
        AdDisplayHelper.backgroundBitmap = BitmapFactory.decodeFile(new File(folder, names.get(position)).getPath());
        startActivity(new Intent(this, MainActivity.class));
    }
}
