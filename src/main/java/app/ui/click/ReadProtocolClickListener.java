/*
 * Passes each clicked view to the static ProtocolCountdownTimer.onCheckboxClicked.
 */
package app.ui.click;

import android.view.View;

import cn.lannenia.peanut.module.login.change.ProtocolCountdownTimer;

public final class ReadProtocolClickListener implements View.OnClickListener {
    public ReadProtocolClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ProtocolCountdownTimer.onCheckboxClicked(view);
    }

    /**
     * The int argument is ignored.
     */
    public ReadProtocolClickListener(int i) {
    }
}
