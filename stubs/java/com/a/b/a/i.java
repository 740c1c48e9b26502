package com.a.b.a;

import com.a.b.m;
import com.android.volley.toolbox.StringRequest;

/** Replacement for Volley's StringRequest under its hidden name; hands on to com.android.volley. */
public class i extends StringRequest {
    // The byte is the HTTP method as Volley numbers it (0 is GET).
    public i(String url, m.b_2 listener, m.a_2 errorListener, byte method) {
        super(method, url, listener::a, errorListener::a);
    }
}
