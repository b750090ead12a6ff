/*
 * Function0 that calls MainActivity.createHomeFragment on every invoke and returns its result; the
 * int constructor ignores its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class HomeFragmentSupplier implements kotlin.jvm.functions.Function0 {
    public HomeFragmentSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.createHomeFragment();
    }

    public HomeFragmentSupplier(int i) {
    }
}
