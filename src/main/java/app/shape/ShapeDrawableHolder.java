package app.shape;

import ui.textcolor.ShapeDrawableBuilder;

/**
 * Implemented by components that hand out their ShapeDrawableBuilder.
 */
public interface ShapeDrawableHolder {
    ShapeDrawableBuilder getShapeDrawableBuilder();
}
