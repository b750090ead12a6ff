/*
 * Holds the dialog given at construction and, on any click of the view it is attached to,
 * dismisses that dialog through dismissAllowingStateLoss; the clicked view is not used.
 */
package lantaren.newuser.ui;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.newuser.NewUserOneYuanDialog;

public final class OneYuanDialogClickListener implements View.OnClickListener {

    public final NewUserOneYuanDialog dialog;

    @Override
   public final void onClick(View v) {
      this.dialog.dismissAllowingStateLoss();
   }

    public OneYuanDialogClickListener(NewUserOneYuanDialog dialog) {
        this.dialog = dialog;
    }
}
