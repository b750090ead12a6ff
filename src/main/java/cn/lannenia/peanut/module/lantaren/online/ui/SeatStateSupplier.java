/*
 * A Kotlin Function0 whose invoke builds a new OnlineListRepository on every call, so callers
 * never share one instance.
 */
package cn.lannenia.peanut.module.lantaren.online.ui;

import kotlin.jvm.functions.Function0;

import app.lantaren.online.OnlineListRepository;

public final class SeatStateSupplier implements Function0 {
    public SeatStateSupplier() {}

    @Override
    public final Object invoke() {
        return new OnlineListRepository();
    }

    /**
     * The int argument is ignored.
     */
    public SeatStateSupplier(int i) {}
}
