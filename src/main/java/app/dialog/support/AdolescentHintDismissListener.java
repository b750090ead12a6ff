/*
 * Click listener bound to one AdolescentHintDialog; every click on the view it is attached to
 * calls dismiss on that dialog and ignores the clicked view.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.AdolescentHintDialog;

/**
 * 点击时关闭 AdolescentHintDialog。
 */
public final class AdolescentHintDismissListener implements View.OnClickListener {
    public final AdolescentHintDialog dialog;

    public AdolescentHintDismissListener(AdolescentHintDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
