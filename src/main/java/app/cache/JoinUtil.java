/*
 * Appends a list's string form and a suffix, then returns the builder's full text.
 */
package app.cache;

import java.util.List;

public final class JoinUtil {
    public static String join(StringBuilder builder, List list, String str) {
        builder.append(list);
        builder.append(str);
        return builder.toString();
    }
}
