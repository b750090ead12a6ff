/*
 * Stateless Function0 that returns MainActivity.onAdolescentHintShown's result on every invoke;
 * the int constructor discards its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class AdolescentHintShownSupplier implements kotlin.jvm.functions.Function0 {
    public AdolescentHintShownSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onAdolescentHintShown();
    }

    public AdolescentHintShownSupplier(int i) {
    }
}
