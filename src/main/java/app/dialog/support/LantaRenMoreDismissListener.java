/*
 * Click listener bound to one LantaRenMoreDialog; each click dismisses that dialog, and the
 * clicked view is ignored.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.LantaRenMoreDialog;

/**
 * 点击时关闭 LantaRenMoreDialog。
 */
public final class LantaRenMoreDismissListener implements View.OnClickListener {
    public final LantaRenMoreDialog dialog;

    public LantaRenMoreDismissListener(LantaRenMoreDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
