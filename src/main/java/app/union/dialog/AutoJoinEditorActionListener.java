/*
 * Forwards each editor action from a text field to UnionSetAutoJoinDialog.handleEditorAction,
 * along with the dialog captured at construction.
 */
package app.union.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.lannenia.peanut.module.union.dialog.UnionSetAutoJoinDialog;

public final class AutoJoinEditorActionListener implements TextView.OnEditorActionListener {
    public final UnionSetAutoJoinDialog dialog;

    public AutoJoinEditorActionListener(UnionSetAutoJoinDialog unionSetAutoJoinDialog) {
        this.dialog = unionSetAutoJoinDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        UnionSetAutoJoinDialog.handleEditorAction(this.dialog, textView, actionId, keyEvent);
        // Returns false whatever the handler did, so the action is not reported as consumed.
        return false;
    }
}
