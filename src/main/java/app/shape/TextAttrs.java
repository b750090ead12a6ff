/*
 * A broad set of integer text and layout attributes, each returned as a plain int with no unit
 * fixed here. Implementers must supply every abstract getter. getFallbackValue and getJitterValue
 * are the only ones with bodies, and both return 0 unless overridden.
 */
package app.shape;

public interface TextAttrs {
    /**
     * Because these two have bodies, an implementer can leave them out without breaking
     * compilation and still report 0.
     */
    default int getFallbackValue() {
        return 0;
    }

    default int getJitterValue() {
        return 0;
    }

    int getTextPadding();

    int getHeaderHeight();

    int getZoomLevel();

    int getXShift();

    int getOffsetY();

    int getUnitSize();

    int getBorderWidth();

    int getIndicatorSize();

    int getQuantity();

    int getKeyHeight();

    int getXOrigin();

    int getGapSize();

    int getUnderlineWidth();

    int getRadiusValue();

    int getGroupSpacing();

    int getGravityValue();

    int getAlphaValue();

    int getMaxLength();

    int getZOrder();

    int getJustifyValue();

    int getBottomInset();

    int getIconSize();

    int getKerning();

    int getMarginEnd();

    int getVerticalSpacing();

    int getItemHeight();

    int getPivot();

    int getDividerSize();

    int getYOrigin();

    int getStrokeSize();

    int getElevationValue();

    int getKeyLineWidth();

    int getNumericValue();

    int getAnchorOffset();

    int getLineSpacing();

    int getWidthHint();

    int getBlurRadius();

    int getLeadingValue();

    int getPadding();

    int getEndSpacing();

    int getLeftInset();

    int getQualityValue();

    int getFontSize();

    int getCenterOffset();

    int getCornerRadius();

    int getWidthValue();
}
