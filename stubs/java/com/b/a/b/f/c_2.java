package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Replacement for Universal Image Loader's SimpleImageLoadingListener under its hidden name. */
public class c_2 extends SimpleImageLoadingListener {
    public void a(String uri, View view, Bitmap bitmap) {
    }

    public void a(String uri, View view, b_2 reason) {
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        a(uri, view, bitmap);
    }

    @Override
    public final void onLoadingFailed(String uri, View view, FailReason reason) {
        a(uri, view, new b_2(reason));
    }
}
