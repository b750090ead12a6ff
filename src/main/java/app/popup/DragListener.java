/*
 * Callback pair: onDrag reports an id with x and y, and onRelease ends the drag.
 */
package app.popup;

/**
 * 拖动监听
 */
public interface DragListener {
    void onDrag(int id, float x, float y);

    void onRelease();
}
