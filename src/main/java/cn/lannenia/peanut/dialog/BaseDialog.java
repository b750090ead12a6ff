/*
 * Builds a styled dialog with a title, a message, an optional tip, a "not remind" row, custom
 * views and up to two bottom buttons. Builder-style setters only store values in fields and in the
 * four TextStyle objects. onCreate later reads all of them at once: it inflates the binding,
 * attaches the custom views, applies the styles and button settings, then runs initContent, the
 * listener's onDialogInit and the click wiring. Most settings therefore take effect only when set
 * before the first show. Button clicks report back through the DialogCallback set at construction
 * or with setListener.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.binding.DialogBaseBinding;
import app.dialog.support.DialogCallback;
import app.dialog.support.DialogViewHolder;
import app.statusbar.StatusBarHelper;
import app.util.DensityUtils;
import app.util.Logger2;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;

public abstract class BaseDialog extends AbsBaseDialog implements DialogViewHolder {
    /**
     * Built in the constructor with margins in dp, ordered left, top, right, bottom; apply
     * converts them to pixels.
     */
    public final TextStyle titleStyle, messageStyle, tipStyle, notHintStyle;
    public boolean showTip = false;
    public boolean showNegative = true;
    /**
     * Zero means unset; a non-zero value is passed straight to setTextColor, so it is a color
     * value, not a resource id.
     */
    public int negativeTextColor;
    public CharSequence negativeText;
    public boolean canceledOnTouchOutside;
    public boolean showBottom;
    public Drawable positiveBackground;
    public CharSequence positiveText;
    public DialogBaseBinding binding;
    public boolean showPositive = true;
    public View customView;
    public View topCustomView;
    public boolean cancelable = true;
    public FrameLayout topCustomLayout;
    public FrameLayout customViewLayout;
    public FrameLayout notHintLayout;
    public DialogCallback listener;
    public final int orientation = 4;
    /**
     * Set by onShowHookSetCenter; while true, onCreate neither forces the title centered on large
     * screens nor centers a title that has no message.
     */
    public boolean gravityOverridden = false;
    public boolean notHintVisible = false;
    public boolean notHintDefault = true;
    /**
     * Written only by onNotHintClick and passed to the listener there; setupNotHint leaves it
     * unchanged.
     */
    public boolean notHintChecked = false;
    public boolean trackEnabled = false;

    /**
     * 不再提醒布局的对齐方式
     */
    public int contentGravity = Gravity.CENTER;

    public boolean dismissOnClick = true;
    public Size size;
    /**
     * Pixel widths for the two buttons when both are shown; zero keeps the width from the layout
     * and lets adjustButtonLayout run.
     */
    public int negativeWidth = 0;
    public int positiveWidth = 0;

    public final void onShowHook() {

    }

    public BaseDialog(@NonNull Context context) {
        this(context, null);
    }

    public BaseDialog(@NonNull Context context, DialogCallback listener) {
        this(context, R.style.no_background_dialog, listener);
    }

    /**
     * The styles are built before init() so a subclass hook can adjust them. init() runs inside
     * this super constructor, so subclass field initializers have not run yet when it is called.
     */
    public BaseDialog(@NonNull Context context, int themeResId, DialogCallback listener) {
        super(context, themeResId);
        setListener(listener);
        boolean centerText = getContext().getResources().getBoolean(R.bool.dialog_text_center);
        titleStyle = new TextStyle(17, "", true, R.color.color_333333, centerText,
                new int[]{20, getContext().getResources().getInteger(R.integer.dialog_title_margin_top), 20, 0});
        messageStyle = new TextStyle(14, "", false, R.color.color_666666, centerText,
                new int[]{20, getContext().getResources().getInteger(R.integer.dialog_message_margin_top), 20, 0});
        tipStyle = new TextStyle(12, "", false, R.color.color_aaaaaa, true, new int[]{20, 10, 20, 0});
        notHintStyle = new TextStyle(12, context.getString(R.string.txt_not_remind), false, R.color.color_666666, centerText, new int[]{5, 0, 0, 0});

        init();
    }

    @Override
    public void setTitle(int title) {
        // Resolves the string resource and stores it in titleStyle; the view is updated only when
        // onCreate applies the style.
        setTitleText(context.getText(title));
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        setTitleText(title);
    }

    public BaseDialog setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Zero keeps the layout's background; any other resource replaces the content background and
     * clears bgView in onCreate.
     */
    @DrawableRes
    public int getBackgroundRes() {
        return 0;
    }

    /**
     * Only stores the flag; onCreate passes it to Dialog.setCancelable.
     */
    public BaseDialog setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logVerbose("common_popup_tag", "this dialog: " + this.getClass().getName());
        // Clipping to the background outline makes children follow the content background's shape,
        // such as rounded corners.
        binding = DialogBaseBinding.inflate(getLayoutInflater());
        binding.contentLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        binding.contentLayout.setClipToOutline(true);
        setContentView(binding.getRoot());

        customViewLayout = findViewById(R.id.custom_view);
        topCustomLayout = findViewById(R.id.fl_top_custom);

        if (topCustomView != null) {
            topCustomLayout.removeAllViews();
            topCustomLayout.setVisibility(View.VISIBLE);
            topCustomLayout.addView(topCustomView);
        }
        // A non-zero layout id wins over a view from setCustomView. inflate with a root attaches
        // the layout and returns the root, so customView then holds customViewLayout itself, not
        // the inflated child.
        if (getLayoutId() != 0) {
            customViewLayout.removeAllViews();
            customViewLayout.setVisibility(View.VISIBLE);
            customView = LayoutInflater.from(context).inflate(getLayoutId(), customViewLayout);
        } else if (customView != null) {
            customViewLayout.removeAllViews();
            customViewLayout.setVisibility(View.VISIBLE);
            customViewLayout.addView(customView);
        }

        int backgroundRes = getBackgroundRes();
        if (backgroundRes != 0) {
            // Clearing bgView's background and image keeps the old decoration from showing over
            // the replacement background.
            if (binding.contentLayout != null) {
                binding.contentLayout.setBackgroundResource(backgroundRes);
                binding.bgView.setBackgroundResource(0);
                binding.bgView.setImageResource(0);
            }
        }

        // Runs before titleStyle.apply so that the forced centering reaches the view.
        if (UiUtils.isLargeScreen(getContext()) && !gravityOverridden) {
            titleStyle.center = true;
        }

        titleStyle.apply(binding.tvTitle);
        messageStyle.apply(binding.tvMessage);
        if (showTip) {
            binding.tvBottomHint.setVisibility(View.VISIBLE);
            tipStyle.apply(binding.tvBottomHint);
        } else {
            binding.tvBottomHint.setVisibility(View.GONE);
        }
        binding.tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        setupNotHint(notHintVisible, notHintDefault, contentGravity);
        // 如果标题存在内容, 并且内容为空, 让标题居中
        if (!gravityOverridden && !TextUtils.isEmpty(binding.tvTitle.getText().toString()) && TextUtils.isEmpty(binding.tvMessage.getText().toString())) {
            binding.tvTitle.setGravity(Gravity.CENTER);
        }
        applyTexts();
        binding.ivClose.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        // The cancel flags are applied here because the setters only store them.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The subclass fills its content before the listener's onDialogInit, so the listener sees
        // the finished views; click handlers are bound last.
        initContent(this);
        if (listener != null) {
            listener.onDialogInit(this);
        }

        if (trackEnabled) {
            StatusBarHelper.INSTANCE.updateDialogStatusBar(this);
        }
        bindClickListeners();

    }

    /**
     * When true, onCreate passes this dialog to StatusBarHelper.updateDialogStatusBar.
     */
    public BaseDialog setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        return this;
    }

    public abstract void initContent(DialogViewHolder viewHolder);

    /**
     * An empty negativeText or positiveText keeps the layout's label. On large screens the method
     * returns before any button is resized.
     */
    public final void applyTexts() {

        if (!TextUtils.isEmpty(negativeText)) {
            binding.bottomButton.cancel.setText(negativeText);
        }
        if (negativeTextColor != 0) {
            binding.bottomButton.cancel.setTextColor(negativeTextColor);
        }
        binding.bottomButton.cancel.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(positiveText)) {
            binding.bottomButton.confirm.setText(positiveText);
        }
        if (positiveBackground != null) {
            binding.bottomButton.confirm.setBackground(positiveBackground);
        }
        binding.bottomButton.confirm.setVisibility(showPositive ? View.VISIBLE : View.GONE);
        if (UiUtils.isLargeScreen(getContext())) {
            return;
        }
        // With both buttons shown, an explicit width resizes that button to it with a 44 dp height
        // and skips the chain. For example, negativeWidth 300 with positiveWidth 0 sizes only
        // cancel, and confirm keeps its layout size.
        if (showNegative && showPositive) {
            if (negativeWidth != 0) {
                setViewSize(binding.bottomButton.cancel, negativeWidth, DensityUtils.dpToPx(context, 44));
            }
            if (positiveWidth != 0) {
                setViewSize(binding.bottomButton.confirm, positiveWidth, DensityUtils.dpToPx(context, 44));
            }
            if (negativeWidth != 0 || positiveWidth != 0) {
                return;
            }
            adjustButtonLayout();

        } else {
            // When at most one button is shown, cancel is chosen if it is visible, otherwise
            // confirm, even when confirm is hidden as well.
            View targetButton = showNegative ? binding.bottomButton.cancel : binding.bottomButton.confirm;
            // Without a size from setSize, the single button becomes 200 dp by 42 dp; a set size
            // is used as pixels.
            if (size == null) {
                setViewSize(targetButton, DensityUtils.dpToPx(context, 200), DensityUtils.dpToPx(getContext(), 42));
            } else {
                setViewSize(targetButton, size.getWidth(), size.getHeight());
            }
        }
    }

    /**
     * Called from onCreate; it can be called again because it first clears the container, so rows
     * never stack up.
     */
    public final void setupNotHint(Boolean notHintVisible, boolean notHintDefault, int gravity) {
        if (notHintLayout == null) {
            notHintLayout = findViewById(R.id.notHintFl);
        }
        if (notHintLayout.getChildCount() > 0) {
            notHintLayout.removeAllViews();
        }
        if (notHintVisible) {
            // inflate with a root returns the root, so notHintRoot is the FrameLayout itself and
            // the click listener covers the whole row.
            View notHintRoot = LayoutInflater.from(notHintLayout.getContext()).inflate(R.layout.dialog_base_not_hint, notHintLayout);
            LinearLayout contentLayout = notHintRoot.findViewById(R.id.content_layout);
            contentLayout.setGravity(gravity);
            ImageView notHintIv = notHintRoot.findViewById(R.id.notHintIv);
            TextView notHintTv = notHintRoot.findViewById(R.id.notHintTv);
            notHintStyle.apply(notHintTv);
            // The icon starts in the state given by notHintDefault; notHintChecked is not set from
            // it here.
            notHintIv.setSelected(notHintDefault);
            notHintRoot.setOnClickListener(v -> onNotHintClick(notHintIv, v));
            if (notHintLayout.getVisibility() != View.VISIBLE) {
                notHintLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (notHintLayout.getVisibility() != View.GONE) {
                notHintLayout.setVisibility(View.GONE);
            }
            notHintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // refreshSize runs before super.show, which triggers onCreate on the first show; the views
        // looked up afterwards therefore exist.
        refreshSize();
        super.show();
        if (UiUtils.isLargeScreen(getContext())) {
            View lineView = findViewById(R.id.lineView);
            if (lineView != null) {
                // The divider shows only when both the stored title and message texts are
                // non-empty, judged from the styles, not the views.
                lineView.setVisibility(!TextUtils.isEmpty(titleStyle.text) && !TextUtils.isEmpty(messageStyle.text) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows the dialog and hands it back, for a caller that keeps it.
     */
    public BaseDialog showAndReturn() {
        show();
        return this;
    }

    public BaseDialog setMessageText(CharSequence messageText) {
        // Stored only; the message view picks it up in onCreate through messageStyle.apply.
        messageStyle.text = messageText;
        return this;
    }

    /**
     * Read by applyTexts only in the single-button case, with width and height in pixels.
     */
    public void setSize(Size size) {
        this.size = size;
    }

    /**
     * The message text is read as HTML when the dialog is created.
     */
    public BaseDialog setMessageHtml(boolean html) {
        messageStyle.isHtml = html;
        return this;
    }

    /**
     * Interpreted as dp by TextStyle.apply.
     */
    public BaseDialog setMessageSize(int messageSize) {
        messageStyle.textSize = messageSize;
        return this;
    }

    /**
     * A color resource id, resolved with ContextCompat when the style is applied.
     */
    public BaseDialog setMessageColor(@ColorRes int messageColor) {
        messageStyle.color = messageColor;
        return this;
    }

    public BaseDialog setMessageBold(boolean messageBold) {
        messageStyle.bold = messageBold;
        return this;
    }

    /**
     * Besides setting the title center flag, marks the gravity as caller-chosen so onCreate leaves
     * it alone.
     */
    public BaseDialog onShowHookSetCenter(boolean show) {
        this.gravityOverridden = true;
        this.titleStyle.center = show;
        return this;
    }

    /** onShowHookSetCenter under the name the dialogs' callers use. */
    public BaseDialog setTitleCenter(boolean center) {
        return onShowHookSetCenter(center);
    }

    public BaseDialog setMessageCenter(boolean center) {
        messageStyle.center = center;
        return this;
    }

    public BaseDialog setNegativeWidth(int negativeWidth) {
        this.negativeWidth = negativeWidth;
        return this;
    }

    public BaseDialog setPositiveWidth(int positiveWidth) {
        this.positiveWidth = positiveWidth;
        return this;
    }

    public BaseDialog setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public abstract int getLayoutId();

    /**
     * Only a four-element array is taken, in dp as left, top, right, bottom; null or any other
     * length is ignored. The array is kept by reference, not copied.
     */
    public BaseDialog setMessagePadding(int[] messageMargin) {
        if (messageMargin != null && messageMargin.length == 4) {
            messageStyle.margins = messageMargin;
        }
        return this;
    }

    public BaseDialog setTitlePadding(int[] titleMargin) {
        if (titleMargin != null && titleMargin.length == 4) {
            titleStyle.margins = titleMargin;
        }
        return this;
    }

    /**
     * Null keeps the layout's background on the confirm button.
     */
    public BaseDialog setPositiveBackground(Drawable positiveBackground) {
        this.positiveBackground = positiveBackground;
        return this;
    }

    public BaseDialog setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    /**
     * Added into topCustomLayout in onCreate, which also makes that container visible.
     */
    public BaseDialog setTopCustomView(View view) {
        this.topCustomView = view;
        return this;
    }

    public BaseDialog setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public BaseDialog setTitleText(CharSequence titleText) {
        titleStyle.text = titleText;
        return this;
    }

    public BaseDialog setListener(DialogCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * When a subclass returns false, a positive click neither dismisses nor notifies the listener.
     */
    public boolean canConfirm() {
        return true;
    }


    public BaseDialog setDismissible(boolean dismissible) {
        this.fixedSize = dismissible;
        return this;
    }

    public BaseDialog setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public BaseDialog setShowNegative(boolean showNegative) {
        this.showNegative = showNegative;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Used only when getLayoutId returns zero.
     */
    public BaseDialog setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public BaseDialog setShowPositive(boolean showPositive) {
        this.showPositive = showPositive;
        return this;
    }

    /**
     * Unlike setNegativeTextColor, this takes a color resource id, because TextStyle.apply
     * resolves it with ContextCompat.
     */
    public BaseDialog setTitleColor(int titleColor) {
        titleStyle.color = titleColor;
        return this;
    }

    public BaseDialog setTitleSize(int titleSize) {
        titleStyle.textSize = titleSize;
        return this;
    }

    public BaseDialog setTitleBold(boolean titleBold) {
        titleStyle.bold = titleBold;
        return this;
    }

    public BaseDialog setTipText(CharSequence tipText) {
        tipStyle.text = tipText;
        return this;
    }

    /**
     * Read in onCreate by setupNotHint; the row gravity stays as contentGravity.
     */
    public BaseDialog setNotHint(boolean visible, boolean defaultChecked) {
        this.notHintVisible = visible;
        this.notHintDefault = defaultChecked;
        return this;
    }

    public BaseDialog setNotHintWithGravity(boolean visible, boolean defaultChecked, int textGravity) {
        this.notHintVisible = visible;
        this.notHintDefault = defaultChecked;
        this.contentGravity = textGravity;
        return this;
    }

    public BaseDialog setNotHintText(CharSequence text) {
        notHintStyle.text = text;
        return this;
    }

    public BaseDialog setNotHintSize(int size) {
        notHintStyle.textSize = size;
        return this;
    }

    public BaseDialog setNotHintColor(int color) {
        notHintStyle.color = color;
        return this;
    }

    public BaseDialog setNotHintBold(boolean bold) {
        notHintStyle.bold = bold;
        return this;
    }

    public BaseDialog setNotHintCenter(boolean center) {
        notHintStyle.center = center;
        return this;
    }

    /**
     * When false, onCreate hides the tip view even if tip text is set.
     */
    public BaseDialog setShowTip(boolean showTip) {
        this.showTip = showTip;
        return this;
    }

    public int getContentPadding() {
        return 0;
    }

    public int getBottomPadding() {
        return 0;
    }

    @Override
    public View getRootView() {
        return binding.contentLayout;
    }

    @Override
    public TextView getTitleView() {
        return binding.tvTitle;
    }

    /**
     * Returns the same view as getTitleView.
     */
    @Override
    public TextView getTitleView2() {
        return getTitleView();
    }

    @Override
    public TextView getSubtitleView() {
        return binding.tvMessage;
    }

    @Override
    public TextView getConfirmView() {
        return binding.bottomButton.confirm;
    }

    @Override
    public TextView getCancelView() {
        return binding.bottomButton.cancel;
    }

    /**
     * Returns the container, not the customView field.
     */
    @Override
    public View getCustomView() {
        return customViewLayout;
    }

    @Override
    public View getIconView() {
        return topCustomLayout;
    }

    /**
     * Toggles the icon's selection, then sets notHintChecked to the opposite of the new selection
     * state and passes that value to the listener's onLoadingChanged.
     */
    public final void onNotHintClick(ImageView notHintIv, View v) {
        notHintIv.setSelected(!notHintIv.isSelected());
        notHintChecked = !notHintIv.isSelected();
        if (listener != null) {
            listener.onLoadingChanged(notHintChecked);
        }

    }

    /**
     * Calls refreshSize, then show, which calls refreshSize again before showing.
     */
    public BaseDialog showRefreshed() {
        refreshSize();
        show();
        return this;
    }

    /**
     * An inner, non-static class, so apply resolves colors and dp sizes with the enclosing
     * dialog's context.
     */
    public class TextStyle {
        public CharSequence text;
        public int textSize;
        public boolean bold;
        public boolean center;
        @ColorRes
        public int color;
        public int[] margins;
        public boolean isHtml;
        /**
         * A Gravity value; when set (non-zero) it is used in place of the center flag.
         */
        public int gravity;

        public TextStyle(int size, CharSequence text, boolean isBold, int color, boolean isCenter, int[] margins) {
            this.textSize = size;
            this.text = text;
            this.bold = isBold;
            this.color = color;
            this.center = isCenter;
            this.margins = margins;
        }

        /** The center flag under the name the room settings' dialogs give it. */
        public boolean isCenter() {
            return center;
        }

        public void setCenter(boolean isCenter) {
            this.center = isCenter;
        }

        /**
         * Empty text (null or "") hides the view; text is parsed as HTML only when isHtml is set
         * and text is not null.
         */
        public void apply(TextView textView) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            textView.setTextColor(ContextCompat.getColor(context, color));
            textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setText(isHtml && text != null ? Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY) : text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

            // Gravity precedence: an explicit non-zero gravity, then center as CENTER_HORIZONTAL,
            // otherwise START.
            if (gravity != 0) {
                textView.setGravity(gravity);
            } else if (center) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                textView.setGravity(Gravity.START);
            }
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // Margins are applied only under ConstraintLayout or LinearLayout params; other
            // parents keep their margins, and margins must hold four entries.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams messageParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                messageParams.leftMargin = DensityUtils.dpToPx(context, margins[0]);
                messageParams.topMargin = DensityUtils.dpToPx(context, margins[1]);
                messageParams.rightMargin = DensityUtils.dpToPx(context, margins[2]);
                messageParams.bottomMargin = DensityUtils.dpToPx(context, margins[3]);
                textView.setLayoutParams(messageParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                messageParams.leftMargin = DensityUtils.dpToPx(context, margins[0]);
                messageParams.topMargin = DensityUtils.dpToPx(context, margins[1]);
                messageParams.rightMargin = DensityUtils.dpToPx(context, margins[2]);
                messageParams.bottomMargin = DensityUtils.dpToPx(context, margins[3]);
                textView.setLayoutParams(messageParams);
            }
        }
    }

    @Nullable
    public Object getConfirmData() {
        return null;
    }

    public final void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Clearing dimensionRatio and matchConstraintMaxWidth stops the layout's ratio or cap from
        // overriding the new size. Other params types get only the width, and the height argument
        // is ignored.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) layoutParams);
            params.dimensionRatio = "";
            params.matchConstraintMaxWidth = 0;
            params.height = height;
            params.width = width;
        } else {
            layoutParams.width = width;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Both buttons must have ConstraintLayout params, or the casts throw. Width 0 with weight 1
     * splits the remaining width equally. For example, a 300 dp row with no other margins leaves
     * 300 − 25 − 25 − 15 = 235 dp, giving each button 117.5 dp.
     */
    public final void adjustButtonLayout() {
        int marginDp = 15;
        int fullMargin = DensityUtils.dpToPx(context, 25);
        int halfMargin = DensityUtils.dpToPx(context, marginDp);
        ConstraintLayout.LayoutParams negativeParams = (ConstraintLayout.LayoutParams) binding.bottomButton.cancel.getLayoutParams();
        ConstraintLayout.LayoutParams positiveParams = (ConstraintLayout.LayoutParams) binding.bottomButton.confirm.getLayoutParams();
        negativeParams.width = 0;
        positiveParams.width = 0;
        negativeParams.horizontalWeight = 1;
        positiveParams.horizontalWeight = 1;
        negativeParams.setMarginStart(fullMargin);
        positiveParams.setMarginEnd(fullMargin);
        negativeParams.setMarginEnd(halfMargin);
        negativeParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
        positiveParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
        binding.bottomButton.cancel.setLayoutParams(negativeParams);
        binding.bottomButton.confirm.setLayoutParams(positiveParams);
    }

    private void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.bottomButton.cancel.setOnClickListener(this::onNegativeClick);
        binding.bottomButton.confirm.setOnClickListener(this::onPositiveClick);
    }

    private void onPositiveClick(View it) {
        // The dialog is dismissed before the listener is called, so onConfirmWithData runs with
        // the dialog already closed when dismissOnClick is set.
        if (canConfirm()) {
            if (dismissOnClick) {
                dismiss();
            }
            if (listener != null) {
                listener.onConfirmWithData(getConfirmData());
            }
        }
    }

    public final void onNegativeClick(View it) {
        // Respects dismissOnClick just like the positive button; the listener's onCancelClick is
        // called either way.
        if (dismissOnClick) {
            dismiss();
        }
        if (listener != null) {
            listener.onCancelClick();
        }
    }

    public final void onCloseClick(View view) {
        // Dismisses regardless of dismissOnClick, then notifies the listener through onShow.
        dismiss();
        if (listener != null) {
            listener.onShow();
        }
    }
}
