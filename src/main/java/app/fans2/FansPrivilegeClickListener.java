/*
 * Click listener holding a privilege dialog; any click closes it with dismissAllowingStateLoss,
 * which does not throw after the host has saved state.
 */
package app.fans2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.fans.FansMinePrivilegeDialog;

public final class FansPrivilegeClickListener implements View.OnClickListener {
    public final FansMinePrivilegeDialog dialog;

    public FansPrivilegeClickListener(FansMinePrivilegeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
