/*
 * Builds a centred row of four framed TextView boxes followed by a one-pixel, transparent EditText
 * that takes the keys. Every change to that field is copied into the boxes, one character each,
 * and reported to up to two listeners: first the length to both, then either the full code or the
 * incomplete length. Tapping the row focuses the field and raises the keyboard.
 */
package cn.lannenia.peanut.view.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of boxes that takes a verification code: the digits typed into a hidden field show one a
 * box, and the listeners hear each change and the full code.
 */
public class VerificationCodeView extends LinearLayout {

    /** How many characters a code has, one a box. */
    private static final int CODE_LENGTH = 4;

    /** Hears every change (with the number of characters entered) and the full code. */
    public interface OnInputListener {
        void onInput(int currentIndex);

        void onComplete(String complete);
    }

    /** Hears the full code; the other two hear a change while it is not full. */
    public interface InputFinishedListener {
        void onInputFinished(String content);

        default void onInputIncomplete(int index) {
        }

        default void onInputChanged(int index) {
        }
    }

    private final EditText input;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;
    private InputFinishedListener inputFinishedListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels and truncated: at density 3 a box is 144 px square with
        // 18 px on each side.
        int size = (int) (48 * density);
        int margin = (int) (6 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#181818"));
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            // The frame's stroke is one dp, truncated, so 1 px at density 1.5.
            frame.setStroke((int) density, Color.parseColor("#999999"));
            frame.setCornerRadius(8 * density);
            box.setBackground(frame);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
        // The field that takes the keys stands behind the boxes, one pixel in size.
        input = new EditText(context);
        // The length filter caps the field at four characters, so the code never runs past the
        // boxes and onCodeChanged needs no bound beyond CODE_LENGTH.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        // With transparent text, no cursor and no background the field shows nothing; only the
        // boxes show the characters.
        input.setTextColor(Color.TRANSPARENT);
        addView(input, new LayoutParams(1, 1));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the one clearInput makes.
                onCodeChanged(s.toString());
            }
        });
        setOnClickListener(v -> requestInputFocus());
    }

    private void onCodeChanged(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Example: the code "12" fills the first two boxes with 1 and 2 and blanks the other
            // two.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        int length = code.length();
        if (onInputListener != null) {
            onInputListener.onInput(length);
        }
        if (inputFinishedListener != null) {
            inputFinishedListener.onInputChanged(length);
        }
        // Only a code of exactly four characters counts as complete; a shorter one goes to
        // onInputIncomplete, after its length has already gone to onInput and onInputChanged.
        if (length == CODE_LENGTH) {
            if (onInputListener != null) {
                onInputListener.onComplete(code);
            }
            if (inputFinishedListener != null) {
                inputFinishedListener.onInputFinished(code);
            }
        } else if (inputFinishedListener != null) {
            inputFinishedListener.onInputIncomplete(length);
        }
    }

    /** The code entered so far. */
    public String getContent() {
        return input.getText().toString();
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    /**
     * Overloaded with the next setter; each listener kind has its own field, so both may be set at
     * once and each hears every change.
     */
    public void setInputFinishedListener(OnInputListener listener) {
        onInputListener = listener;
    }

    public void setInputFinishedListener(InputFinishedListener listener) {
        inputFinishedListener = listener;
    }

    public void setCursorRes(int resId) {
        // setTextCursorDrawable exists only from API 29; on older versions the cursor is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            input.setTextCursorDrawable(resId);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (TextView box : boxes) {
            box.setTypeface(typeface);
        }
    }

    /** Focuses the field and shows the keyboard. */
    public void requestInputFocus() {
        // The field is focused first, since the keyboard is shown for that view.
        input.requestFocus();
        InputMethodManager manager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearInput() {
        // Emptying the field runs the watcher, so the boxes blank and listeners hear a length of 0
        // and onInputIncomplete(0).
        input.setText("");
    }
}
