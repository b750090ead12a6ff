/*
 * Callback given a name plus integer x, y, width and height for one frame rectangle.
 */
package app.player5;

public interface FrameRectListener {
    void onFrameRect(@f41.l_2 String name, int x, int y, int width, int height);
}
