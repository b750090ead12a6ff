/*
 * Click listener holding one LantaRenSeatInviteDialog, set once at construction; each click calls
 * dismiss on it and ignores the clicked view.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.LantaRenSeatInviteDialog;

/**
 * 点击时关闭 LantaRenSeatInviteDialog。
 */
public final class LantaRenSeatInviteDismissListener implements View.OnClickListener {
    public final LantaRenSeatInviteDialog dialog;

    public LantaRenSeatInviteDismissListener(LantaRenSeatInviteDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
