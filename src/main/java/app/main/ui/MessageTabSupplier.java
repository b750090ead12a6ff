/*
 * Function0 that calls MainActivity.createMessageTab on each invoke and returns its result; the
 * int constructor ignores its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class MessageTabSupplier implements kotlin.jvm.functions.Function0 {
    public MessageTabSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.createMessageTab();
    }

    public MessageTabSupplier(int i) {
    }
}
