package com.a.b;

import com.android.volley.VolleyError;

/** Replacement for Volley's Response under its hidden name: the listeners that the app passes to a request. */
public class m {
    public interface b_2 {
        void a(Object response);
    }

    public interface a_2 {
        default void a(VolleyError error) {
        }
    }
}
