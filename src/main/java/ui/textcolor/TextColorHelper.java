/*
 * Holds a TextView's text color settings and applies them as a state color list, an optional
 * stroke span and an optional linear gradient shader. The constructor fills the fields from a
 * TypedArray through index getters on IndicatorAttrs, and the fluent setters change them later.
 * applyTextColor pushes state colors and stroke text onto the view, while applyGradient sets or
 * removes the shader on a given Paint. defaultColor runs through every path: attribute fallback,
 * last state entry, stroke fill and the color restored by restoreSolidColor.
 */
package ui.textcolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shape.IndicatorAttrs;
import app.shape.PaddingAttrs;
import app.shape.validation.ShapeValidation;
import app.text.span.StrokeTextSpan;
import ui.drawable.TextViewLayoutInfo;

/**
 * TextColorHelper 负责 TextView 的多状态颜色、渐变和描边文本样式管理。
 *
 * <p><strong>核心职责:</strong></p>
 * <ul>
 *   <li><strong>多状态颜色管理:</strong> 管理 pressed、checked、disabled、focused、selected 等状态颜色。</li>
 *   <li><strong>文本渐变控制:</strong> 支持双色和三色线性渐变、水平/垂直方向和 RTL 方向处理。</li>
 *   <li><strong>描边文本设置:</strong> 支持描边颜色与宽度，并通过 {@link StrokeTextSpan} 构建描边文本。</li>
 *   <li><strong>ColorStateList 构建:</strong> 将已配置状态颜色按固定优先级合成为文本 ColorStateList。</li>
 * </ul>
 *
 * <p><strong>约定:</strong></p>
 * <ul>
 *   <li><strong>接口契约:</strong> 依赖 IndicatorAttrs 定义的属性 ID 获取样式。</li>
 *   <li><strong>统一校验:</strong> 使用 {@link ShapeValidation} 进行参数合法性验证。</li>
 *   <li><strong>渐变约束:</strong> 渐变至少需要两个颜色端点，构造 ColorStateList 时最多保留六个状态槽位。</li>
 *   <li><strong>状态顺序:</strong> ColorStateList 按 pressed、checked、disabled、focused、selected、default 组装。</li>
 * </ul>
 *
 * <p><strong>使用示例:</strong></p>
 * <pre>
 * TextColorHelper helper = new TextColorHelper(textView, typedArray, styleable);
 * // 渐变配置
 * helper.setGradientColorPair(Color.RED, Color.BLUE);
 * helper.setGradientOrientation(TextColorHelper.ORIENTATION_HORIZONTAL);
 * // 描边配置
 * helper.setStrokeColor(Color.WHITE);
 * helper.setStrokeSize(2);
 * // 应用样式
 * helper.applyTextColor();
 * </pre>
 */
public final class TextColorHelper {

    /**
     * 水平方向。
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    /**
     * 垂直方向。
     */
    public static final int ORIENTATION_VERTICAL = 1;
    /** 渐变颜色端点数组；有值时优先于普通纯色。 */
    @Nullable
    public int[] gradientColors;
    /** 渐变方向，对应 {@link #ORIENTATION_HORIZONTAL} 或 {@link #ORIENTATION_VERTICAL}。 */
    public int gradientOrientation;
    /** 文本描边颜色；需要非 0 且 {@link #strokeSize} 大于 0 才会创建描边 span。 */
    public int strokeColor;
    /** 文本描边宽度，单位为像素。 */
    public int strokeSize;
    /** 按下状态文本颜色。 */
    @Nullable
    public Integer pressedColor;
    /** 选中状态文本颜色。 */
    @Nullable
    public Integer checkedColor;
    /** 禁用状态文本颜色。 */
    @Nullable
    public Integer disabledColor;
    /** 聚焦状态文本颜色。 */
    @Nullable
    public Integer focusedColor;
    /** SELECTED 状态颜色。 */
    @Nullable
    public Integer selectedColor;
    /** 默认文本颜色，同时作为 ColorStateList 兜底颜色。 */
    public int defaultColor;
    /** 描边 span 使用的 TextView 关联对象。 */
    public final PaddingAttrs renderer;
    /** 关联的 TextView 实例，所有样式最终应用到该视图。 */
    public final TextView textView;

