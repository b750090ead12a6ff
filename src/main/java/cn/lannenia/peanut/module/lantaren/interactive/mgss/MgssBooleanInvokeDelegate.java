package cn.lannenia.peanut.module.lantaren.interactive.mgss;

import f01.l_2;

import hz0.o2_2;

public final class MgssBooleanInvokeDelegate implements l_2 {

    public final f01.a_2 action;

    public MgssBooleanInvokeDelegate(f01.a_2 action) {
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
