package cn.lannenia.peanut.module.lantaren.interactive.mgss;

import kotlin.jvm.functions.Function1;

import hz0.o2_2;

public final class MgssBooleanInvokeDelegate implements Function1 {

    public final kotlin.jvm.functions.Function0 action;

    public MgssBooleanInvokeDelegate(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    /**
     * The argument is ignored, so the action runs and o2_2.a is returned.
     */
    @Override
    public final Object invoke(Object it) {
        action.invoke();
        return o2_2.a;
    }
}
