/*
 * Click listener that closes the given WzChooseMatchTeamDialog through dismissAllowingStateLoss
 * and ignores which view was clicked.
 */
package app.lantaren.team;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.wz.WzChooseMatchTeamDialog;

public final class ChooseMatchTeamDismissClickListener
        implements View.OnClickListener {
    /**
     * Fixed at construction, so every click acts on this same dialog.
     */
    public final WzChooseMatchTeamDialog dialog;

    public ChooseMatchTeamDismissClickListener(WzChooseMatchTeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
