/*
 * Callback that receives a single URL once it is ready.
 */
package app.upload;

public interface UrlCallback {
    void onUrlReady(String str);
}
