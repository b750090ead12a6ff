/*
 * Closes the held SingRecDialog on each click with dismissAllowingStateLoss, so it does not throw
 * after state saving.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.SingRecDialog;

/**
 * 点击时关闭 SingRecDialog。
 */
public final class SingRecDismissListener implements View.OnClickListener {
    public final SingRecDialog dialog;

    public SingRecDismissListener(SingRecDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismissAllowingStateLoss(); }
}
