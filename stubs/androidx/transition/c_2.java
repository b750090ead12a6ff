// Stand-in for the obfuscated name (c_2) under which the app's code names AndroidX Transition's
// AutoTransition (views fade out, move and resize, then fade in, one after the other); a holds an
// arithmetic helper the app calls from here: a view's width divided by the given number, plus the given
// offset.
package androidx.transition;

import android.view.View;

public class c_2 extends m0_2 {

    public c_2() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT)).addTransition(new ChangeBounds()).addTransition(new Fade(Fade.IN));
    }

    public static int a(View view, int divisor, int offset) {
        return view.getWidth() / divisor + offset;
    }
}
