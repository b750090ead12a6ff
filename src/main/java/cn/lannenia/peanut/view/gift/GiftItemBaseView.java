/*
 * Base cell of the gift panel for one GiftBean: it renders the name, icons, tag, selection
 * background and a status line, while subclasses supply the views and the price binding. bindGift
 * stores the bean and renders at once only while attached, and onAttachedToWindow renders whatever
 * was stored, so a bean bound earlier is drawn later. For timed gifts updateStatusText starts a
 * once-a-second tick on countdownHandler, and each tick reschedules itself only while
 * updateCountdown returns true. Detaching cancels the ticks. As an Observer it copies the count
 * from a published bean that matches its own.
 */
package cn.lannenia.peanut.view.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;

import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GiftSkinBean;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.datetime.DateUtils;


public abstract class GiftItemBaseView extends FrameLayout implements Observer {
    public static final long ANIMATION_DURATION_MS = 300L;
    /**
     * Last bound gift. It stays null until bindGift runs, and update and updateCountdown assume it
     * is set.
     */
    public GiftBean bean;
    /**
     * Kept so onAttachedToWindow and setHighlighted can render again with the same state.
     */
    public boolean selected;
    /**
     * Subclasses read this through isHighlighted when they choose the price text.
     */
    public boolean highlighted;
    /**
     * Both backgrounds are built lazily on first use and then reused.
     */
    public Drawable selectedBackground;
    public Drawable normalBackground;
    // Ticks once a second while an offline time or countdown is shown
    @SuppressLint("HandlerLeak")
    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Message 1 ticks the end-time display and message 2 the live countdown; any other
            // message is ignored. Each one reschedules only while updateCountdown reports that the
            // end is still ahead.
            if (what != 1) {
                if (what != 2) {
                    return;
                }
                if (GiftItemBaseView.updateCountdownOf(GiftItemBaseView.this, true)) {
                    GiftItemBaseView.this.countdownHandler.sendEmptyMessageDelayed(2, 1000L);
                    return;
                }
                return;
            }
            if (GiftItemBaseView.updateCountdownOf(GiftItemBaseView.this, false)) {
                GiftItemBaseView.this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    };