    /**
     * The default color is read first because every optional color read below falls back to it.
     * Optional state colors stay null unless their attribute is present.
     */
    public TextColorHelper(TextView textView, TypedArray attributes, IndicatorAttrs styleable) {

        ShapeValidation.requireNonNull(textView, "TextView");
        ShapeValidation.requireNonNull(attributes, "TypedArray");
        ShapeValidation.requireNonNull(styleable, "ITextColorStyleable");

        this.textView = textView;

        // 从 styleable 接口声明的属性索引读取默认文本颜色
        defaultColor = attributes.getColor(styleable.getHorizontalPadding(), textView.getTextColors().getDefaultColor());

        if (attributes.hasValue(styleable.getNoteCount())) {
            pressedColor = attributes.getColor(styleable.getNoteCount(), defaultColor);
        }
        // The checked color is read only when its index is positive, so an index of 0 leaves
        // checkedColor null even if that attribute has a value.
        if (styleable.getFooterHeight() > 0 && attributes.hasValue(styleable.getFooterHeight())) {
            checkedColor = attributes.getColor(styleable.getFooterHeight(), defaultColor);
        }
        if (attributes.hasValue(styleable.getYValue())) {
            disabledColor = attributes.getColor(styleable.getYValue(), defaultColor);
        }
        if (attributes.hasValue(styleable.getTextPadding())) {
            focusedColor = attributes.getColor(styleable.getTextPadding(), defaultColor);
        }

        // SELECTED 状态颜色
        if (attributes.hasValue(styleable.getHeightValue())) {
            selectedColor = attributes.getColor(styleable.getHeightValue(), defaultColor);
        }

        // 同时配置起止颜色时构建渐变颜色数组
        if (attributes.hasValue(styleable.getEdgeInset()) && attributes.hasValue(styleable.getSpacingValue())) {
            // A gradient needs both the start (getEdgeInset) and end (getSpacingValue) attributes;
            // the getDepthValue color is only inserted as the middle stop, so on its own it is
            // ignored.
            if (attributes.hasValue(styleable.getDepthValue())) {
                // 三色渐变
                gradientColors = new int[]{
                    attributes.getColor(styleable.getEdgeInset(), defaultColor),
                    attributes.getColor(styleable.getDepthValue(), defaultColor),
                    attributes.getColor(styleable.getSpacingValue(), defaultColor)
                };
            } else {
                // 二色渐变
                gradientColors = new int[]{
                    attributes.getColor(styleable.getEdgeInset(), defaultColor),
                    attributes.getColor(styleable.getSpacingValue(), defaultColor)
                };
            }
        }

        // 渐变方向
        gradientOrientation = attributes.getColor(styleable.getArrowSize(), ORIENTATION_HORIZONTAL);

        // 描边颜色
        if (attributes.hasValue(styleable.getDuration())) {
            // A missing or zero stroke color leaves strokeColor at 0, which hasStroke treats as no
            // stroke.
            strokeColor = attributes.getColor(styleable.getDuration(), 0);
        }
        // 描边宽度
        if (attributes.hasValue(styleable.getMinimumSize())) {
            // Stored in pixels; like the color, it must be above 0 for hasStroke to hold.
            strokeSize = attributes.getDimensionPixelSize(styleable.getMinimumSize(), 0);
        }

        // 描边 span 使用的 TextView 关联对象
        this.renderer = new TextViewLayoutInfo(textView);
    }


    /** 解析布局方向；RTL 下水平渐变端点会被反转。 */
    public static int resolveLayoutDirection(@Nullable Context context) {
        // Each null step short-circuits, so a null context, null resources or null configuration
        // all yield LAYOUT_DIRECTION_LTR.
        final Resources resources = context == null ? null : context.getResources();
        final Configuration configuration = resources == null ? null : resources.getConfiguration();
        return configuration == null ? View.LAYOUT_DIRECTION_LTR : configuration.getLayoutDirection();
    }

