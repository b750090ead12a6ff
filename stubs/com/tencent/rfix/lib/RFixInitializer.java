// Stand-in for the RFix hot-fix SDK's initializer (com.tencent.rfix.lib).
package com.tencent.rfix.lib;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;

public final class RFixInitializer {

    private RFixInitializer() {
    }

    public static void initialize(DefaultRFixApplicationLike applicationLike, RFixParams params, RFixListener listener) {
        RFix.getInstance().init(applicationLike, params, listener);
    }
}