    /**
     * Every constructor calls the overridable initView, which subclasses use to inflate their
     * binding before the content view is added.
     */
    public GiftItemBaseView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GiftItemBaseView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public GiftItemBaseView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    public GiftItemBaseView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView();
    }

    public final void loadTagIcon(GiftBean giftBean) {
        ImageLoader.ImageOptions options = UiUtils.getDefaultImageOptions();
        // Uses the default image options but fits the tag icon to the centre.
        options.scaleType = ImageView.ScaleType.FIT_CENTER;
        ImageLoader.getInstance().displayImage(getContext(), getTagIconView(), giftBean.getTagIcon(), options);
    }

    public void applySelection(boolean isSelected) {
        // Selected items get the two-stop gradient border; other items get a transparent colour.
        getContentView().setSelected(isSelected);
        getContentView().setBackground(isSelected ? getSelectedBackground() : getNormalBackground());
    }

    public void bindGift(GiftBean giftBean, boolean isSelected, boolean isHighlighted) {
        // State is stored even while detached, so onAttachedToWindow can render it later.
        this.bean = giftBean;
        this.selected = isSelected;
        this.highlighted = isHighlighted;
        if (isAttachedToWindow()) {
            renderGift(giftBean, isSelected);
            updateStatusText();
        }
    }

    public abstract void bindPrice(GiftBean giftBean, boolean isSelected);

    public void clearIcons() {
        Context context = getContext();
        // Clears the image loads on the background, icon and tag views.
        ImageLoader.getInstance().clear(context, getBackgroundIconView());
        ImageLoader.getInstance().clear(context, getIconView());
        ImageLoader.getInstance().clear(context, getTagIconView());
    }

    public final Drawable createSelectedDrawable() {
        // Three-stop variant of the border drawable; the selected background uses the two-stop
        // one.
        return new GradientBorderDrawable2(getContext(), true);
    }

    public abstract View getAnimatedView();

    public abstract ImageView getBackgroundIconView();

    public abstract TextView getCountdownView();

    // Uses the static image of the highest skin already unlocked by the sent count
    public static String getDisplayIcon(GiftBean giftBean) {
        String icon = giftBean.getIcon();
        try {
            List<GiftSkinBean> skinList = giftBean.getSkin_list();
            if (skinList == null || skinList.isEmpty()) {
                return icon;
            }
            // Skins are scanned from the end of the list, so the last one whose amount the sent
            // count reaches and that has a static image wins. With amounts 10, 50 and 100 and 60
            // sent, the 50 skin is used. A null or empty list, no match, or any exception such as
            // a null count on intValue falls back to the plain icon.
            for (int index = skinList.size() - 1; index >= 0; index--) {
                GiftSkinBean giftSkinBean = skinList.get(index);
                if (giftBean.getSendedNum().intValue() >= giftSkinBean.getAmount().intValue() && !TextUtils.isEmpty(giftSkinBean.getStatic_url())) {
                    return giftSkinBean.getStatic_url();
                }
            }
            return icon;
        } catch (Exception ignored) {
            return icon;
        }
    }

    public abstract ImageView getIconView();

    public static int getLargeIconSize(Context context) {
        // Large icon size, used by default for the main image.
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_50_dp);
    }

    @Nullable
    public abstract TextView getLuckyCountView();

    private Drawable getNormalBackground() {
        if (this.normalBackground == null) {
            // Transparent background for unselected items.
            this.normalBackground = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.trans));
        }
        return this.normalBackground;
    }

    public abstract TextView getNameView();

    public abstract View getContentView();

    private Drawable getSelectedBackground() {
        if (this.selectedBackground == null) {
            // Two-stop gradient with a border for the selected item.
            this.selectedBackground = new GradientBorderDrawable2(getContext(), false);
        }
        return this.selectedBackground;
    }

    public static int getSmallIconSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_30_dp);
    }

    public abstract ImageView getTagIconView();

    public void initView() {
        // getContentView must already return a view, so subclasses set their binding before
        // calling this.
        addView(getContentView());
    }

    public static boolean updateCountdownOf(GiftItemBaseView giftItemBaseView, boolean isCountdown) {
        // Static bridge the handler uses to run the countdown update.
        return giftItemBaseView.updateCountdown(isCountdown);
    }

    public static Handler countdownHandlerOf(GiftItemBaseView giftItemBaseView) {
        return giftItemBaseView.countdownHandler;
    }

    public final void playScaleAnimation() {
        // Pivot type 1 with 0.5 means the view's own centre, so the icon grows to 1.2 times about
        // its middle over 300 ms. fillBefore applies the start scale before the animation begins.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(ANIMATION_DURATION_MS);
        scaleAnimation.setFillBefore(true);
        getAnimatedView().setAnimation(scaleAnimation);
    }

    public final void renderGift(GiftBean giftBean, boolean isSelected) {
        // An id of 0 or below hides the content as INVISIBLE, which keeps the cell's space.
        if (giftBean.getId() > 0) {
            getContentView().setVisibility(View.VISIBLE);
            bindPrice(giftBean, isSelected);
            getNameView().setText(giftBean.getName());
            TextView luckyCountView = getLuckyCountView();
            if (luckyCountView != null) {
                // The count is shown for backpack items or for LUCKY gifts with a positive count.
                boolean isLucky = TextUtils.equals("LUCKY", giftBean.getType()) && giftBean.getGiftNum() > 0;
                if (giftBean.getBackPackId() > 0 || isLucky) {
                    luckyCountView.setVisibility(View.VISIBLE);
                    luckyCountView.setText(getContext().getString(R.string.gift_count_holder, Integer.valueOf(giftBean.getGiftNum())));
                } else {
                    luckyCountView.setVisibility(View.GONE);
                }
            }
            String displayIcon = getDisplayIcon(giftBean);
            Context context = getContext();
            ImageLoader.ImageOptions options = new ImageLoader.ImageOptions(R.drawable.gift_icon_holder, R.drawable.gift_icon_holder);
            // Without a background icon, the display icon fills the large background view and the
            // small icon view is cleared. With one, the display icon goes small into the icon view
            // and the background icon goes large into the background view, with no placeholder.
            if (TextUtils.isEmpty(giftBean.getBgIcon())) {
                ImageLoader.getInstance().clear(context, getIconView());
                int mainIconSize = getMainIconSize(context);
                ImageLoader.getInstance().loadImage(context, getBackgroundIconView(), displayIcon, mainIconSize, mainIconSize, options);
            } else {
                int subIconSize = getSubIconSize(context);
                ImageLoader.getInstance().loadImage(context, getIconView(), displayIcon, subIconSize, subIconSize, options);
                int mainIconSize2 = getMainIconSize(context);
                ImageLoader.getInstance().loadImage(context, getBackgroundIconView(), giftBean.getBgIcon(), mainIconSize2, mainIconSize2, null);
            }
            if (TextUtils.isEmpty(giftBean.getTagIcon())) {
                getTagIconView().setVisibility(View.GONE);
            } else {
                getTagIconView().setVisibility(View.VISIBLE);
                // The tag view is shown at once, and its image is loaded later through post.
                getTagIconView().post(() -> loadTagIcon(giftBean));
            }
            // The selection background is applied only for real gifts, not for hidden cells.
            applySelection(isSelected);
            return;
        }
        getContentView().setVisibility(View.INVISIBLE);
    }

    public final void resetCountdownView() {
        // Undoes the dimming and text set by updateCountdown and by the remaining-count branch.
        getContentView().setAlpha(1.0f);
        getCountdownView().setText("");
        getCountdownView().setVisibility(View.GONE);
        // A null token removes every pending message, so any running tick chain stops before a new
        // one starts.
        this.countdownHandler.removeCallbacksAndMessages(null);
    }

    public final boolean updateCountdown(boolean isCountdown) {
        // Returns whether another tick is needed. An end time of 0 or below shows nothing. Once
        // the end has passed, the view shows the offline text at half alpha and the ticking stops.
        long endTime = this.bean.getEndTime();
        if (endTime <= 0) {
            return false;
        }
        long remaining = endTime - System.currentTimeMillis();
        if (remaining <= 0) {
            getCountdownView().setText(getResources().getString(R.string.down_line));
            getCountdownView().setVisibility(View.VISIBLE);
            getContentView().setAlpha(0.5f);
            return false;
        }
        // Countdown mode formats the time left; otherwise the fixed end time is shown as month.day
        // hour:minute.
        String string = isCountdown ? getResources().getString(R.string.down_line_holder, DateUtils.formatDuration(remaining, false)) : getResources().getString(R.string.end_time_holder, DateUtils.formatTime(endTime, "MM.dd HH:mm"));
        getCountdownView().setText(string);
        getCountdownView().setVisibility(View.VISIBLE);
        return true;
    }

    public int getMainIconSize(Context context) {
        // Subclasses can override these hooks to change the icon sizes.
        return getLargeIconSize(context);
    }

    public int getSubIconSize(Context context) {
        return getSmallIconSize(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Renders a bean that was bound while detached, then rebuilds the status line and its
        // tick.
        if (this.bean != null) {
            renderGift(this.bean, this.selected);
        }
        updateStatusText();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticks, so the handler no longer updates a detached view.
        resetCountdownView();
        super.onDetachedFromWindow();
    }

    public void onStatusEvent(String str) {
        // Only the "gift_status" event refreshes the status line.
        if (TextUtils.equals(str, "gift_status")) {
            updateStatusText();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Matches by GiftBean.equals and copies only the gift count. bean must already be bound.
        if (this.bean.equals(o)) {
            this.bean.setGiftNum(((GiftBean) o).getGiftNum());
            updateStatusText();
        }
    }

    public void setHighlighted(boolean isHighlighted) {
        this.highlighted = isHighlighted;
        // Only the price is bound again while attached. A detached view picks up the flag when
        // renderGift calls bindPrice.
        if (this.bean != null && isAttachedToWindow()) {
            bindPrice(this.bean, this.selected);
        }
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void bind(GiftBean giftBean, boolean isSelected) {
        // Binds with highlighting off.
        bindGift(giftBean, isSelected, false);
    }

    public final void updateStatusText() {
        GiftBean giftBean;
        // Clearing first stops any earlier tick chain before a new one is scheduled.
        resetCountdownView();
        // Backpack items, those with a non-zero backPackId, get no status line.
        if ((giftBean = this.bean) != null && giftBean.getBackPackId() == 0) {
            String showType = this.bean.getShowType();
            // OFFLINE_TIME shows the end time and COUNT_DOWN shows the time left. Both are
            // refreshed each second by message 1 or 2 while the end is still ahead.
            if (TextUtils.equals(showType, "OFFLINE_TIME")) {
                if (updateCountdown(false)) {
                    this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                }
            } else if (TextUtils.equals(showType, "COUNT_DOWN")) {
                if (updateCountdown(true)) {
                    this.countdownHandler.sendEmptyMessageDelayed(2, 1000L);
                }
            } else if (TextUtils.equals(showType, "REMAINING_NUM")) {
                int giftNum = this.bean.getGiftNum();
                // A count of 0 or fewer dims the item and marks it as out. A count of 3 shows the
                // remaining text with 3.
                if (giftNum <= 0) {
                    getContentView().setAlpha(0.5f);
                    getCountdownView().setText(getResources().getString(R.string.remain_down_line));
                } else {
                    getCountdownView().setText(getResources().getString(R.string.remain_holder, Integer.valueOf(giftNum)));
                }
                getCountdownView().setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("LUCKY", this.bean.getType()) && this.bean.getGiftNum() > 0) {
                TextView luckyCountView = getLuckyCountView();
                if (luckyCountView != null) {
                    luckyCountView.setText(getContext().getString(R.string.gift_count_holder, Integer.valueOf(this.bean.getGiftNum())));
                }
            }
        }
    }

    /**
     * Draws a rounded rectangle with a vertical gradient fill and a gradient border inset inside
     * its bounds. The shaders are rebuilt only when the height changes.
     */
    public static class GradientBorderDrawable2 extends Drawable {
        /**
         * Height the shaders were built for. It starts at 0, so the first draw with a positive
         * height builds them.
         */
        public int lastHeight;
        public final Paint fillPaint;
        public final Paint strokePaint;
        public final RectF rect;
        public final int startColor;
        public final int endColor;
        public final int strokeStartColor;
        public final int strokeEndColor;
        public final float cornerRadius;
        public final float strokeWidth;
        public final boolean threeStopGradient;

        public GradientBorderDrawable2(Context context) {
            // Defaults to the two-stop fill.
            this(context, false);
        }

        public final void updateShader(int height) {
            if (this.lastHeight != height) {
                this.lastHeight = height;
                if (this.threeStopGradient) {
                    // The three-stop fill holds startColor for the top 23.364% of the height, then
                    // blends to endColor. At height 100 the blend starts near y 23.4.
                    this.fillPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{this.startColor, this.startColor, this.endColor}, new float[]{0.0f, 0.23364f, 1.0f}, Shader.TileMode.CLAMP));
                } else {
                    this.fillPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, this.startColor, this.endColor, Shader.TileMode.CLAMP));
                }
                // The border is always a two-stop gradient.
                this.strokePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, this.strokeStartColor, this.strokeEndColor, Shader.TileMode.CLAMP));
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            // Empty bounds draw nothing.
            if (width > 0 && height > 0) {
                updateShader(height);
                float right = width;
                float bottom = height;
                this.rect.set(0.0f, 0.0f, right, bottom);
                RectF fillRect = this.rect;
                float radius = this.cornerRadius;
                canvas.drawRoundRect(fillRect, radius, radius, this.fillPaint);
                // Inset the border by half its width so the stroke stays inside the bounds
                float halfStroke = this.strokeWidth / 2.0f;
                this.rect.set(halfStroke, halfStroke, right - halfStroke, bottom - halfStroke);
                RectF strokeRect = this.rect;
                float strokeRadius = this.cornerRadius;
                // The corner radius shrinks by the same half stroke, so the border follows the
                // curve of the fill.
                canvas.drawRoundRect(strokeRect, strokeRadius - halfStroke, strokeRadius - halfStroke, this.strokePaint);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter go to both paints, so the fill and the border change
            // together.
            this.fillPaint.setAlpha(alpha);
            this.strokePaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            this.fillPaint.setColorFilter(colorFilter);
            this.strokePaint.setColorFilter(colorFilter);
        }

        public GradientBorderDrawable2(Context context, boolean threeStopGradient) {
            // Flag 1 turns on anti-aliasing for both paints.
            this.fillPaint = new Paint(1);
            this.strokePaint = new Paint(1);
            this.rect = new RectF();
            this.startColor = ContextCompat.getColor(context, R.color.gift_panel_item_selected_bg_start);
            this.endColor = ContextCompat.getColor(context, R.color.gift_panel_item_selected_bg_end);
            this.strokeStartColor = ContextCompat.getColor(context, R.color.gift_panel_item_selected_stroke_start);
            this.strokeEndColor = ContextCompat.getColor(context, R.color.gift_panel_item_selected_stroke_end);
            this.cornerRadius = context.getResources().getDimension(R.dimen.dimen_12_dp);
            this.strokeWidth = context.getResources().getDimension(R.dimen.dimen_1_dp);
            this.threeStopGradient = threeStopGradient;
            this.strokePaint.setStyle(Paint.Style.STROKE);
            // Only the border paint strokes; the fill paint keeps the default fill style.
            this.strokePaint.setStrokeWidth(this.strokeWidth);
        }
    }
}
