/*
 * Runs playEnterAnimation on the DraveNoTrendFragment given at construction whenever a click
 * arrives; which view was clicked makes no difference.
 */
package app.draveno.factory;

import android.view.View;

import cn.lannenia.peanut.module.draveno.ui.DraveNoTrendFragment;

public final class TrendReloadClickListener implements View.OnClickListener {

    public final DraveNoTrendFragment fragment;

    public TrendReloadClickListener(DraveNoTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.playEnterAnimation();
    }
}
