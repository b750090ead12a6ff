package cn.lannenia.peanut.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a mobile number as it is typed in groups of 3, 4 and 4 digits with '-' between them, as
 * "138-0013-8000"; other characters than digits are dropped. Subclasses read the text after it is
 * formatted and call super first.
 */
public class EditTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || s == null) {
            return;
        }
        String formatted = format(s.toString());
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            editText.setSelection(s.length());
        }
    }

    /** The digits of the text, with '-' after the 3rd and the 7th. */
    static String format(String text) {
        StringBuilder out = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            if (digits == 3 || digits == 7) {
                out.append('-');
            }
            out.append(c);
            digits++;
        }
        return out.toString();
    }
}