    /** 按方向和内边距创建线性渐变 Shader；颜色不足两个时使用黑白渐变。 */
    public static LinearGradient createGradientShader(@NonNull View view,
                                                      @NonNull Canvas canvas,
                                                      int orientation,
                                                      @Nullable int[] gradientColors) {
        // The black-to-white pair is used whenever ShapeValidation.checkIntArrayLength rejects the
        // array for the required length of 2; null positions spread the colors evenly.
        final int[] safeGradientColors = ShapeValidation.checkIntArrayLength(gradientColors, "TextGradientColors", 2) ? gradientColors : new int[]{Color.BLACK, Color.WHITE};
        // Only ORIENTATION_VERTICAL selects the vertical line; any other orientation value falls
        // through to horizontal.
        if (orientation == TextColorHelper.ORIENTATION_VERTICAL) {
            // The line runs from (paddingLeft, paddingTop) to (0, canvas height minus
            // paddingBottom); CLAMP repeats the edge colors outside that span.
            return new LinearGradient(view.getPaddingLeft(), view.getPaddingTop(), 0, canvas.getHeight() - view.getPaddingBottom(), safeGradientColors, null, Shader.TileMode.CLAMP);
        }
        // With a 200 px canvas, paddingLeft 10 and paddingEnd 10, the colors go from x=10 to x=190
        // and stay clamped beyond.
        return new LinearGradient(view.getPaddingLeft(), view.getPaddingTop(), canvas.getWidth() - view.getPaddingEnd(), view.getPaddingTop(), safeGradientColors, null, Shader.TileMode.CLAMP);
    }

    /** 反转渐变颜色端点，供 RTL 水平渐变使用。 */
    @NonNull
    public static int[] reverseColorArray(@NonNull int[] originalArray) {
        ShapeValidation.requireNonNull(originalArray, "OriginalArray");

        // Returns a new array and leaves the input unchanged: {RED, GREEN, BLUE} becomes {BLUE,
        // GREEN, RED}.
        final int length = originalArray.length;
        // An empty input yields a fresh empty array rather than the same instance.
        if (length == 0) {
            return new int[0];
        }

        final int[] reversedArray = new int[length];
        for (int i = 0; i < length; i++) {
            reversedArray[i] = originalArray[length - 1 - i];
        }
        return reversedArray;
    }

    /**
     * 设置三色渐变
     */
    public TextColorHelper setGradientColors3(int startColor, int centerColor, int endColor) {
        return setGradientColorArray(new int[]{startColor, centerColor, endColor});
    }

    /**
     * 设置渐变颜色数组
     *
     * @param colors 渐变颜色数组
     * @return 当前 Helper 实例
     */
    public TextColorHelper setGradientColorArray(int[] colors) {
        // An array that fails the length check is ignored and the previous gradient stays. An
        // accepted array is stored by reference, so later edits to it change the gradient.
        if (ShapeValidation.checkIntArrayLength(colors, "TextGradientColors", 2)) {
            this.gradientColors = colors;
        }
        return this;
    }

    /**
     * 设置渐变方向
     *
     * @param orientation 渐变方向，使用 {@link #ORIENTATION_HORIZONTAL} 或 {@link #ORIENTATION_VERTICAL}
     * @return 当前 Helper 实例
     */
    public TextColorHelper setGradientOrientation(int orientation) {
        // Not validated; the value is used as is by createGradientShader and by the RTL check in
        // applyGradient.
        this.gradientOrientation = orientation;
        return this;


    }

    /**
     * 设置按下状态颜色，传 null 表示不启用该状态。
     */
    public TextColorHelper setPressedColor(Integer pressedColor) {
        // Takes effect only on the next createColorStateList or applyTextColor call; null drops
        // the pressed entry.
        this.pressedColor = pressedColor;
        return this;
    }

    /**
     * 设置 SELECTED 状态颜色，传 null 表示不启用该状态。
     */
    public TextColorHelper setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    /**
     * 设置描边颜色。
     */
    public TextColorHelper setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 设置描边宽度，单位为像素。
     */
    public TextColorHelper setStrokeSize(int strokeSize) {
        // The size passes through ShapeValidation.checkNonNegativeInt before being stored; a
        // stored 0 disables the stroke.
        this.strokeSize = ShapeValidation.checkNonNegativeInt(strokeSize, "TextStrokeSize", 0);
        return this;
    }

