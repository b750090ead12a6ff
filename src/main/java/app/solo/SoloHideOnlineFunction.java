package app.solo;

import cn.lannenia.peanut.module.lantaren.solo.SoloOnlineView;

import f01.l_2;

public final class SoloHideOnlineFunction implements l_2 {

    public SoloHideOnlineFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument fails the cast with ClassCastException before the update runs.
        return SoloOnlineView.noopBoolChange((Boolean) obj);
    }
}
