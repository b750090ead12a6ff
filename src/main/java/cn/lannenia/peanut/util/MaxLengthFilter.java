package cn.lannenia.peanut.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Keeps a text within a number of UTF-8 bytes, so that a Chinese character counts three times a
 * Latin one; input that would go past the limit is cut at the last whole character that fits.
 */
public class MaxLengthFilter implements InputFilter {

    private final int maxBytes;

    public MaxLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = bytes(dest.subSequence(0, dstart)) + bytes(dest.subSequence(dend, dest.length()));
        int room = maxBytes - kept;
        if (room <= 0) {
            return "";
        }
        int i = start;
        while (i < end) {
            int next = Character.isHighSurrogate(source.charAt(i)) && i + 1 < end ? i + 2 : i + 1;
            int size = bytes(source.subSequence(i, next));
            if (size > room) {
                break;
            }
            room -= size;
            i = next;
        }
        // null keeps the whole input.
        return i == end ? null : source.subSequence(start, i);
    }

    private static int bytes(CharSequence text) {
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }
}
