// Stand-in for the obfuscated name (a_2) under which the app's code names SVGAPlayer's cache (SVGAPlayer
// is not served by the registry): where downloaded movies are kept, set up once from the app.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public class a_2 {

    public static final a_2 a = new a_2();

    private a_3 type = a_3.DEFAULT;
    private File cacheDir;

    public enum a_3 {
        DEFAULT, FILE
    }

    /** Sets the cache up: its kind and its folder under the app's cache. */
    public void p(Context context, a_3 type) {
        this.type = type;
        this.cacheDir = new File(context.getCacheDir(), "svga");
        a();
    }

    /** Makes the cache folder where it is missing. */
    public static void a() {
        File dir = a.cacheDir;
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public a_3 getType() {
        return type;
    }
}
