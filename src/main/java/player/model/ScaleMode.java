/*
 * Four scaling modes; allValues returns a fresh array in declaration order.
 */
package player.model;

public enum ScaleMode {
    NONE,
    FIT,
    FILL,
    FULL;

    public static ScaleMode[] allValues() {
        return new ScaleMode[]{NONE, FIT, FILL, FULL};
    }
}
