// Stand-in for an obfuscated string helper (a_2) that the app's code calls from this package: a builder
// holding the two texts, to append more to.
package androidx.constraintlayout.core;

public class a_2 {

    public static StringBuilder a(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
