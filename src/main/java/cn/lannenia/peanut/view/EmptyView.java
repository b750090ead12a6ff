/*
 * Shows one of two states, an empty state and an error state, each built from an icon, a message
 * and a button inflated from R.layout.empty_view. Each state's look lives in its own ViewConfig.
 * config comes from XML attributes or code defaults, and errorConfig comes from fixed resources.
 * applyConfig copies one of them onto the shared views when showEmptyState or showErrorState makes
 * this view visible. inErrorState records which config is on screen: setters always write to their
 * own config but refresh the views only while that config is showing, and clicks go to the
 * listener the same flag selects.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import cn.lannenia.peanut.R;

import span.EmptyStateHandler;

/**
 * 空布局自定义View
 */
public class EmptyView extends FrameLayout implements EmptyStateHandler {

    /**
     * 空布局配置类
     */
    private class ViewConfig {

        /**
         * A drawable resource id; 0 makes applyConfig keep whatever image the icon view already
         * shows.
         */
        private int emptyIcon = 0;
        /**
         * Empty or null text hides the message whatever emptyTextVisible says.
         */
        private CharSequence emptyText = "";
        /**
         * Colours are stored as resolved colour values and sizes as pixels, ready for setTextColor
         * and pixel-unit setTextSize.
         */
        private int emptyTextColor;
        private int emptyTextSize;
        private boolean emptyTextVisible = true;
        private CharSequence buttonText = "";
        private int buttonTextColor = 0;
        private int buttonTextSize;
        private boolean buttonVisible = true;

        /**
         * The button shows only with non-empty text and the visible flag set, so the code-default
         * empty config, whose button text is empty, hides it.
         */
        private boolean isButtonShown() {
            return !TextUtils.isEmpty(buttonText) && buttonVisible;
        }

        private boolean isEmptyTextShown() {
            return emptyTextVisible && !TextUtils.isEmpty(emptyText);
        }
    }

    /**
     * 错误布局配置
     */
    private ViewConfig errorConfig;

    /**
     * 默认布局配置
     */
    private ViewConfig config = null;

    /**
     * 设置按钮点击事件接口
     */
    public interface EmptyActionListener {
        /**
         * 默认状态下点击图标的回调
         */
        void onRetry();

        /**
         * 默认状态下点击按钮的回调
         */
        void onAction();
    }

    /**
     * 设置错误点击事件回调
     */
    public interface ErrorActionListener {
        /**
         * Called when the button is clicked while the error state is showing.
         */
        void onErrorAction();
    }

    private ImageView iconView;
    private TextView emptyTextView;
    private TextView buttonView;
    /**
     * True from showErrorState until the next showEmptyState. It selects which config the setters
     * refresh and which listener a click reaches.
     */
    private boolean inErrorState;
    private EmptyActionListener actionListener;
    private ErrorActionListener errorActionListener;

    /**
     * The background belongs to neither config, so it stays the same in both states.
     */
    public void setButtonBackGround(int res) {
        buttonView.setBackgroundResource(res);
    }

    public void setButtonBackGround(Drawable d) {
        buttonView.setBackground(d);
    }

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @Override
    public void hide() {
        // GONE takes the view out of layout as well as out of sight.
        setVisibility(GONE);
    }

    public void hideEmpty() {
        hide();
    }

    @Override
    public void showError() {
        showErrorState();
    }

    private void bindClickListeners() {
        // Both handlers check inErrorState when the click happens, so the state showing at that
        // moment picks the callback.
        buttonView.setOnClickListener(this::onActionClick);
        iconView.setOnClickListener(this::onRetryClick);
    }

    private void findViews() {
        // These ids must exist in R.layout.empty_view; every setter uses these fields without a
        // null check.
        emptyTextView = findViewById(R.id.tv_empty);
        iconView = findViewById(R.id.iv_empty);
        buttonView = findViewById(R.id.button);
    }

    /**
     * 创建空布局配置
     */
    private ViewConfig createEmptyConfig() {
        ViewConfig config = new ViewConfig();
        // Button and message text stay empty, so with no XML attributes only the icon shows until
        // setEmptyText or setButtonText supplies text.
        config.emptyIcon = R.drawable.default_img_no_wifi;
        config.buttonText = "";
        config.buttonTextColor = Color.WHITE;
        config.buttonTextSize = resolveDimension(R.dimen.dimen_15_dp);
        config.emptyTextColor = resolveColor(R.color.color_999999);
        config.emptyTextSize = resolveDimension(R.dimen.dimen_14_dp);
        return config;
    }

    public TextView getButton() {
        return buttonView;
    }

    public TextView getEmptyTextView() {
        return emptyTextView;
    }

