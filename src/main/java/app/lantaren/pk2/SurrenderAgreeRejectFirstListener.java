/*
 * Closes a SurrenderAgreeRejectDialog on click through dismissAllowingStateLoss, the dismiss
 * variant that does not fail once the host's state is saved; it behaves exactly like the Second
 * and Third listeners.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderAgreeRejectDialog;

public final class SurrenderAgreeRejectFirstListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderAgreeRejectDialog dialog;

    public SurrenderAgreeRejectFirstListener(SurrenderAgreeRejectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
