/*
 * Single-method callback that is handed the Throwable of a failure.
 */
package app.observer;

import f41.l_2;

public interface ErrorCallback {
    void onError(@l_2 Throwable throwable);
}
