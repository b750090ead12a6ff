/*
 * Maps each getter to one index from R.styleable for the ShapeTextView attribute set, with no
 * state and no logic, so every instance returns the same values. Styleable indices like these are
 * positions within the ShapeTextView int array and fit a TypedArray obtained with that array; an
 * index from another array, such as ShapeView's, can point at a different attribute. Getter names
 * do not follow the attributes they return, for example getFontSize returns ringInnerRadiusSize,
 * so the returned constant is the only reliable guide. Beside solid, stroke, gradient, shadow,
 * ring and radius attributes, this set adds text colours and text stroke attributes absent from
 * ShapeViewAttrs.
 */
package app.shape.impl;

import app.shape.IndicatorAttrs;
import app.shape.TextAttrs;
import cn.lannenia.common.R;

public final class ShapeTextViewAttrs implements TextAttrs, IndicatorAttrs {
    public ShapeTextViewAttrs() {
    }

    @Override
    public int getLeadingValue() {
        // Stroke gradient start; centre, end and orientation come from getZOrder, getItemHeight
        // and getKeyHeight.
        return R.styleable.ShapeTextView_shape_strokeGradientStartColor;
    }

    @Override
    public int getQuantity() {
        return R.styleable.ShapeTextView_shape_solidDisabledColor;
    }

    @Override
    public int getLabelPadding() {
        // ringInnerRadiusRatio is returned here under getLabelPadding, while ShapeViewAttrs
        // returns its counterpart from getInnerRadius, so code switching between the two classes
        // must use different method names for the same ring attribute.
        return R.styleable.ShapeTextView_shape_ringInnerRadiusRatio;
    }

    @Override
    public int getGapSize() {
        return R.styleable.ShapeTextView_shape_type;
    }

    @Override
    public int getPivot() {
        return R.styleable.ShapeTextView_shape_strokeDashSize;
    }

    @Override
    public int getJustifyValue() {
        return R.styleable.ShapeTextView_shape_ringThicknessSize;
    }

    @Override
    public int getRadiusValue() {
        return R.styleable.ShapeTextView_shape_strokeFocusedColor;
    }

    @Override
    public int getZOrder() {
        return R.styleable.ShapeTextView_shape_strokeGradientCenterColor;
    }

    @Override
    public int getTextPadding() {
        // Text colour states: focused here, normal from getHorizontalPadding, pressed from
        // getNoteCount, selected from getHeightValue and disabled from getYValue.
        return R.styleable.ShapeTextView_shape_textFocusedColor;
    }

    @Override
    public int getElevationValue() {
        return R.styleable.ShapeTextView_shape_radiusInBottomStart;
    }

    @Override
    public int getAlphaValue() {
        return R.styleable.ShapeTextView_shape_solidGradientCenterX;
    }

    @Override
    public int getLineSpacing() {
        return R.styleable.ShapeTextView_shape_solidGradientCenterColor;
    }

    @Override
    public int getWidthHint() {
        return R.styleable.ShapeTextView_shape_shadowOffsetX;
    }

    @Override
    public int getItemHeight() {
        return R.styleable.ShapeTextView_shape_strokeGradientEndColor;
    }

    @Override
    public int getEdgeInset() {
        // Text gradient: start here, centre from getDepthValue, end from getSpacingValue and
        // orientation from getArrowSize.
        return R.styleable.ShapeTextView_shape_textStartColor;
    }

    @Override
    public int getCornerRadius() {
        // Solid gradient orientation; type comes from getStrokeSize, radius from getAnchorOffset
        // and centre X and Y from getAlphaValue and getWidthValue.
        return R.styleable.ShapeTextView_shape_solidGradientOrientation;
    }

    @Override
    public int getArrowSize() {
        return R.styleable.ShapeTextView_shape_textGradientOrientation;
    }

    @Override
    public int getDuration() {
        // Text stroke colour; its width attribute comes from getMinimumSize.
        return R.styleable.ShapeTextView_shape_textStrokeColor;
    }

    @Override
    public int getSpacingValue() {
        return R.styleable.ShapeTextView_shape_textEndColor;
    }

    @Override
    public int getHorizontalPadding() {
        return R.styleable.ShapeTextView_shape_textColor;
    }

    @Override
    public int getStrokeSize() {
        return R.styleable.ShapeTextView_shape_solidGradientType;
    }

    @Override
    public int getMaxLength() {
        return R.styleable.ShapeTextView_shape_radiusInBottomLeft;
    }

    @Override
    public int getKeyHeight() {
        return R.styleable.ShapeTextView_shape_strokeGradientOrientation;
    }

    @Override
    public int getKerning() {
        return R.styleable.ShapeTextView_shape_lineGravity;
    }

