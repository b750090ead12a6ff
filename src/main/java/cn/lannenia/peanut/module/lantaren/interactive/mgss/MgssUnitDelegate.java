package cn.lannenia.peanut.module.lantaren.interactive.mgss;

import hz0.o2_2;

public final class MgssUnitDelegate implements f01.a_2 {

    public final f01.a_2 action;

    public MgssUnitDelegate(f01.a_2 action) {
        this.action = action;
    }

    /**
     * The action's return value is discarded, and o2_2.a is returned in its place.
     */
    @Override
    public final Object invoke() {
        action.invoke();
        return o2_2.a;
    }
}
