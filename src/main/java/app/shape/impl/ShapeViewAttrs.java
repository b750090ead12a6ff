/*
 * Maps each getter to one index from R.styleable for the ShapeView attribute set, with no state,
 * so any two instances return identical values. The indices are positions in the ShapeView int
 * array and fit only a TypedArray obtained with that array. It covers solid and stroke colours
 * with their state variants, solid and stroke gradients, dashes, shadow, ring sizes, shape type,
 * width, height and corner radii, but no text attributes. Method names do not describe the
 * attribute returned, so the returned constant is what a maintainer must check.
 */
package app.shape.impl;

import app.shape.TextAttrs;
import cn.lannenia.common.R;

public final class ShapeViewAttrs implements TextAttrs {
    public ShapeViewAttrs() {
    }

    @Override
    public int getLeadingValue() {
        return R.styleable.ShapeView_shape_strokeGradientStartColor;
    }

    @Override
    public int getQuantity() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    /**
     * ringInnerRadiusRatio is returned under getInnerRadius here, whereas ShapeTextViewAttrs
     * exposes the same attribute through getLabelPadding.
     */
    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeView_shape_ringInnerRadiusRatio;
    }

    @Override
    public int getGapSize() {
        // Returns the shape type attribute, despite the method name.
        return R.styleable.ShapeView_shape_type;
    }

    @Override
    public int getPivot() {
        return R.styleable.ShapeView_shape_strokeDashSize;
    }

    /**
     * Ring sizes: thickness size here, thickness ratio from getUnderlineWidth, inner radius size
     * from getFontSize.
     */
    @Override
    public int getJustifyValue() {
        return R.styleable.ShapeView_shape_ringThicknessSize;
    }

    @Override
    public int getRadiusValue() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public int getZOrder() {
        return R.styleable.ShapeView_shape_strokeGradientCenterColor;
    }

    @Override
    public int getElevationValue() {
        return R.styleable.ShapeView_shape_radiusInBottomStart;
    }

    /**
     * Solid gradient centre X; centre Y comes from getWidthValue, the centre colour from
     * getLineSpacing.
     */
    @Override
    public int getAlphaValue() {
        return R.styleable.ShapeView_shape_solidGradientCenterX;
    }

    @Override
    public int getLineSpacing() {
        return R.styleable.ShapeView_shape_solidGradientCenterColor;
    }

    @Override
    public int getWidthHint() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    /**
     * Stroke gradient end; start, centre and orientation come from getLeadingValue, getZOrder and
     * getKeyHeight.
     */
    @Override
    public int getItemHeight() {
        return R.styleable.ShapeView_shape_strokeGradientEndColor;
    }

    @Override
    public int getCornerRadius() {
        // Solid gradient orientation; gradient type comes from getStrokeSize and radius from
        // getAnchorOffset.
        return R.styleable.ShapeView_shape_solidGradientOrientation;
    }

    @Override
    public int getStrokeSize() {
        return R.styleable.ShapeView_shape_solidGradientType;
    }

    @Override
    public int getMaxLength() {
        return R.styleable.ShapeView_shape_radiusInBottomLeft;
    }

    @Override
    public int getKeyHeight() {
        return R.styleable.ShapeView_shape_strokeGradientOrientation;
    }

    @Override
    public int getKerning() {
        return R.styleable.ShapeView_shape_lineGravity;
    }

    @Override
    public int getNumericValue() {
        return R.styleable.ShapeView_shape_radiusInBottomEnd;
    }

    @Override
    public int getBottomInset() {
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public int getAnchorOffset() {
        return R.styleable.ShapeView_shape_solidGradientRadius;
    }

    @Override
    public int getIndicatorSize() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    @Override
    public int getKeyLineWidth() {
        return R.styleable.ShapeView_shape_solidGradientStartColor;
    }

    @Override
    public int getZoomLevel() {
        return R.styleable.ShapeView_shape_strokeSize;
    }

    @Override
    public int getQualityValue() {
        return R.styleable.ShapeView_shape_radiusInTopEnd;
    }

    @Override
    public int getFontSize() {
        return R.styleable.ShapeView_shape_ringInnerRadiusSize;
    }

    @Override
    public int getGroupSpacing() {
        // Uniform corner radius. Per-corner physical forms come from getIconSize, getGravityValue,
        // getMaxLength and getXOrigin (TopLeft, TopRight, BottomLeft, BottomRight). Relative forms
        // come from getHeaderHeight, getQualityValue, getElevationValue and getNumericValue (TopStart,
        // TopEnd, BottomStart, BottomEnd).
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public int getUnitSize() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public int getGravityValue() {
        return R.styleable.ShapeView_shape_radiusInTopRight;
    }

    @Override
    public int getIconSize() {
        return R.styleable.ShapeView_shape_radiusInTopLeft;
    }

    @Override
    public int getOffsetY() {
        // Shadow size; shadow colour comes from getBorderWidth, X offset from getWidthHint and Y
        // offset from getXShift.
        return R.styleable.ShapeView_shape_shadowSize;
    }

    @Override
    public int getHeaderHeight() {
        return R.styleable.ShapeView_shape_radiusInTopStart;
    }

    @Override
    public int getMarginEnd() {
        // Gap between dashes; the dash length itself comes from getPivot, and both work with the
        // stroke width from getZoomLevel.
        return R.styleable.ShapeView_shape_strokeDashGap;
    }

    @Override
    public int getBlurRadius() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public int getXShift() {
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }

    @Override
    public int getYOrigin() {
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    @Override
    public int getEndSpacing() {
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    @Override
    public int getWidthValue() {
        return R.styleable.ShapeView_shape_solidGradientCenterY;
    }

    @Override
    public int getCenterOffset() {
        return R.styleable.ShapeView_shape_solidGradientEndColor;
    }

    @Override
    public int getDividerSize() {
        // Height attribute despite the name; getPadding returns the width attribute.
        return R.styleable.ShapeView_shape_height;
    }

    @Override
    public int getPadding() {
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public int getVerticalSpacing() {
        // Base stroke colour; pressed, selected, focused and disabled forms come from getYOrigin,
        // getBlurRadius, getRadiusValue and getUnitSize.
        return R.styleable.ShapeView_shape_strokeColor;
    }

    @Override
    public int getUnderlineWidth() {
        return R.styleable.ShapeView_shape_ringThicknessRatio;
    }

    @Override
    public int getXOrigin() {
        return R.styleable.ShapeView_shape_radiusInBottomRight;
    }

    @Override
    public int getBorderWidth() {
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public int getLeftInset() {
        // Base solid colour; pressed, selected, focused and disabled forms come from
        // getEndSpacing, getBottomInset, getIndicatorSize and getQuantity.
        return R.styleable.ShapeView_shape_solidColor;
    }

    /**
     * The argument is not kept; the result matches an instance from the no-argument constructor.
     */
    public ShapeViewAttrs(int marker) {
    }
}
