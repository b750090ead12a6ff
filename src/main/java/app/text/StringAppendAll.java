/*
 * Appends four parts in order to the caller's builder and changes it in place; a null Long appends
 * the text null.
 */
package app.text;

public final class StringAppendAll {
    public static void appendAll(StringBuilder builder, String a, String b, Long c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
