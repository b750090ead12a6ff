/*
 * Kotlin Function0 that returns the current IMManager login state on each invoke; both
 * constructors do nothing.
 */
package app.fenvavo;

import cn.lannenia.im.IMManager;

import kotlin.jvm.functions.Function0;

public final class LoginStateSupplier implements Function0 {
    public LoginStateSupplier() {
    }

    @Override
    public final Object invoke() {
        return IMManager.getLoginState();
    }

    public LoginStateSupplier(int i) {
    }
}
