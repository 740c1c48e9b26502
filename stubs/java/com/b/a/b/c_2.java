package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Replacement for Universal Image Loader's DisplayImageOptions under its hidden name. */
public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        // Images while loading, for an empty uri, on failure; cache in memory, on disk.
        public int a, b, c;
        public boolean h, i;

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder().showImageOnLoading(a).showImageForEmptyUri(b)
                    .showImageOnFail(c).cacheInMemory(h).cacheOnDisk(i).build());
        }
    }
}
