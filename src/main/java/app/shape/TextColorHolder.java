/*
 * Exposes a TextColorHelper through a getter named getTextColorBuilder.
 */
package app.shape;

import ui.textcolor.TextColorHelper;

public interface TextColorHolder {
    TextColorHelper getTextColorBuilder();
}
