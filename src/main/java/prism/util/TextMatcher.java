package prism.util;

import kotlin.text.Regex;

public final class TextMatcher {

    /**
     * 验证字符串是否与正则表达式匹配。
     *
     * @param pattern 正则表达式模式
     * @param text    待验证的文本
     * @return 匹配返回 true，否则返回 false
     */
    public static boolean matches(String pattern, String text) {
        // A new Regex is built on every call, so nothing is reused between calls.
        return new Regex(pattern).matches(text);
    }

}
