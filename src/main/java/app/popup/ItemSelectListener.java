/*
 * Callback that receives the selected item's position and its text.
 */
package app.popup;

/**
 * 选中监听
 */
public interface ItemSelectListener {
    void onSelect(int position, String text);
}
