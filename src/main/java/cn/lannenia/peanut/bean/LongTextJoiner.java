/*
 * Builds head, leftValue, separator, rightValue and tail into a StringBuilder; a null Long is
 * appended as "null".
 */
package cn.lannenia.peanut.bean;

public final class LongTextJoiner {
    public static StringBuilder joinWithLongs(String head, Long leftValue, String separator, Long rightValue, String tail) {
        return new StringBuilder(head)
                .append(leftValue).append(separator).append(rightValue).append(tail);
    }
}
