/*
 * Click listener bound to one EditCustomTxtDialog; each click dismisses that dialog, and the
 * clicked view is ignored.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.EditCustomTxtDialog;

/**
 * 点击时关闭 EditCustomTxtDialog。
 */
public final class EditCustomTxtDismissListener implements View.OnClickListener {
    public final EditCustomTxtDialog dialog;

    public EditCustomTxtDismissListener(EditCustomTxtDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