    /**
     * 创建错误布局配置
     */
    private ViewConfig createErrorConfig() {
        ViewConfig config = new ViewConfig();
        config.emptyIcon = R.drawable.default_img_no_wifi;
        // Unlike the empty defaults, the error state shows a retry button and a message, both from
        // string resources.
        config.buttonText = resolveString(R.string.loading_retry);
        config.buttonTextColor = Color.WHITE;
        config.buttonTextSize = resolveDimension(R.dimen.dimen_15_dp);
        config.emptyText = resolveString(R.string.net_gardanex);
        config.emptyTextColor = resolveColor(R.color.color_999999);
        config.emptyTextSize = resolveDimension(R.dimen.dimen_14_dp);
        return config;
    }

    private int resolveColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    private String resolveString(int in) {
        return this.getResources().getString(in);
    }

    private int resolveDimension(int in) {
        // Returns whole pixels, matching the pixel unit that applyConfig passes to setTextSize.
        return getResources().getDimensionPixelSize(in);
    }

    private void init(@Nullable AttributeSet attrs) {
        // The order matters: the views must be found before any config is applied, and
        // readAttributes must set config before applyConfig reads it.
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this);
        findViews();
        readAttributes(attrs);
        bindClickListeners();
        applyConfig(config);
        // The error config is always built from resources; XML attributes affect only the empty
        // state.
        errorConfig = createErrorConfig();
        // The view starts hidden until a show call.
        hide();
    }

    /**
     * 通过配置类来初始化View显示
     *
     * @param config {@link #config}
     */
    private void applyConfig(ViewConfig config) {

        // Each part is either shown or set to GONE on every apply, so switching states never
        // leaves the other state's text or button visible.
        if (config.isEmptyTextShown()) {
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(config.emptyText);
            emptyTextView.setTextColor(config.emptyTextColor);
            emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.emptyTextSize);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }

        if (config.isButtonShown()) {
            buttonView.setVisibility(VISIBLE);
            buttonView.setText(config.buttonText);
            buttonView.setTextColor(config.buttonTextColor);
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.buttonTextSize);
        } else {
            buttonView.setVisibility(View.GONE);
        }

        // An icon id of 0 leaves the previous image in place rather than clearing it.
        if (config.emptyIcon != 0) {
            iconView.setImageResource(config.emptyIcon);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes replace the code defaults entirely. A text attribute that is not set
            // gives null, which hides that part.
            config = new ViewConfig();
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);
            // Attributes are read by their position in the EmptyView styleable; position 1 is not
            // read here.
            config.emptyIcon = a.getResourceId(5, R.drawable.default_img_no_wifi);
            config.buttonText = a.getText(0);
            config.buttonTextColor = a.getColor(2, Color.WHITE);
            config.buttonTextSize = a.getDimensionPixelSize(3,
                    resolveDimension(R.dimen.dimen_15_dp));
            config.buttonVisible = a.getBoolean(4, true);

            config.emptyText = a.getText(6);
            config.emptyTextColor = a.getColor(7,
                    resolveColor(R.color.color_999999));
            config.emptyTextSize = a.getDimensionPixelSize(8,
                    resolveDimension(R.dimen.dimen_14_dp));
            config.emptyTextVisible = a.getBoolean(9, true);
            // The TypedArray is recycled only after the last read from it.
            a.recycle();
        } else {
            config = createEmptyConfig();
        }
    }

    private void onActionClick(View view) {
        // The button serves both states: onErrorAction in the error state, onAction otherwise.
        if (inErrorState) {
            if (errorActionListener != null)
                errorActionListener.onErrorAction();
        } else {
            if (actionListener != null)
                actionListener.onAction();
        }
    }

    private void onRetryClick(View view) {
        // Clicking the icon calls onRetry only in the empty state; in the error state it does
        // nothing.
        if (!inErrorState && actionListener != null) {
            actionListener.onRetry();
        }
    }

    @Override
    public void showEmpty() {
        showEmptyState();
    }

    public void showEmptyState() {
        setVisibility(View.VISIBLE);
        inErrorState = false;
        // Reapplies the whole config, so colour and size changes made since the last show take
        // effect here.
        applyConfig(config);
    }

    private void showErrorState() {
        setVisibility(View.VISIBLE);
        inErrorState = true;
        // Likewise reapplies every error setting, including any changed while the empty state was
        // showing.
        applyConfig(errorConfig);
    }

    /**
     * 设置按钮显示的文案
     *
     * @param buttonText 文案
     */
    public void setButtonText(CharSequence buttonText) {
        // The text is stored even while the error state shows and appears at the next
        // showEmptyState.
        config.buttonText = buttonText;
        if (!inErrorState) {
            buttonView.setText(buttonText);
            buttonView.setVisibility(config.isButtonShown() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置按钮文字颜色
     *
     * @param color 颜色资源id
     */
    public void setButtonTextColor(@ColorRes int color) {
        // Only stored; it reaches the button at the next showEmptyState, not while the button is
        // on screen.
        config.buttonTextColor = resolveColor(color);
    }

    /**
     * 设置按钮文字大小
     *
     * @param size 尺寸资源id
     */
    public void setButtonTextSize(@DimenRes int size) {
        // Only stored, like the colour; it applies at the next showEmptyState.
        config.buttonTextSize = resolveDimension(size);
    }

    /**
     * 设置按钮是否显示
     *
     * @param visible true: 显示
     */
    public void setButtonVisibility(boolean visible) {
        config.buttonVisible = visible;
        if (!inErrorState) {
            buttonView.setVisibility(config.isButtonShown() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置空页面icon
     *
     * @param resId 本地icon id
     */
    public void setEmptyIcon(int resId) {
        // Stored for the next showEmptyState and applied at once only if the empty state is
        // showing.
        config.emptyIcon = resId;
        if (!inErrorState) {
            iconView.setImageResource(resId);
        }
    }

    /**
     * 设置空页面icon大小
     */
    public void setEmptyImageSize(@DimenRes int size) {
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Width and height take the same size, so the icon box is square. Unlike the other
        // setters, this one changes the view directly and affects both states.
        layoutParams.height = resolveDimension(size);
        layoutParams.width = resolveDimension(size);
        iconView.setLayoutParams(layoutParams);
    }

    /**
     * 设置空页面文案
     *
     * @param emptyText 文案
     */
    public void setEmptyText(CharSequence emptyText) {
        config.emptyText = emptyText;
        if (!inErrorState) {
            emptyTextView.setText(emptyText);
            emptyTextView.setVisibility(config.isEmptyTextShown() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置空列表页面文字颜色
     *
     * @param color 颜色资源id
     */
    public void setEmptyTextColor(@ColorRes int color) {
        // Only stored; it applies at the next showEmptyState.
        config.emptyTextColor = resolveColor(color);
    }

    /**
     * 设置空列表页面文字大小
     *
     * @param size 尺寸资源id
     */
    public void setEmptyTextSize(@DimenRes int size) {
        // Only stored; it applies at the next showEmptyState.
        config.emptyTextSize = resolveDimension(size);
    }

    /**
     * 设置错误页面按钮文案
     *
     * @param buttonText 文案
     */
    public void setErrorButtonText(CharSequence buttonText) {
        // Mirrors setButtonText for errorConfig: always stored, shown at once only in the error
        // state.
        errorConfig.buttonText = buttonText;
        if (inErrorState) {
            buttonView.setText(buttonText);
            buttonView.setVisibility(errorConfig.isButtonShown() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置错误页面按钮是否显示
     *
     * @param visible true: 显示
     */
    public void setErrorButtonTextVisible(boolean visible) {
        // With empty button text the button stays hidden even when visible is true.
        errorConfig.buttonVisible = visible;
        if (inErrorState) {
            buttonView.setVisibility(errorConfig.isButtonShown() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置错误页面icon
     *
     * @param resId 本地icon id
     */
    public void setErrorIcon(int resId) {
        // Stored for the next showErrorState and applied at once only if the error state is
        // showing.
        errorConfig.emptyIcon = resId;
        if (inErrorState) {
            iconView.setImageResource(resId);
        }
    }

    /**
     * 设置错误页面文案
     *
     * @param emptyText 文案
     */
    public void setErrorText(CharSequence emptyText) {
        // Null or empty text hides the message the next time the error state is refreshed.
        errorConfig.emptyText = emptyText;
        if (inErrorState) {
            emptyTextView.setText(emptyText);
            emptyTextView.setVisibility(errorConfig.isEmptyTextShown() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置错误页面文案是否显示
     *
     * @param visible true: 显示
     */
    public void setErrorTextVisible(boolean visible) {
        errorConfig.emptyTextVisible = visible;
        if (inErrorState) {
            emptyTextView.setVisibility(errorConfig.isEmptyTextShown() ? VISIBLE : GONE);
        }
    }

    /**
     * Overloads View.setOnClickListener rather than replacing it, so a plain OnClickListener set
     * on this view is separate from these callbacks.
     */
    public void setOnClickListener(EmptyActionListener listener) {
        actionListener = listener;
    }

    public void setOnErrorCLickListener(ErrorActionListener listener) {
        errorActionListener = listener;
    }

    /**
     * 设置空列表页面文案是否显示
     *
     * @param visible true: 显示
     */
    public void setTvEmptyVisibility(boolean visible) {
        // Same rule as setButtonVisibility, applied to the empty state's message.
        config.emptyTextVisible = visible;
        if (!inErrorState) {
            emptyTextView.setVisibility(config.isEmptyTextShown() ? VISIBLE : GONE);
        }
    }

    /**
     * 默认值
     */
    private interface DefaultValues {
        int defaultEmptyText = R.string.noData;
        int defaultEmptyIcon = R.drawable.default_img_no_wifi;
        int defaultEmptyTextSize = R.dimen.dimen_14_dp;
        int defaultEmptyTextColor = R.color.color_999999;
        int defaultButtonTextSize = R.dimen.dimen_15_dp;
        int defaultErrorText = R.string.net_gardanex;
        int defaultErrorIcon = R.drawable.default_img_no_wifi;
        int defaultButtonText = R.string.loading_retry;
    }
}
