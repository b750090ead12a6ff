package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.onAdolescentHintDismissed; the int constructor ignores its argument.
 */
public final class AdolescentHintDismissedSupplier implements f01.a_2 {
    public AdolescentHintDismissedSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onAdolescentHintDismissed();
    }

    public AdolescentHintDismissedSupplier(int i) {
    }
}
