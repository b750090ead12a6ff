/*
 * Any click calls playEnterAnimation on the DraveNoTrendFragment passed to the constructor; the
 * view argument is ignored, and no other state is kept.
 */
package app.draveno.factory;

import android.view.View;

import cn.lannenia.peanut.module.draveno.ui.DraveNoTrendFragment;

public final class TrendRetryClickListener implements View.OnClickListener {

    public final DraveNoTrendFragment fragment;

    public TrendRetryClickListener(DraveNoTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.playEnterAnimation();
    }
}
