/*
 * Stacks gift stickers in a vertical layer that the constructor adds to the chat page's root view.
 * showGiftSticker first removes stickers until the configured count has room, then puts the new
 * sticker at the top and posts its removal for the configured time. showIfVisible keeps the
 * layer's visibility in line with the page. release cancels the pending removals and takes the
 * layer off the page. After that every call does nothing, because the layer is null.
 */
package cn.lannenia.peanut.module.message.singlechat.helper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.homecontrol.HomeControlManager;
import cn.lannenia.peanut.module.lantaren.module.gift.bean.GiftStickerConfig;
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;
import cn.lannenia.peanut.util.UiUtils;
import cn.ralvitor.image.ImageLoader;
import com.lannenia.work.bean.GiftBean;

/**
 * Shows the stickers of series gifts on the single chat page: the gift's icon with a corner badge
 * that carries the series count on the message's two background colours. Each sticker stays for
 * the configured time, and at most the configured number stay at once (the oldest leaves first).
 * The stickers show only while the page is visible.
 */
public final class SingleChatGiftStickerHelper {
    /**
     * The badge's first colour when the message gives none, or gives one that cannot be parsed.
     */
    private static final int DEFAULT_BADGE_COLOR = 0xFFFF5A7E;

    private final NewSingleChatExFragment fragment;
    /**
     * Removals are posted on the main looper, so they change views on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private LinearLayout stickerLayer;

    public SingleChatGiftStickerHelper(NewSingleChatExFragment fragment, View rootView) {
        this.fragment = fragment;
        // When the root is not a ViewGroup, no layer is made and every later call returns early.
        if (rootView instanceof ViewGroup) {
            LinearLayout layer = new LinearLayout(rootView.getContext());
            layer.setOrientation(LinearLayout.VERTICAL);
            layer.setGravity(Gravity.END);
            ViewGroup.LayoutParams params;
            // Only a FrameLayout root gets the end and vertical centre gravity; any other parent
            // places the layer by its own layout rules.
            if (rootView instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ((ViewGroup) rootView).addView(layer, params);
            stickerLayer = layer;
        }
        // Sets the starting visibility, so a layer made while the page is hidden stays gone.
        showIfVisible();
    }

    public void showGiftSticker(GiftBean gift, @Nullable Integer num, @Nullable String backgroundColor,
            @Nullable String secBackgroundColor, @Nullable String trackId) {
        LinearLayout layer = stickerLayer;
        if (layer == null || gift == null) {
            return;
        }
        GiftStickerConfig config = HomeControlManager.getGiftStickerConfig();
        // The oldest stickers leave first, so the new one fits under the configured count.
        while (layer.getChildCount() >= config.getMaxCount()) {
            // New stickers go in at index 0, so the last child is the oldest. For example, with a
            // max of 3 and 3 shown, one is removed before adding.
            layer.removeViewAt(layer.getChildCount() - 1);
        }
        View sticker = createSticker(layer, gift, num, backgroundColor, secBackgroundColor);
        if (!TextUtils.isEmpty(trackId)) {
            // Only a non-empty track id is set as the tag; other stickers keep no tag.
            sticker.setTag(trackId);
        }
        layer.addView(sticker, 0);
        // If the count limit has already removed this sticker, the posted removal finds nothing to
        // remove.
        handler.postDelayed(() -> layer.removeView(sticker), config.getDurationMs());
        showIfVisible();
    }

    private View createSticker(ViewGroup parent, GiftBean gift, @Nullable Integer num,
            @Nullable String backgroundColor, @Nullable String secBackgroundColor) {
        FrameLayout sticker = new FrameLayout(parent.getContext());
        // The icon is a 56dp square; the badge lies over its top end corner.
        int size = UiUtils.dpToPx(56);
        ImageView icon = new ImageView(parent.getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        sticker.addView(icon, new FrameLayout.LayoutParams(size, size));
        ImageLoader.getInstance().loadSimpleImage(parent.getContext(), icon, gift.getIcon());

        // No count, or a count of 1 or less, shows the icon without a badge.
        if (num != null && num > 1) {
            TextView badge = new TextView(parent.getContext());
            // For example, a count of 5 reads "x5".
            badge.setText("x" + num);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10f);
            int padding = UiUtils.dpToPx(4);
            badge.setPadding(padding, 0, padding, 0);
            int start = parseColor(backgroundColor, DEFAULT_BADGE_COLOR);
            // A missing second colour repeats the first, so the badge is one flat colour; with no
            // colours at all, both ends use the default.
            int end = parseColor(secBackgroundColor, start);
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
            background.setCornerRadius(UiUtils.dpToPx(8));
            badge.setBackground(background);
            sticker.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return sticker;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot read, and that falls
     * back the same way an empty string does.
     */
    private static int parseColor(@Nullable String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Shows the stickers while the chat page is visible and hides them, without dropping them,
     * while it is not.
     */
    public void showIfVisible() {
        if (stickerLayer != null) {
            stickerLayer.setVisibility(fragment.isPageVisible() ? View.VISIBLE : View.GONE);
        }
    }

    public void release() {
        // Drops every pending removal, so none runs after the page has let go of the helper.
        handler.removeCallbacksAndMessages(null);
        LinearLayout layer = stickerLayer;
        // Cleared first, so showGiftSticker and showIfVisible stop at once.
        stickerLayer = null;
        if (layer != null) {
            layer.removeAllViews();
            if (layer.getParent() instanceof ViewGroup) {
                ((ViewGroup) layer.getParent()).removeView(layer);
            }
        }
    }
}
