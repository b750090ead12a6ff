/*
 * Callback contract reporting a boolean change and a separate completion signal.
 */
package app.callback.flag;

public interface FlagCallback {
    void onChanged2(boolean flag);

    void onDone();
}
