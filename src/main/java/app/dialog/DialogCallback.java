/*
 * Single-method callback that is handed one untyped dialog result object.
 */
package app.dialog;

import f41.m_2;

public interface DialogCallback {
    void onDialogResult(@m_2 Object obj);
}
