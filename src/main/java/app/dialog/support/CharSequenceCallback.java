/*
 * Single-method callback that hands a piece of text to onText.
 */
package app.dialog.support;

public interface CharSequenceCallback {
    void onText(CharSequence text);
}
