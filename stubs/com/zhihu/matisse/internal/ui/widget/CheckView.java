package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for Matisse's check mark (Matisse is not served by the registry): checked, or the
 * selection number when the picker counts.
 */
public class CheckView extends AppCompatTextView {

    public static final int UNCHECKED = Integer.MIN_VALUE;

    private boolean checked;

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? "\u2713" : "");
        setSelected(checked);
    }

    public void setCheckedNum(int checkedNum) {
        checked = checkedNum != UNCHECKED;
        setText(checked ? String.valueOf(checkedNum) : "");
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }
}
