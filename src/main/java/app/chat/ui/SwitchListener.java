/*
 * Single callback that carries a boolean enabled flag.
 */
package app.chat.ui;

public interface SwitchListener {
    void onStateChanged(boolean enabled);
}
