// Stand-in for an obfuscated string helper (e_2) that the app's code calls from this package: appends the
// three texts and gives the text.
package androidx.fragment.app;

public class e_2 {

    public static String a(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
