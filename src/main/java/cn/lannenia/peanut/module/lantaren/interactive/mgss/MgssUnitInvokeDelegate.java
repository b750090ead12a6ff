package cn.lannenia.peanut.module.lantaren.interactive.mgss;

import hz0.o2_2;

public final class MgssUnitInvokeDelegate implements f01.a_2 {

    public final f01.a_2 action;

    public MgssUnitInvokeDelegate(f01.a_2 action) {
        this.action = action;
    }

    /**
     * Runs the action and drops its result, always returning o2_2.a instead.
     */
    @Override
    public final Object invoke() {
        action.invoke();
        return o2_2.a;
    }
}
