// Stand-in for an obfuscated string helper (u_2) that the app's code calls from this package: the number
// followed by the text.
package androidx.core.content;

public class u_2 {

    public static String a(int number, String text) {
        return number + text;
    }

    public static String a(long number, String text) {
        return number + text;
    }
}
