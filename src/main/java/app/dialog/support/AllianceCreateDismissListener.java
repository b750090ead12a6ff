/*
 * Click listener holding one AllianceConformCreateDialog, set once in the constructor; each click
 * dismisses that dialog and the clicked view itself is not used.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.AllianceConformCreateDialog;

/**
 * 点击时关闭 AllianceConformCreateDialog。
 */
public final class AllianceCreateDismissListener implements View.OnClickListener {
    public final AllianceConformCreateDialog dialog;

    public AllianceCreateDismissListener(AllianceConformCreateDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
