/*
 * Names the four sides: left, right, top and bottom.
 */
package app.animation3;

public enum Side {
    Left,
    Right,
    Top,
    Bottom;

    public static app.animation3.Side[] all() {
        return new app.animation3.Side[]{Left, Right, Top, Bottom};
    }
}
