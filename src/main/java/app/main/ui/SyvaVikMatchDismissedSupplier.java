/*
 * Each invoke returns whatever MainActivity.onSyvaVikMatchDismissed yields as the Function0
 * result; having no fields, every instance behaves exactly the same way.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.onSyvaVikMatchDismissed; the int constructor ignores its argument.
 */
public final class SyvaVikMatchDismissedSupplier implements kotlin.jvm.functions.Function0 {
    public SyvaVikMatchDismissedSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onSyvaVikMatchDismissed();
    }

    public SyvaVikMatchDismissedSupplier(int i) {
    }
}
