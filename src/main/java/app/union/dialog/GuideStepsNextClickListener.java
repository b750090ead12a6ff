/*
 * Click listener that moves the captured UnionGuideStepsDialog to step 2 through showStep. The
 * companion finish listener jumps to step 3 instead.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionGuideStepsDialog;

public final class GuideStepsNextClickListener implements View.OnClickListener {
    public final UnionGuideStepsDialog dialog;

    public GuideStepsNextClickListener(UnionGuideStepsDialog unionGuideStepsDialog) {
        this.dialog = unionGuideStepsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.showStep(2);
    }
}
