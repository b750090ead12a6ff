/*
 * Click listener that moves the UnionGuideStepsDialog captured at construction to step 3 via
 * showStep. The matching next listener uses step 2 instead.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionGuideStepsDialog;

public final class GuideStepsFinishClickListener implements View.OnClickListener {
    public final UnionGuideStepsDialog dialog;

    public GuideStepsFinishClickListener(UnionGuideStepsDialog unionGuideStepsDialog) {
        this.dialog = unionGuideStepsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.showStep(3);
    }
}
