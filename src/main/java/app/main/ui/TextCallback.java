/*
 * Callback with one method, onTextReceived, taking a single String.
 */
package app.main.ui;

import f41.l_2;

public interface TextCallback {
    void onTextReceived(@l_2 String text);
}
