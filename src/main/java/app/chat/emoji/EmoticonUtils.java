package app.chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.regex.Pattern;

/**
 * The built-in emoji: each is a bracketed key such as "[微笑]" in a message's text, drawn as its
 * picture in the chat, the input box and the picker. Only the keys in the table match, so other
 * bracketed text ("[图片]") stays text.
 */
public class EmoticonUtils {

    private static final String[] EMOJI_KEYS = {
            "[微笑]", "[大笑]", "[害羞]", "[哭]", "[生气]", "[惊讶]", "[爱心]", "[点赞]",
            "[再见]", "[疑问]", "[睡觉]", "[鼓掌]", "[玫瑰]", "[抱抱]", "[酷]", "[晕]"
    };

    /**
     * One colour an emoji, so that each shows apart while its art is not there.
     */
    private static final int[] EMOJI_COLORS = {
            0xFFFFC83D, 0xFFFF9F1C, 0xFFFF8FAB, 0xFF5DADE2, 0xFFE74C3C, 0xFFAF7AC5, 0xFFFF4D6D, 0xFF2ECC71,
            0xFF48C9B0, 0xFFF5B041, 0xFF85929E, 0xFFF1948A, 0xFFC0392B, 0xFFEB984E, 0xFF34495E, 0xFF7FB3D5
    };

    private static final int EMOJI_SIZE_DP = 28;

    private static Pattern pattern;

    public static synchronized Pattern getEmoticonPattern() {
        if (pattern == null) {
            StringBuilder regex = new StringBuilder();
            for (String key : EMOJI_KEYS) {
                if (regex.length() > 0) {
                    regex.append('|');
                }
                regex.append(Pattern.quote(key));
            }
            pattern = Pattern.compile(regex.toString());
        }
        return pattern;
    }

    public static Pattern getEmojiPattern() {
        return getEmoticonPattern();
    }

    public static Pattern emojiPattern() {
        return getEmoticonPattern();
    }

    public static int getEmojiCount() {
        return EMOJI_KEYS.length;
    }

    public static int getCount() {
        return EMOJI_KEYS.length;
    }

    /**
     * The key at index, or null outside the table.
     */
    public static String getEmojiKeyAt(int index) {
        return index >= 0 && index < EMOJI_KEYS.length ? EMOJI_KEYS[index] : null;
    }

    public static String getEmojiText(int index) {
        return getEmojiKeyAt(index);
    }

    public static String getEmoticonText(int index) {
        return getEmojiKeyAt(index);
    }

    public static Drawable getDrawableAt(Context context, int index) {
        if (index < 0 || index >= EMOJI_KEYS.length) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(EMOJI_COLORS[index]);
        int size = (int) (context.getResources().getDisplayMetrics().density * EMOJI_SIZE_DP);
        drawable.setSize(size, size);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public static Drawable getEmojiDrawable(Context context, int index) {
        return getDrawableAt(context, index);
    }

    /**
     * The picture of a key, or null for text that is no emoji.
     */
    public static Drawable loadDrawable(Context context, String key) {
        for (int i = 0; i < EMOJI_KEYS.length; i++) {
            if (EMOJI_KEYS[i].equals(key)) {
                return getDrawableAt(context, i);
            }
        }
        return null;
    }

    public static Drawable loadEmojiDrawable(Context context, String key) {
        return loadDrawable(context, key);
    }
}
