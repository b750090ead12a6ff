/*
 * Each invoke builds a fresh result through MainActivity.createAdolescentHintFragment and returns
 * it; the int constructor ignores its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class AdolescentHintFragmentSupplier implements kotlin.jvm.functions.Function0 {
    public AdolescentHintFragmentSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.createAdolescentHintFragment();
    }

    public AdolescentHintFragmentSupplier(int i) {
    }
}
