package cn.lannenia.common.view.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.common.view.xpopup.core.BasePopupView;

/**
 * A popup whose content fills the whole window instead of sitting in its middle.
 */
public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
        contentContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
