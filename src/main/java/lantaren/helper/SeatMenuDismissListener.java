/*
 * Click listener that dismisses its bound seat menu dialog on any click, whichever view was
 * clicked.
 */
package lantaren.helper;

import android.view.View;

import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog;

public final class SeatMenuDismissListener implements View.OnClickListener {
    public final LantaRenSeatMenuDialog seatMenuDialog;

    public SeatMenuDismissListener(LantaRenSeatMenuDialog lantaRenSeatMenuDialog) {
        this.seatMenuDialog = lantaRenSeatMenuDialog;
    }

    @Override
    public final void onClick(View view) {
        this.seatMenuDialog.dismiss();
    }
}
