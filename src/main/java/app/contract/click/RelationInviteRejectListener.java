/*
 * Click listener for rejecting an invite: every click calls operateInvite(false) on the wrapped
 * dialog, pairing with RelationInviteAcceptListener, which passes true.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.CPRelationInviteDialog;

public final class RelationInviteRejectListener implements View.OnClickListener {
    public final CPRelationInviteDialog dialog;

    public RelationInviteRejectListener(CPRelationInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.operateInvite(false);
    }
}
