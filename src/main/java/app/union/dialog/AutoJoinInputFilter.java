/*
 * InputFilter that hands every edit, with all its arguments, to
 * UnionSetAutoJoinDialog.filterInput. Under the InputFilter contract, a null return keeps the edit
 * and any other value replaces the inserted text.
 */
package app.union.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import cn.lannenia.peanut.module.union.dialog.UnionSetAutoJoinDialog;

public final class AutoJoinInputFilter implements InputFilter {
    public AutoJoinInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return UnionSetAutoJoinDialog.filterInput(source, start, end, dest, dstart, dend);
    }

    public AutoJoinInputFilter(int unused) {
    }
}
