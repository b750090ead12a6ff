/*
 * On any click, calls dismissAllowingStateLoss on its GiftGroupRuleDialog, exactly as
 * GiftGroupRuleCloseListener does, and ignores the view argument.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class GiftGroupRuleDismissListener implements View.OnClickListener {
    public final GiftGroupRuleDialog dialog;

    public GiftGroupRuleDismissListener(GiftGroupRuleDialog giftGroupRuleDialog) {
        this.dialog = giftGroupRuleDialog;
    }


    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