    /**
     * 创建 ColorStateList
     */
    public ColorStateList createColorStateList() {
        // With no state color set, a single-color list of defaultColor is returned and no arrays
        // are built.
        if (pressedColor == null && checkedColor == null && disabledColor == null && focusedColor == null && selectedColor == null) {
            return ColorStateList.valueOf(defaultColor);
        }

        // Six slots fit the five optional states plus the default entry, so i can never run past
        // the arrays.
        final int[][] states = new int[6][];
        final int[] colors = new int[6];
        int i = 0;
        // Order matters because a ColorStateList returns the color of the first spec the state
        // matches, so a view that is both pressed and disabled gets pressedColor.
        if (pressedColor != null) {
            states[i] = new int[]{android.R.attr.state_pressed};
            colors[i] = pressedColor;
            i++;
        }
        if (checkedColor != null) {
            states[i] = new int[]{android.R.attr.state_checked};
            colors[i] = checkedColor;
            i++;
        }
        if (disabledColor != null) {
            states[i] = new int[]{-android.R.attr.state_enabled};
            colors[i] = disabledColor;
            i++;
        }
        if (focusedColor != null) {
            states[i] = new int[]{android.R.attr.state_focused};
            colors[i] = focusedColor;
            i++;
        }
        if (selectedColor != null) {
            states[i] = new int[]{android.R.attr.state_selected};
            colors[i] = selectedColor;
            i++;
        }
        // The empty state set matches any state, so it must come last to act as the fallback.
        states[i] = new int[0];
        colors[i] = defaultColor;
        i++;
        // Trims unused slots: with only pressed and disabled set, i is 3 and the list becomes
        // {pressed}, {not enabled}, {} with their three colors.
        if (i != states.length) {
            final int[][] trimmedStates = new int[i][];
            final int[] trimmedColors = new int[i];
            System.arraycopy(states, 0, trimmedStates, 0, i);
            System.arraycopy(colors, 0, trimmedColors, 0, i);
            return new ColorStateList(trimmedStates, trimmedColors);
        }
        return new ColorStateList(states, colors);
    }

