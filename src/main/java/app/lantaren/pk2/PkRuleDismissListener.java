/*
 * Dismisses the stored PKRuleDialog whenever the attached view is clicked; the clicked view is
 * never read, so one instance can serve several views.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PKRuleDialog;

public final class PkRuleDismissListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PKRuleDialog dialog;

    public PkRuleDismissListener(PKRuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
