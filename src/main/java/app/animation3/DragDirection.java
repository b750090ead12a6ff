/*
 * Four drag directions: up, down, left and right; all() builds a new array on each call.
 */
package app.animation3;

public enum DragDirection {
    DragToUp,
    DragToBottom,
    DragToLeft,
    DragToRight;

    public static app.animation3.DragDirection[] all() {
        return new app.animation3.DragDirection[]{DragToUp, DragToBottom, DragToLeft, DragToRight};
    }
}
