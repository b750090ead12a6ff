package app.solo;

import cn.lannenia.peanut.module.lantaren.solo.SoloOnlineView;

import f01.l_2;

public final class SoloShowOnlineFunction implements l_2 {

    public SoloShowOnlineFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean, so any other type throws ClassCastException.
        return SoloOnlineView.noopBoolUpdate((Boolean) obj);
    }
}
