package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.onSyvaVikMatchDismiss; the int constructor ignores its argument.
 */
public final class SyvaVikMatchDismissSupplier implements f01.a_2 {
    public SyvaVikMatchDismissSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onSyvaVikMatchDismiss();
    }

    public SyvaVikMatchDismissSupplier(int i) {
    }
}
