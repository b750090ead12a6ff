/*
 * Kotlin Function1 that casts its argument to ViewParent and returns what
 * GiftComboPanelView.getGrandParent gives for it.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

public final class ComboParentFinder implements Function1 {


    @Override
    public final Object invoke(Object obj) {
        return GiftComboPanelView.getGrandParent((ViewParent) obj);
    }
}
