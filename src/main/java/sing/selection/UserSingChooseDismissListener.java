/*
 * Closes the held UserSingChooseDialog on any click by calling its dismiss(); the clicked view is
 * ignored, so any number of views may share one instance.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.UserSingChooseDialog;

public final class UserSingChooseDismissListener implements View.OnClickListener {
    public UserSingChooseDismissListener(UserSingChooseDialog userSingChooseDialog) {
        this.dialog = userSingChooseDialog;
    }

    public final UserSingChooseDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
