/*
 * Marks a type that exposes the ButtonDrawableBuilder used for its drawable.
 */
package app.shape;

import ui.textcolor.ButtonDrawableBuilder;

public interface ButtonDrawableHolder {
    ButtonDrawableBuilder getButtonDrawableBuilder();
}
