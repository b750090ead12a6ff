/*
 * Click listener for an OwnerWelviLioHomeDialog; each click calls showEditNameDialog with argument
 * 2, where the tab-one listener passes 1.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.OwnerWelviLioHomeDialog;

public final class OwnerWelviLioHomeTabTwoListener implements View.OnClickListener {
    public final OwnerWelviLioHomeDialog dialog;

    public OwnerWelviLioHomeTabTwoListener(OwnerWelviLioHomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.showEditNameDialog(2);
    }
}
