/*
 * Appends num, written as "null" when null, then str to sb in place and returns the builder's
 * whole text.
 */
package app.parcel;

public final class AppendUtil {
    public static String appendToString(StringBuilder sb, Integer num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }
}
