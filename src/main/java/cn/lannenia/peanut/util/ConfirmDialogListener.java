/*
 * Dialog callback that opens the app's details screen through PermissionUtils for the held
 * activity when the user confirms, and does nothing on cancel.
 */
package cn.lannenia.peanut.util;

import androidx.fragment.app.FragmentActivity;

import app.dialog.support.DefaultConfirmDialogCallback;
import app.util.PermissionUtils;

public final class ConfirmDialogListener extends DefaultConfirmDialogCallback {
    public final FragmentActivity activity;

    public ConfirmDialogListener(FragmentActivity fragmentActivity) {
        super(0);
        this.activity = fragmentActivity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
        PermissionUtils.openAppDetails(this.activity);
    }
}
