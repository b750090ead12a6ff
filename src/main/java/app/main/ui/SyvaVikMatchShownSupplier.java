/*
 * Each invoke returns whatever MainActivity.onSyvaVikMatchShown yields as the Function0 result;
 * with no fields, all instances of this class are interchangeable.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

/**
 * Wraps MainActivity.onSyvaVikMatchShown; the int constructor ignores its argument.
 */
public final class SyvaVikMatchShownSupplier implements kotlin.jvm.functions.Function0 {
    public SyvaVikMatchShownSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.onSyvaVikMatchShown();
    }

    public SyvaVikMatchShownSupplier(int i) {
    }
}
