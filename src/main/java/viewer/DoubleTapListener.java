/*
 * Callback with no arguments, fired when the large image is double-tapped.
 */
package viewer;

/**
 * 大图被双击。
 */
public interface DoubleTapListener {
    void onDoubleTap();
}
