// Stand-in for Tencent's live SDK licence and global setup (com.tencent.live2). The licence server
// is not reached, and a licence stand-in refuses: every licence set is reported not loaded.
package com.tencent.live2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class V2TXLivePremier {

    /** The result the observer gets when a licence could not be loaded. */
    public static final int LICENCE_NOT_LOADED = -1;

    public abstract static class V2TXLivePremierObserver {

        public void onLicenceLoaded(int result, String reason) {
        }
    }

    private static V2TXLivePremierObserver observer;

    private V2TXLivePremier() {
    }

    public static void setObserver(V2TXLivePremierObserver premierObserver) {
        observer = premierObserver;
    }

    public static void setLicence(Context context, String url, String key) {
        final V2TXLivePremierObserver current = observer;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onLicenceLoaded(LICENCE_NOT_LOADED, "no licence server"));
        }
    }
}
