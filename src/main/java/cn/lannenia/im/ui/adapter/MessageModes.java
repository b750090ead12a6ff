/*
 * Three sequential int modes: MODE_NONE is 0 and each next mode adds 1.
 */
package cn.lannenia.im.ui.adapter;

public class MessageModes {
    public static final int MODE_NONE = 0;
    public static  final int MODE_FIRST = MODE_NONE + 1;
    public static  final int MODE_SECOND = MODE_FIRST + 1;
}