    /**
     * 构建描边文本
     * <p>
     * 使用 StrokeTextSpan 实现描边文本效果
     * </p>
     *
     * @param text 原始文本
     * @return 描边文本
     */
    public SpannableStringBuilder buildStrokedText(CharSequence text) {
        // The builder copies the incoming text; without a stroke it is returned with no span
        // added.
        final SpannableStringBuilder strokeText = new SpannableStringBuilder(text);

        StrokeTextSpan span = null;
        if (hasStroke()) {
            // The span is bound to the TextViewLayoutInfo created in the constructor.
            span = new StrokeTextSpan(renderer);
            span.strokeColor = strokeColor;
            span.setStrokeWidth(strokeSize);
        }

        if (span != null) {
            // Fill comes from defaultColor, and the span covers the whole text from index 0 to its
            // length.
            span.setFillColor(defaultColor);
            strokeText.setSpan(span, 0, strokeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return strokeText;
    }

    /**
     * 恢复纯色（清除渐变）
     */
    public void restoreSolidColor() {
        // 仅在无渐变时重置文本颜色
        if (!hasGradient()) {
            // With a gradient present the text color is left as is; since gradientColors is
            // cleared next, a later applyGradient call removes the shader.
            textView.setTextColor(defaultColor);
        }
        gradientColors = null;
        textView.postInvalidate();
    }

    /**
     * 清除描边
     * <p>
     * 恢复到普通文本
     * </p>
     */
    public void clearStroke() {
        // Only strokeColor is zeroed and strokeSize keeps its value, so setting a color again
        // restores the stroke on the next applyTextColor. Resetting the text to its plain String
        // drops every span, not only the stroke.
        strokeColor = 0;
        // 重新设置为普通文本
        textView.setText(textView.getText().toString(), TextView.BufferType.NORMAL);
    }

    /**
     * 获取 CHECKED 状态颜色。
     */
    @Nullable
    public Integer getCheckedColor() {
        return checkedColor;
    }

    /**
     * 获取默认文本颜色。
     */
    public int getDefaultColor() {
        return defaultColor;
    }

    /**
     * 获取 DISABLED 状态颜色。
     */
    @Nullable
    public Integer getDisabledColor() {
        return disabledColor;
    }

    /**
     * 获取 FOCUSED 状态颜色。
     */
    @Nullable
    public Integer getFocusedColor() {
        return focusedColor;
    }

    /**
     * 获取渐变颜色数组，未配置时返回 null。
     */
    @Nullable
    public int[] getGradientColors() {
        return gradientColors;
    }

    /**
     * 获取渐变方向。
     */
    public int getGradientOrientation() {
        return gradientOrientation;
    }

    /**
     * 获取按下状态颜色。
     */
    @Nullable
    public Integer getPressedColor() {
        return pressedColor;
    }

    /**
     * 获取 SELECTED 状态颜色。
     */
    @Nullable
    public Integer getSelectedColor() {
        return selectedColor;
    }

    /**
     * 获取描边颜色。
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * 获取描边宽度，单位为像素。
     */
    public int getStrokeSize() {
        return strokeSize;
    }

    /**
     * 应用文本颜色配置
     * <p>
     * 根据当前配置重建 ColorStateList，有描边时改用 Spannable 文本
     * </p>
     */
    public void applyTextColor() {
        // 有渐变时使默认颜色不透明
        if (hasGradient()) {
            // Forces full alpha on the stored defaultColor, so 0x80FF0000 becomes 0xFFFF0000 and
            // stays so for later calls.
            defaultColor |= 0xff000000; // 确保不透明
        }
        textView.setTextColor(createColorStateList());

        // 如果有描边，使用 Spannable 文本
        if (hasStroke()) {
            // Rebuilds from the text's String form, so any spans already on the text are replaced
            // by the stroke span.
            textView.setText(buildStrokedText(textView.getText().toString()), TextView.BufferType.SPANNABLE);
        }

        textView.postInvalidate();
    }

    /**
     * 检查是否启用渐变
     */
    public boolean hasGradient() {
        // A null or empty array counts as no gradient; the field is public, so either can be
        // assigned directly.
        return gradientColors != null && gradientColors.length > 0;
    }

    /**
     * 检查是否启用描边
     */
    public boolean hasStroke() {
        return strokeColor != 0 && strokeSize > 0;
    }

    /**
     * 应用文本渐变
     * <p>
     * 若当前未配置渐变，仅清除已有渐变 Shader，不主动重置文本颜色。
     * 负责处理 RTL 布局下的颜色反转逻辑
     * </p>
     *
     * @param view   目标 View
     * @param canvas 画布
     * @param paint  画笔
     */
    public void applyGradient(@NonNull View view, @NonNull Canvas canvas, Paint paint) {
        ShapeValidation.requireNonNull(view, "View");
        ShapeValidation.requireNonNull(canvas, "Canvas");
        ShapeValidation.requireNonNull(paint, "Paint");

        // Without a gradient only a LinearGradient shader is removed; any other shader on the
        // paint is kept.
        if (!hasGradient()) {
            if (paint.getShader() instanceof LinearGradient) {
                paint.setShader(null);
            }
            return;
        }

        int[] effectiveColors = gradientColors;
        // Endpoints are reversed only for exact ORIENTATION_HORIZONTAL in an RTL configuration, so
        // {RED, BLUE} draws BLUE at the left edge and RED at the right.
        if (gradientOrientation == ORIENTATION_HORIZONTAL && resolveLayoutDirection(view.getContext()) == View.LAYOUT_DIRECTION_RTL) {
            effectiveColors = reverseColorArray(gradientColors);
        }
        // A new shader is built on each call from the current canvas size and padding.
        final Shader laterShader = createGradientShader(view, canvas, gradientOrientation, effectiveColors);
        paint.setShader(laterShader);
    }

    public TextColorHelper setCheckedColor(Integer checkedColor) {
        this.checkedColor = checkedColor;
        return this;
    }

    /**
     * Also changes the stroke fill color and the solid color used by restoreSolidColor.
     */
    public TextColorHelper setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public TextColorHelper setDisabledColor(Integer disabledColor) {
        this.disabledColor = disabledColor;
        return this;
    }

    public TextColorHelper setFocusedColor(Integer focusedColor) {
        this.focusedColor = focusedColor;
        return this;
    }

    /**
     * 设置双色渐变
     *
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     * @return 当前 Helper 实例
     */
    public TextColorHelper setGradientColorPair(int startColor, int endColor) {
        // Delegates to setGradientColorArray, so the pair replaces any three-color gradient.
        return setGradientColorArray(new int[]{startColor, endColor});
    }
}
