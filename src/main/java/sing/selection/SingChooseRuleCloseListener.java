/*
 * Closes the held SingChooseRuleDialog on any click by calling its dismiss(); which view was
 * clicked makes no difference.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.SingChooseRuleDialog;

public final class SingChooseRuleCloseListener implements View.OnClickListener {
    public SingChooseRuleCloseListener(SingChooseRuleDialog singChooseRuleDialog) {
        this.dialog = singChooseRuleDialog;
    }

    public final SingChooseRuleDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
