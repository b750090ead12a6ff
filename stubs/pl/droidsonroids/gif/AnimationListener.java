// Stand-in for android-gif-drawable's AnimationListener (pl.droidsonroids.gif, whose drawable is a
// stand-in here): told with the 0-based number of each loop that completes.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
