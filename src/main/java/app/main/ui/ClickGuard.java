/*
 * Treats a call less than 1500 ms after the last accepted one as rapid; rapid calls leave
 * lastClickTime unchanged, so the window never extends.
 */
package app.main.ui;

public class ClickGuard {

    public static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastClickTime;
        if (0 < elapsed && elapsed < 1500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
