/*
 * Function0 that calls MainActivity.createTrendTab on each invoke and returns its result; the int
 * argument is ignored.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class TrendTabSupplier implements kotlin.jvm.functions.Function0 {
    public TrendTabSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.createTrendTab();
    }

    public TrendTabSupplier(int i) {
    }
}
