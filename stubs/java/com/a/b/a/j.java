package com.a.b.a;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Replacement for Volley's Volley class under its hidden name: a(Context) gives a started request queue. */
public class j {
    private final RequestQueue queue;

    private j(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static j a(Context context) {
        return new j(context);
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
