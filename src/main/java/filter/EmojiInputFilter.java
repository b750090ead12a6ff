package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text: characters outside the basic plane (surrogate pairs),
 * the symbol blocks emoji live in, and the variation selector and joiner that combine them.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int next = i + Character.charCount(cp);
            if (isEmoji(cp)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, next);
            }
            i = next;
        }
        // null keeps the whole input.
        return kept == null ? null : kept;
    }

    private static boolean isEmoji(int cp) {
        return Character.isSupplementaryCodePoint(cp)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3;
    }
}
