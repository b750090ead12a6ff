/*
 * Turns chat text into spannable strings in which each emoticon token matched by EmoticonUtils'
 * pattern is replaced on screen by an image span sized by a scale factor. Some builders can also
 * turn anchor tags into underlined clickable spans. Every builder sizes images through
 * loadEmojiDrawable. buildLinkAndEmojiSpannable first rewrites each anchor to its inner text and
 * records where that text lands, then lays emoticon spans over the rewritten string, and adds link
 * spans last. Other helpers put spans straight into an EditText or Editable, and setTextToView
 * places a built result in a view.
 */
package app.chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextUtils {
    public static final float SCALE_MEDIUM = 0.45f;
    public static final float SCALE_SMALL = 0.3f;
    public static final float SCALE_DEFAULT = 0.34f;
    public static final float SCALE_FULL = 1.0f;
    public static final int ICON_SIZE_DP = 72;
    /**
     * The lazy quantifiers make each match run from "<a" only to the nearest following "</a>", so
     * two anchors in one string are matched separately; "." does not cross line breaks, so an
     * anchor split over lines is not matched.
     */
    public static Pattern LINK_PATTERN = Pattern.compile("<a.*?>.*?</a>");

    /**
     * Holds a link's visible text and target, plus its start and end offsets in the rewritten
     * string; those offsets are set by setRange before the span is attached.
     */
    public static class LinkSpan extends ClickableSpan {
        public int start;
        public int end;
        public String text;
        public String url;

        public LinkSpan(String str, String str2) {
            this.text = str;
            this.url = str2;
        }

        public static int getEnd(LinkSpan linkSpan) {
            return linkSpan.end;
        }

        public static int getStart(LinkSpan linkSpan) {
            return linkSpan.start;
        }

        public String getText() {
            return this.text;
        }

        public void setRange(int i, int i2) {
            this.start = i;
            this.end = i2;
        }

        @Override // android.text.style.ClickableSpan
        public void onClick(View view) {
            try {
                if (!TextUtils.isEmpty(this.url) && TextUtils.isEmpty(Uri.parse(this.url).getScheme())) {
                    this.url = "http://" + this.url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // The default link styling is kept and an underline is forced on top of it.
            textPaint.setUnderlineText(true);
        }
    }

    public static String removeBracketTags(String str) {
        // Deletes each bracketed run of 1 to 10 characters that contains no '['. For example
        // "hi[smile]" becomes "hi", while a bracket holding 11 characters is kept; null gives "".
        return str == null ? "" : str.replaceAll("\\[[^\\[]{1,10}\\]", "");
    }

    public static String removePunctuation(String str) {
        // Strips every Unicode or ASCII punctuation character; null gives "".
        return str == null ? "" : str.replaceAll("[\\p{P}\\p{Punct}]", "");
    }

    /**
     * Returns null when EmoticonUtils yields no drawable or throws, and callers then leave that
     * token as plain text.
     */
    public static Drawable loadEmojiDrawable(Context context, String str, float f) {
        try {
            Drawable loadDrawable = EmoticonUtils.loadDrawable(context, str);
            if (loadDrawable != null) {
                // Full scale uses a fixed 72dp size, otherwise the intrinsic size is scaled
                int intrinsicWidth = f >= 1.0f ? (int) (context.getResources().getDisplayMetrics().density * 72.0f) : (int) (loadDrawable.getIntrinsicWidth() * f);
                // Example: at scale 0.34, a drawable 100 px wide and 60 px tall gets bounds of 34
                // by 20; at scale 1.0 on a density-3 screen it gets a 216 by 216 square, whatever
                // its intrinsic size.
                int intrinsicHeight = f >= 1.0f ? intrinsicWidth : (int) (loadDrawable.getIntrinsicHeight() * f);
                loadDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            }
            return loadDrawable;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Example: for <a href="u">doc</a> the url is u and the text is doc. Only the text between the
     * first two double quotes counts as the url, and only when "href" appears in any case, so a
     * single-quoted attribute gives a null url. The text is whatever lies between the first '>'
     * and the next '<'.
     */
    public static LinkSpan parseLink(String str) {
        String str2;
        if (str.toLowerCase().contains("href")) {
            int indexOf = str.indexOf("\"");
            int indexOf2 = str.indexOf("\"", indexOf + 1);
            str2 = indexOf2 > indexOf ? str.substring(indexOf + 1, indexOf2) : null;
        } else {
            str2 = null;
        }
        int indexOf3 = str.indexOf(">");
        int indexOf4 = str.indexOf("<", indexOf3);
        String substring = indexOf4 > indexOf3 ? str.substring(indexOf3 + 1, indexOf4) : null;
        return new LinkSpan(substring, str2);
    }

    public static void setEmojiText(Context context, View view, String str, int i) {
        // Emoticons only, at the default 0.34 scale; anchor tags stay as raw markup.
        setEmojiTextScaled(context, view, str, i, SCALE_DEFAULT);
    }

    public static void setEmojiTextScaled(Context context, View view, String str, int i, float f) {
        setTextToView(view, buildEmojiSpannable(context, str, f, i));
    }

    public static void setEmojiTextMedium(Context context, View view, String str, int i) {
        // Anchors become clickable underlined text, and emoticons are drawn at the 0.45 scale.
        setTextToView(view, buildLinkSpannable(context, str, SCALE_MEDIUM, i));
    }

    public static void setEmojiTextWithScale(Context context, View view, String str, int i, float f) {
        // Anchors are reduced to their inner text, but no clickable span is attached.
        setTextToView(view, buildLinkAndEmojiSpannable(context, str, f, i, false));
    }

    public static void setScaledEmojiText(Context context, View view, String str, int i, float f) {
        setTextToView(view, buildLinkAndEmojiSpannable(context, str, f, i, false));
    }

    /**
     * True only when the trimmed text's first emoticon match has nothing but whitespace before and
     * after it. So " [x] " qualifies, while "a[x]" and "[x][y]" do not. Empty text or any
     * exception gives false.
     */
    public static boolean isSingleEmoji(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            String trim = str.trim();
            Matcher matcher = EmoticonUtils.getEmoticonPattern().matcher(trim);
            if (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (start <= 0 || trim.substring(0, start).trim().isEmpty()) {
                    return end >= trim.length() || trim.substring(end).trim().isEmpty();
                }
                return false;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /** The text with its emoticons as images at the given scale; links are left as plain text. */
    public static SpannableString buildEmojiSpannableScaled(Context context, String str, float f, int i) {
        return buildLinkAndEmojiSpannable(context, str, f, i, false);
    }

    public static SpannableString buildLinkSpannable(Context context, String str, float f, int i) {
        // The scale argument is not passed on: emoticons use 0.45 here, and link spans are
        // attached.
        return buildLinkAndEmojiSpannable(context, str, 0.45f, i, true);
    }

    public static SpannableString buildLinkAndEmojiSpannable(Context context, String str, float f, int i, boolean z) {
        // The string is rewritten while the links are collected, so every offset below, for both
        // links and emoticons, refers to the rewritten text rather than the input.
        ArrayList arrayList = new ArrayList();
        String str2 = TextUtils.isEmpty(str) ? "" : str;
        Matcher matcher = LINK_PATTERN.matcher(str2);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            LinkSpan parseLink = parseLink(str2.substring(start, end));
            // After each replacement the matcher is rebuilt, because the string it was scanning
            // has changed. Example: "see <a href=\"u\">doc</a>!" becomes "see doc!", and the link
            // range is 4 to 7.
            str2 = str2.substring(0, start) + parseLink.getText() + str2.substring(end);
            parseLink.setRange(start, parseLink.getText().length() + start);
            arrayList.add(parseLink);
            // Each pass removes the leftmost anchor, and its inner text holds no '<', so later
            // matches fall to the right of the ranges already recorded, which leaves those ranges
            // valid.
            matcher = LINK_PATTERN.matcher(str2);
        }
        SpannableString spannableString = new SpannableString(str2);
        Matcher matcher2 = EmoticonUtils.getEmoticonPattern().matcher(str2);
        while (matcher2.find()) {
            int start2 = matcher2.start();
            int end2 = matcher2.end();
            Drawable loadEmojiDrawable = loadEmojiDrawable(context, str2.substring(start2, end2), f);
            if (loadEmojiDrawable != null) {
                // An alignment of -1 selects EmoticonImageSpan, which resizes the image to the
                // font's line height; any other value is passed to ImageSpan as its vertical
                // alignment. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
                // does not join the span.
                spannableString.setSpan(i == -1 ? new EmoticonImageSpan(loadEmojiDrawable, 0) : new ImageSpan(loadEmojiDrawable, i), start2, end2, 33);
            }
        }
        // With z false, the anchors have already been flattened to plain text, and the collected
        // links are dropped.
        if (z) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                LinkSpan linkSpan = (LinkSpan) it.next();
                spannableString.setSpan(linkSpan, LinkSpan.getStart(linkSpan), LinkSpan.getEnd(linkSpan), 33);
            }
        }
        return spannableString;
    }

    public static void replaceEmojiInEditText(Context context, EditText editText, float f, int i) {
        if (editText == null || TextUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        Matcher matcher = EmoticonUtils.getEmoticonPattern().matcher(editText.getText().toString());
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Each token is replaced with a span-bearing copy of itself of the same length, so the
            // offsets the matcher found in the initial snapshot stay correct after every replace
            // call.
            String substring = editText.getText().toString().substring(start, end);
            SpannableString spannableString = new SpannableString(substring);
            Drawable loadEmojiDrawable = loadEmojiDrawable(context, substring, f);
            if (loadEmojiDrawable != null) {
                spannableString.setSpan(new ImageSpan(loadEmojiDrawable, i), 0, spannableString.length(), 33);
            }
            editText.getText().replace(start, end, spannableString);
        }
    }

    /**
     * Emoticons only, with no anchor handling; unlike the link builder, -1 is not treated
     * specially here and goes straight to ImageSpan.
     */
    public static SpannableString buildEmojiSpannable(Context context, String str, float f, int i) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SpannableString spannableString = new SpannableString(str);
        Matcher matcher = EmoticonUtils.getEmoticonPattern().matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Drawable loadEmojiDrawable = loadEmojiDrawable(context, str.substring(start, end), f);
            if (loadEmojiDrawable != null) {
                spannableString.setSpan(new ImageSpan(loadEmojiDrawable, i), start, end, 33);
            }
        }
        return spannableString;
    }

    public static void applyEmojiSpans(Context context, Editable editable, int i, int i2) {
        // Only the region from i to i + i2 is scanned. Nothing happens when the count is zero or
        // negative, or when the region runs past the end of the text.
        if (i2 <= 0 || editable.length() < i + i2) {
            return;
        }
        Matcher matcher = EmoticonUtils.getEmoticonPattern().matcher(editable.subSequence(i, i + i2));
        while (matcher.find()) {
            // The match offsets are relative to the subsequence, so i is added to them. Example:
            // with i = 5, a match at 0 to 4 is spanned at 5 to 9.
            int start = matcher.start() + i;
            int end = matcher.end() + i;
            Drawable loadEmojiDrawable = loadEmojiDrawable(context, editable.subSequence(start, end).toString(), SCALE_DEFAULT);
            if (loadEmojiDrawable != null) {
                // Alignment 0 is ImageSpan.ALIGN_BOTTOM, and the size always uses the default 0.34
                // scale.
                editable.setSpan(new ImageSpan(loadEmojiDrawable, 0), start, end, 33);
            }
        }
    }

    public static SpannableString buildScaledEmojiSpannable(Context context, String str, float f, int i) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SpannableString spannableString = new SpannableString(str);
        Matcher matcher = EmoticonUtils.getEmoticonPattern().matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Drawable loadEmojiDrawable = loadEmojiDrawable(context, str.substring(start, end), f);
            if (loadEmojiDrawable != null) {
                spannableString.setSpan(new ImageSpan(loadEmojiDrawable, i), start, end, 33);
            }
        }
        return spannableString;
    }

    public static SpannableString buildEmojiSpannableSafe(Context context, String str, float f, int i) {
        try {
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            boolean isSingleEmoji = isSingleEmoji(str);
            SpannableString spannableString = new SpannableString(str);
            Matcher matcher = EmoticonUtils.getEmoticonPattern().matcher(str);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // A message that is a single emoticon is shown at full scale, a 72dp square; every
                // other message uses f.
                Drawable loadEmojiDrawable = loadEmojiDrawable(context, str.substring(start, end), isSingleEmoji ? 1.0f : f);
                if (loadEmojiDrawable != null) {
                    spannableString.setSpan(new ImageSpan(loadEmojiDrawable, i), start, end, 33);
                }
            }
            return spannableString;
        } catch (Exception unused) {
            // On any failure the text is returned without spans, so the caller still gets
            // something to display.
            return new SpannableString(str);
        }
    }

    public static void setTextToView(View view, SpannableString spannableString) {
        // EditText extends TextView, so this first branch handles both; any other kind of view is
        // left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(spannableString);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(spannableString);
        }
    }
}
