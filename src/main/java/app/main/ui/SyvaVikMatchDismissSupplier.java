/*
 * Each invoke returns whatever MainActivity.onSyvaVikMatchDismiss yields as the Function0 result;
 * with no fields, all instances of this class are interchangeable.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.onSyvaVikMatchDismiss; the int constructor ignores its argument.
 */
public final class SyvaVikMatchDismissSupplier implements kotlin.jvm.functions.Function0 {
    public SyvaVikMatchDismissSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onSyvaVikMatchDismiss();
    }

    public SyvaVikMatchDismissSupplier(int i) {
    }
}
