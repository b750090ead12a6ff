/*
 * Click listener for an OwnerWelviLioHomeDialog; each click calls showEditNameDialog with argument
 * 1, where the tab-two listener passes 2.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.OwnerWelviLioHomeDialog;

public final class OwnerWelviLioHomeTabOneListener implements View.OnClickListener {
    public final OwnerWelviLioHomeDialog dialog;

    public OwnerWelviLioHomeTabOneListener(OwnerWelviLioHomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.showEditNameDialog(1);
    }
}
