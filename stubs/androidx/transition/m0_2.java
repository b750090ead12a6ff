// Stand-in for the obfuscated name (m0_2) under which the app's code names AndroidX Transition's
// TransitionSet: G0 adds a transition, r0 sets the duration.
package androidx.transition;

public class m0_2 extends TransitionSet {

    public m0_2 G0(Transition transition) {
        addTransition(transition);
        return this;
    }

    public m0_2 r0(long duration) {
        setDuration(duration);
        return this;
    }
}
