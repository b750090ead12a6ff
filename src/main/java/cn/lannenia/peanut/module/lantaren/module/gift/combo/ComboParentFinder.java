package cn.lannenia.peanut.module.lantaren.module.gift.combo;

import android.view.ViewParent;

import f01.l_2;

public final class ComboParentFinder implements l_2 {


    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ViewParent; any other type throws ClassCastException.
        return GiftComboPanelView.getGrandParent((ViewParent) obj);
    }
}
