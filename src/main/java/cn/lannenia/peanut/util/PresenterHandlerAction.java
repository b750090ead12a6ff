/*
 * Wraps the release of a float-screen message helper as a Kotlin no-argument function, so the
 * release can be passed as a callback.
 */
package cn.lannenia.peanut.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PresenterHandlerAction implements Function0 {
    public final FloatScreenMsgHelper presenter;

    public PresenterHandlerAction(FloatScreenMsgHelper floatScreenMsgHelper) {
        this.presenter = floatScreenMsgHelper;
    }

    @Override
    public final Object invoke() {
        this.presenter.release();
        // Unit.INSTANCE is Kotlin's no-value result, which a caller of a Function0 expects back.
        return Unit.INSTANCE;
    }
}
