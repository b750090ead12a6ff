/*
 * Single-method callback that receives a progress value as an int.
 */
package app.media.view;

public interface OnProgressListener {
    void onProgress(int i);
}
