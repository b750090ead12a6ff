/*
 * Each click calls hideLongListAndFocusInput on the held CommentDialog rather than dismissing it;
 * the clicked view is not passed on.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.CommentDialog;

/**
 * 点击时调用 CommentDialog 的 hideLongListAndFocusInput。
 */
public final class CommentDismissListener implements View.OnClickListener {
    public final CommentDialog dialog;

    public CommentDismissListener(CommentDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.hideLongListAndFocusInput(); }
}
