package cn.lannenia.peanut.module.lantaren.interactive.mgss;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MgssBooleanInvokeDelegate implements Function1 {

    public final kotlin.jvm.functions.Function0 action;

    public MgssBooleanInvokeDelegate(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    /**
     * The argument is ignored, so the action runs and Unit.INSTANCE is returned.
     */
    @Override
    public final Object invoke(Object it) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
