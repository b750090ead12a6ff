// Stand-in for the obfuscated name (k_2) under which the app's code names AndroidX Transition's
// ChangeTransform (animates scale, rotation and translation changes).
package androidx.transition;

public class k_2 extends ChangeTransform {
}
