/*
 * A login flow that can be started, cancelled and given a listener for results.
 */
package app.ui;

public interface LoginFlow
{
    void start();
    void cancel();
    void setResultListener(ResultCallback callback);
}
