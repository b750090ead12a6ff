/*
 * Stateless click listener that passes the clicked view straight to the static
 * AllianceConformCreateDialog.onCreateUnionClick.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.AllianceConformCreateDialog;

/**
 * 点击时调用 AllianceConformCreateDialog.onCreateUnionClick。
 */
public final class AllianceCreateConfirmListener implements View.OnClickListener {
    public AllianceCreateConfirmListener() {}

    @Override
    public final void onClick(View v) { AllianceConformCreateDialog.onCreateUnionClick(v); }

    /**
     * The int argument is ignored; this builds the same stateless listener as the no-argument
     * constructor.
     */
    public AllianceCreateConfirmListener(int i) {}
}
