// Stand-in for an obfuscated string helper (a_2) that the app's code calls from this package: the two
// texts joined.
package androidx.constraintlayout.core.motion.key;

public class a_2 {

    public static String a(String first, String second) {
        return first + second;
    }
}
