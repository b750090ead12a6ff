/*
 * Marks a type that exposes its ShapeDrawableBuilder through one getter.
 */
package app.shape;

import cn.lannenia.common.utils.ShapeDrawableBuilder;

public interface ShapeDrawableHolder {
    ShapeDrawableBuilder getShapeDrawableBuilder();
}
