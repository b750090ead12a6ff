// Stand-in for the obfuscated name (k0_2) under which the app's code names AndroidX Transition's
// TransitionManager: a and b begin a delayed transition of the scene root, with the default or the given
// transition.
package androidx.transition;

import android.view.ViewGroup;

public class k0_2 {

    public static void a(ViewGroup sceneRoot) {
        TransitionManager.beginDelayedTransition(sceneRoot);
    }

    public static void b(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