    @Override
    public int getNumericValue() {
        return R.styleable.ShapeTextView_shape_radiusInBottomEnd;
    }

    @Override
    public int getYValue() {
        return R.styleable.ShapeTextView_shape_textDisabledColor;
    }

    @Override
    public int getMinimumSize() {
        return R.styleable.ShapeTextView_shape_textStrokeSize;
    }

    @Override
    public int getBottomInset() {
        return R.styleable.ShapeTextView_shape_solidSelectedColor;
    }

    @Override
    public int getAnchorOffset() {
        return R.styleable.ShapeTextView_shape_solidGradientRadius;
    }

    @Override
    public int getIndicatorSize() {
        return R.styleable.ShapeTextView_shape_solidFocusedColor;
    }

    @Override
    public int getKeyLineWidth() {
        return R.styleable.ShapeTextView_shape_solidGradientStartColor;
    }

    @Override
    public int getNoteCount() {
        return R.styleable.ShapeTextView_shape_textPressedColor;
    }

    @Override
    public int getZoomLevel() {
        // Stroke width; dashes use getPivot for dash size and getMarginEnd for the gap between
        // dashes.
        return R.styleable.ShapeTextView_shape_strokeSize;
    }

    @Override
    public int getQualityValue() {
        return R.styleable.ShapeTextView_shape_radiusInTopEnd;
    }

    @Override
    public int getFontSize() {
        return R.styleable.ShapeTextView_shape_ringInnerRadiusSize;
    }

    @Override
    public int getGroupSpacing() {
        return R.styleable.ShapeTextView_shape_radius;
    }

    @Override
    public int getUnitSize() {
        return R.styleable.ShapeTextView_shape_strokeDisabledColor;
    }

    @Override
    public int getDepthValue() {
        return R.styleable.ShapeTextView_shape_textCenterColor;
    }

    @Override
    public int getGravityValue() {
        return R.styleable.ShapeTextView_shape_radiusInTopRight;
    }

    @Override
    public int getIconSize() {
        return R.styleable.ShapeTextView_shape_radiusInTopLeft;
    }

    @Override
    public int getOffsetY() {
        // Shadow size; colour comes from getBorderWidth, horizontal offset from getWidthHint and
        // vertical offset from getXShift.
        return R.styleable.ShapeTextView_shape_shadowSize;
    }

    @Override
    public int getHeaderHeight() {
        return R.styleable.ShapeTextView_shape_radiusInTopStart;
    }

    @Override
    public int getMarginEnd() {
        return R.styleable.ShapeTextView_shape_strokeDashGap;
    }

    @Override
    public int getBlurRadius() {
        return R.styleable.ShapeTextView_shape_strokeSelectedColor;
    }

    @Override
    public int getXShift() {
        return R.styleable.ShapeTextView_shape_shadowOffsetY;
    }

    @Override
    public int getYOrigin() {
        return R.styleable.ShapeTextView_shape_strokePressedColor;
    }

    @Override
    public int getEndSpacing() {
        return R.styleable.ShapeTextView_shape_solidPressedColor;
    }

    @Override
    public int getWidthValue() {
        return R.styleable.ShapeTextView_shape_solidGradientCenterY;
    }

    @Override
    public int getHeightValue() {
        return R.styleable.ShapeTextView_shape_textSelectedColor;
    }

    @Override
    public int getCenterOffset() {
        return R.styleable.ShapeTextView_shape_solidGradientEndColor;
    }

    @Override
    public int getDividerSize() {
        // Returns the height attribute despite the name, and getPadding returns the width
        // attribute.
        return R.styleable.ShapeTextView_shape_height;
    }

    @Override
    public int getPadding() {
        return R.styleable.ShapeTextView_shape_width;
    }

    @Override
    public int getVerticalSpacing() {
        // Base stroke colour; pressed, selected, focused and disabled forms come from getYOrigin,
        // getBlurRadius, getRadiusValue and getUnitSize.
        return R.styleable.ShapeTextView_shape_strokeColor;
    }

    @Override
    public int getUnderlineWidth() {
        return R.styleable.ShapeTextView_shape_ringThicknessRatio;
    }

    @Override
    public int getXOrigin() {
        return R.styleable.ShapeTextView_shape_radiusInBottomRight;
    }

    @Override
    public int getBorderWidth() {
        return R.styleable.ShapeTextView_shape_shadowColor;
    }

    @Override
    public int getLeftInset() {
        // Base solid colour; its pressed, selected, focused and disabled variants come from
        // getEndSpacing, getBottomInset, getIndicatorSize and getQuantity.
        return R.styleable.ShapeTextView_shape_solidColor;
    }

    /**
     * The argument is never stored, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public ShapeTextViewAttrs(int marker) {
    }
}
