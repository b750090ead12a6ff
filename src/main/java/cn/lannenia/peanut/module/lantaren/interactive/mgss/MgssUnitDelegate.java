package cn.lannenia.peanut.module.lantaren.interactive.mgss;

import kotlin.Unit;

public final class MgssUnitDelegate implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function0 action;

    public MgssUnitDelegate(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    /**
     * The action's return value is discarded, and Unit.INSTANCE is returned in its place.
     */
    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
