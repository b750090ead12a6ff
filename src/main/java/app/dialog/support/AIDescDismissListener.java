/*
 * Closes the held AIDescDialog on any click through dismissAllowingStateLoss, so the dismissal
 * does not throw once the host's state has been saved.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.AIDescDialog;

/**
 * 点击时关闭 AIDescDialog。
 */
public final class AIDescDismissListener implements View.OnClickListener {
    public final AIDescDialog dialog;

    public AIDescDismissListener(AIDescDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismissAllowingStateLoss(); }
}
