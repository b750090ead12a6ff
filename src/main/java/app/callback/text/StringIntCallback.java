/*
 * Callback contract with separate methods for an int code and a text result.
 */
package app.callback.text;

public interface StringIntCallback {
    void onCode(int i);

    void onText(String str);
}
