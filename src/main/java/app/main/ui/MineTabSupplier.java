/*
 * Captures a boolean at construction and passes it to MainActivity.createMineTab on every invoke,
 * so one instance always sends the same flag.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class MineTabSupplier implements kotlin.jvm.functions.Function0 {
    public final boolean flag;

    public MineTabSupplier(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        return MainActivity.createMineTab(this.flag);
    }
}
