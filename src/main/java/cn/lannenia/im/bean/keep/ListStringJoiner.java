/*
 * Builds prefix + list.toString() + suffix; for example "a", [1, 2], "b" gives "a[1, 2]b".
 */
package cn.lannenia.im.bean.keep;

import java.util.List;

public final class ListStringJoiner {
    public static String joinWithList(String prefix, List list, String suffix) {
        return (new StringBuilder(prefix)).append(list).append(suffix).toString();
    }
}
