/*
 * Closes the held DraveNoNoticeDialogFragment on any click through dismissAllowingStateLoss, which
 * does not throw if the fragment's state has already been saved.
 */
package app.draveno.factory;

import android.view.View;

import cn.lannenia.peanut.module.draveno.ui.DraveNoNoticeDialogFragment;

public final class NoticeDialogDismissListener implements View.OnClickListener {

    public final DraveNoNoticeDialogFragment fragment;

    public NoticeDialogDismissListener(DraveNoNoticeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismissAllowingStateLoss();
    }
}
