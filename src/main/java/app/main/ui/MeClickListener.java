/*
 * Callback with a single onMeClick method taking no arguments and returning nothing.
 */
package app.main.ui;

public interface MeClickListener {
    void onMeClick();
}
