package cn.lannenia.peanut.module.lantaren.interactive.mgss;

import kotlin.Unit;

public final class MgssUnitInvokeDelegate implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function0 action;

    public MgssUnitInvokeDelegate(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    /**
     * Runs the action and drops its result, always returning Unit.INSTANCE instead.
     */
    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
