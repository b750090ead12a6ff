// Stand-in for an obfuscated string helper (i_2) that the app's code calls from this package: the text
// followed by the number.
package androidx.media3.common.util;

public class i_2 {

    public static String a(String text, long number) {
        return text + number;
    }
}
