/*
 * Integer getters for indicator layout values; only getFooterHeight has a body, and it returns 0
 * unless an implementer overrides it.
 */
package app.shape;

public interface IndicatorAttrs {
    int getNoteCount();
    int getHorizontalPadding();
    int getArrowSize();
    int getEdgeInset();
    int getYValue();
    int getSpacingValue();
    int getHeightValue();
    int getLabelPadding();
    int getDepthValue();
    default int getFooterHeight() { return 0; }

    int getMinimumSize();

    int getDuration();

}
