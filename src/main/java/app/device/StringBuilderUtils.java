/*
 * Appends str, separator, the list's toString form such as [a, b], then suffixStr to the builder,
 * in that order.
 */
package app.device;

import java.util.List;

public final class StringBuilderUtils {

    public static void appendParts(StringBuilder builder, String str, String separator, List items, String suffixStr) {

        builder.append(str);
        builder.append(separator);
        builder.append(items);
        builder.append(suffixStr);
    }
}
