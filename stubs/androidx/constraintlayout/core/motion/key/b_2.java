// Stand-in for an obfuscated arithmetic helper (b_2) that the app's code calls from this package:
// (a - b * c) / d, the inset of a scaled card.
package androidx.constraintlayout.core.motion.key;

public class b_2 {

    public static float a(float a, float b, float c, float d) {
        return (a - b * c) / d;
    }
}
