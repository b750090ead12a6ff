/*
 * Callback that receives the submitted input as one String.
 */
package app.popup;

/**
 * 提交监听
 */
public interface InputConfirmListener {
    void onConfirm(String data);
}
