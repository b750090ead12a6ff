/*
 * Stateless click listener forwarding the clicked view to the static
 * AllianceConformCreateDialog.navigateUnionList.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.AllianceConformCreateDialog;

/**
 * 点击时调用 AllianceConformCreateDialog.navigateUnionList。
 */
public final class AllianceUnionListListener implements View.OnClickListener {
    public AllianceUnionListListener() {}

    @Override
    public final void onClick(View v) { AllianceConformCreateDialog.navigateUnionList(v); }

    /**
     * The int argument is ignored, giving the same listener as the no-argument constructor.
     */
    public AllianceUnionListListener(int i) {}
}
