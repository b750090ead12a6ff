/*
 * Stateless Function0 returning MainActivity.noopUnitAlt's result on each invoke; the int
 * constructor ignores its argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class NoopUnitAltSupplier implements kotlin.jvm.functions.Function0 {
    public NoopUnitAltSupplier() {
    }

    @Override
    public final Object invoke() {
        return MainActivity.noopUnitAlt();
    }

    public NoopUnitAltSupplier(int i) {
    }
}
