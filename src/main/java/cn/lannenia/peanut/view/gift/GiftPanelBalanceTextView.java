/*
 * TextView whose setText passes every value through applyBalanceSpan. Text made only of the digits
 * 0 to 9 gets a BalanceSpan over its whole length. Any BalanceSpan already present is stripped
 * first, so setting the same spanned text again does not stack spans.
 */
package cn.lannenia.peanut.view.gift;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.view.TypeFontTextView;

import span.BalanceSpan;

public class GiftPanelBalanceTextView extends TypeFontTextView {

    public GiftPanelBalanceTextView(@NonNull Context context) {
        super(context);
    }

    public GiftPanelBalanceTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPanelBalanceTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Wraps plain digit-only text in a BalanceSpan; other styled or editable text is left alone
    @Nullable
    public static CharSequence applyBalanceSpan(@Nullable CharSequence text, BufferType type) {
        // BalanceSpans left from an earlier call are removed on a copy before the check for other
        // spans.
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            Object[] balanceSpans = spanned.getSpans(0, spanned.length(), BalanceSpan.class);
            if (balanceSpans.length > 0) {
                SpannableString cleaned = new SpannableString(text);
                for (Object span : balanceSpans) {
                    cleaned.removeSpan(span);
                }
                text = cleaned;
                spanned = cleaned;
            }
            Object[] existingSpans = spanned.getSpans(0, spanned.length(), Object.class);
            // Any other span means the text was styled elsewhere, so it is returned as it is, with
            // old BalanceSpans already gone.
            if (existingSpans.length > 0) {
                return text;
            }
        }

        // Editable buffers and null or empty text pass through unchanged.
        if (type == BufferType.EDITABLE || TextUtils.isEmpty(text)) {
            return text;
        }

        // Any character outside '0' to '9' leaves the text plain, so "1,200" and "-5" get no span
        // while "1200" does.
        for (int i = 0; i < text.length(); i++) {
            char current = text.charAt(i);
            if (current < '0' || current > '9') {
                return text;
            }
        }

        // The exclusive flags keep the span from spreading to text inserted at either end.
        CharSequence normalized = new SpannableString(text);
        ((SpannableString) normalized).setSpan(
                new BalanceSpan(),
                0,
                normalized.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return normalized;
    }

    @Override
    public void setText(@Nullable CharSequence text, BufferType type) {
        // Overriding this two-argument form also covers the shorter setText calls that delegate to
        // it.
        super.setText(applyBalanceSpan(text, type), type);
    }
}
