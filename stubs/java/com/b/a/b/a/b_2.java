package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** Replacement for Universal Image Loader's FailReason under its hidden name. */
public class b_2 {
    public final FailReason reason;

    public b_2(FailReason reason) {
        this.reason = reason;
    }
}
