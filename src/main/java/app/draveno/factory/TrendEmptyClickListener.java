/*
 * Calls playEnterAnimation on the held DraveNoTrendFragment for any click; the clicked view is not
 * used, and the fragment is fixed at construction.
 */
package app.draveno.factory;

import android.view.View;

import cn.lannenia.peanut.module.draveno.ui.DraveNoTrendFragment;

public final class TrendEmptyClickListener implements View.OnClickListener {

    public final DraveNoTrendFragment fragment;

    public TrendEmptyClickListener(DraveNoTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.playEnterAnimation();
    }
}
