package android.support.v4.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/** Replacement for the support library's local broadcast manager under its hidden name: its receiver records. */
public final class c_2 {
    private static final c_2 instance = new c_2();
    public final HashMap<BroadcastReceiver, ArrayList<b_2>> a = new HashMap<>();
    public final HashMap<String, ArrayList<b_2>> b = new HashMap<>();

    public static c_2 a(Context context) {
        return instance;
    }

    public static final class b_2 {
        public IntentFilter a;
        public BroadcastReceiver b;
        public boolean c; // dropped
    }
}
