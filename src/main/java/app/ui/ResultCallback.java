/*
 * A callback that reports a success flag and, separately, any number of untyped result values.
 */
package app.ui;

public interface ResultCallback
{
    void onResult(boolean success);
    void onData(Object... results);
}
