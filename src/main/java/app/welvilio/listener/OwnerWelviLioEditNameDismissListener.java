/*
 * Click listener bound to one OwnerWelviLioEditNameDialog at construction; every click on the view
 * closes that dialog by calling its dismissAllowingStateLoss method.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.OwnerWelviLioEditNameDialog;

public final class OwnerWelviLioEditNameDismissListener implements View.OnClickListener {
    public final OwnerWelviLioEditNameDialog dialog;

    public OwnerWelviLioEditNameDismissListener(OwnerWelviLioEditNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
