/*
 * A BottomDialog variant that only swaps in the dialog_bottom_white layout and keeps both
 * constructors and all other BottomDialog behaviour.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.lannenia.peanut.R;

public class WhiteBottomDialog extends BottomDialog {
    public WhiteBottomDialog(@NonNull Context context) {
        super(context);
    }

    public WhiteBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_white;
    }
}
