/*
 * Captures a boolean at construction and passes it to MainActivity.createRoomRecommendTab on each
 * invoke, always sending the same flag.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class RoomRecommendTabSupplier implements kotlin.jvm.functions.Function0 {
    public final boolean flag;

    public RoomRecommendTabSupplier(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        return MainActivity.createRoomRecommendTab(this.flag);
    }
}
