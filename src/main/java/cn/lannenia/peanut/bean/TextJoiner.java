/*
 * Joins prefix, middleValue, middleText, prefixB and suffix into a StringBuilder; a null Integer
 * is appended as "null".
 */
package cn.lannenia.peanut.bean;

public final class TextJoiner {
    public static StringBuilder joinWithInteger(String prefix, Integer middleValue, String middleText, String prefixB, String suffix) {
        return new StringBuilder(prefix)
                .append(middleValue).append(middleText).append(prefixB).append(suffix);
    }
}
