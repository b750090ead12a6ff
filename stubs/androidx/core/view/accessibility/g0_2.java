// Stand-in for an obfuscated string helper (g0_2) that the app's code calls from this package: appends the
// flag and the closing character and gives the text.
package androidx.core.view.accessibility;

public class g0_2 {

    public static String a(StringBuilder builder, boolean flag, char end) {
        return builder.append(flag).append(end).toString();
    }
}
