/*
 * Closes the held LantaRenSeatMenuDialog on any click by calling its dismiss(); the view passed to
 * onClick is not used.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog;

public final class LantaRenSeatMenuCloseListener implements View.OnClickListener {
    public LantaRenSeatMenuCloseListener(LantaRenSeatMenuDialog lantaRenSeatMenuDialog) {
        this.dialog = lantaRenSeatMenuDialog;
    }

    public final LantaRenSeatMenuDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
