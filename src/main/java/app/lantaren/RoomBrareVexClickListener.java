/*
 * Forwards every click on the view it is set on to the held dialog's handleClick, always passing
 * false.
 */
package app.lantaren;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.operator.RoomBrareVexDialog;

public final class RoomBrareVexClickListener implements View.OnClickListener {
    public final RoomBrareVexDialog dialog;

    public RoomBrareVexClickListener(RoomBrareVexDialog roomBrareVexDialog) {
        this.dialog = roomBrareVexDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.handleClick(false);
    }
}
