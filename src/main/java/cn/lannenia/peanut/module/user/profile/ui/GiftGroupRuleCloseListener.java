/*
 * On click, dismisses the GiftGroupRuleDialog captured at construction via
 * dismissAllowingStateLoss, as GiftGroupRuleDismissListener also does.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class GiftGroupRuleCloseListener implements View.OnClickListener {
    public final GiftGroupRuleDialog dialog;

    public GiftGroupRuleCloseListener(GiftGroupRuleDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
