/*
 * Click listener that dismisses the RecommendMusicDialog it holds by calling
 * dismissAllowingStateLoss on every click, whichever view was clicked.
 */
package ui.dialog.listener;

import android.view.View;

import cn.lannenia.peanut.module.tordevel.dialog.RecommendMusicDialog;

public final class DismissOnClickListener implements android.view.View.OnClickListener {
    public final RecommendMusicDialog dialog;

    public DismissOnClickListener(RecommendMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
