/*
 * Click listener holding a LantaRenWelviLioDialog; each click on the attached view calls the
 * dialog's expandPersonalSheet method and nothing else.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.LantaRenWelviLioDialog;

public final class LantaRenWelviLioListener implements View.OnClickListener {
    public final LantaRenWelviLioDialog dialog;

    public LantaRenWelviLioListener(LantaRenWelviLioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.expandPersonalSheet();
    }
}
