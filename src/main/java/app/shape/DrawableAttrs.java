/*
 * Six integer drawable attributes, such as orientation, radius, tint and stroke width.
 */
package app.shape;

public interface DrawableAttrs {
    int getOrientation();

    int getVisibilityFlag();

    int getRadius();

    int getTintColor();

    int getStrokeWidth();

    int getCheckedColor();
}
