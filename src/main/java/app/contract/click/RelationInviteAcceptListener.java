/*
 * Click listener for accepting an invite: every click calls operateInvite(true) on the wrapped
 * dialog, pairing with RelationInviteRejectListener, which passes false.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.CPRelationInviteDialog;

public final class RelationInviteAcceptListener implements View.OnClickListener {
    public final CPRelationInviteDialog dialog;

    public RelationInviteAcceptListener(CPRelationInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.operateInvite(true);
    }
}
