// Stand-in for an obfuscated string helper (b_2) that the app's code calls from this package:
// the text with the given number of characters cut from its start and from its end.
package androidx.databinding;

public class b_2 {

    public static String a(String text, int fromStart, int fromEnd) {
        return text.substring(fromStart, text.length() - fromEnd);
    }
}
