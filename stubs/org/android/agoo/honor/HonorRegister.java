// Stand-in for Umeng's Honor push channel (org.android.agoo.honor): nothing is registered.
package org.android.agoo.honor;

import android.content.Context;

public final class HonorRegister {

    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
