/*
 * Shown and dismissed states plus the in-progress Showing and Dismissing states between them.
 */
package app.animation3;

public enum VisibilityState {
    Show,
    Showing,
    Dismiss,
    Dismissing;

    public static app.animation3.VisibilityState[] all() {
        return new app.animation3.VisibilityState[]{Show, Showing, Dismiss, Dismissing};
    }
}
