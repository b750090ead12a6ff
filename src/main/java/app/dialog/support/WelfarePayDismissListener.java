/*
 * Click listener bound to one WelfarePayDialog; each click dismisses it, ignoring the clicked
 * view.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.WelfarePayDialog;

/**
 * 点击时关闭 WelfarePayDialog。
 */
public final class WelfarePayDismissListener implements View.OnClickListener {
    public final WelfarePayDialog dialog;

    public WelfarePayDismissListener(WelfarePayDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
