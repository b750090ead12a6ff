package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness, version numbers, literal patterns, URL-encoded payloads and
 * coloured highlights.
 */
public class StringCodec {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The leading number of a version such as "8.1.0" (8), or 0 when it has none.
     */
    public static int toInt(String version) {
        if (version == null) {
            return 0;
        }
        int end = 0;
        String trimmed = version.trim();
        while (end < trimmed.length() && Character.isDigit(trimmed.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(trimmed.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseVersion(String version) {
        return toInt(version);
    }

    /**
     * A pattern that matches the text literally.
     */
    public static String toRegex(String text) {
        return Pattern.quote(text == null ? "" : text);
    }

    public static String escapeRegex(String text) {
        return toRegex(text);
    }

    /**
     * A payload that arrives URL-encoded comes back decoded; plain JSON, and text that is not
     * validly encoded, come back as they are.
     */
    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * The text with every occurrence of part in the given colour.
     */
    public static CharSequence highlight(String text, String part, int color) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(part)) {
            return spannable;
        }
        int start = text.indexOf(part);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(part, start + part.length());
        }
        return spannable;
    }

    public static CharSequence highlightNickName(String text, String nickName, int color) {
        return highlight(text, nickName, color);
    }
}
