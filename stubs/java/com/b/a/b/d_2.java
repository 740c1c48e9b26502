package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Replacement for Universal Image Loader's ImageLoader under its hidden name; hands on to the real one. */
public class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    public void a(String uri, ImageView view, c_2 options, com.b.a.b.f.c_2 listener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options, listener);
    }
}
