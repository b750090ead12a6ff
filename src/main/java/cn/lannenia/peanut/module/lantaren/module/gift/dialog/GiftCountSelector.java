/*
 * Drives a horizontally scrolling row of gift count options. populateCountOptions builds one cell
 * per GiftNumberBean, a trailing "other count" cell and an optional gift giving switch row.
 * setSelection highlights the chosen cell, and show, hide and hideWithAnimation control whether
 * the row is visible, with short fade and slide animations. The chosen count and the other flag
 * outlive rebuilds, so a new option list reapplies the last selection. Scrolling the chosen cell
 * into view waits for the next pre-draw pass, and only one such scroll is pending at a time. The
 * hiding flag blocks new scrolls and repeated hide animations until the hide ends or is cancelled.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.OneShotPreDrawListener;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;

import app.chat.safe.AccountManager;
import app.ui.binding.GiftPanelCountItemBinding;

import com.lannenia.work.bean.GiftNumberBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GiftCountSelector {

    @Nullable
    public final HorizontalScrollView scrollView;

    @Nullable
    public final LinearLayout optionsLayout;

    /**
     * Maps each preset count to its cell. If two beans share a num, both cells are added to the
     * row, but only the later one stays here and can be highlighted.
     */
    public final Map<Integer, View> countViews;

    /**
     * Second text line of the "other count" cell, which shows the custom count while otherSelected
     * is true; null until populateCountOptions runs.
     */
    @Nullable
    public TextView otherCountTextView;

    @Nullable
    public View otherCountView;

    /**
     * Switch row added after the options; populateCountOptions drops it so that
     * updateGiftGivingSwitch inflates a fresh one.
     */
    @Nullable
    public GiftPanelCountItemBinding giftGivingBinding;

    /**
     * Pending one-shot scroll; it is removed before a new one is scheduled and cleared once it
     * fires.
     */
    @Nullable
    public OneShotPreDrawListener preDrawListener;

    /**
     * Starts at 1 and setSelection clamps it to at least 1; while otherSelected is true it holds
     * the custom count rather than a preset num.
     */
    public int selectedCount;

    /**
     * True from the start of hideWithAnimation until onHideAnimationEnd or cancelAnimation clears
     * it.
     */
    public boolean hiding;

    public boolean otherSelected;

    /**
     * Show takes 180 ms with a decelerating curve and hide takes 150 ms with an accelerating one;
     * both slide by 8dp.
     */
    public static final long SHOW_DURATION_MS = 180L;
    public static final long HIDE_DURATION_MS = 150L;

    public interface ActionListener {
        void onCountSelected(int count);

        void onOtherCountClicked();
    }

    /**
     * Both view fields stay null unless the view is a HorizontalScrollView that holds a
     * LinearLayout with id giftCountSelectorOptions; most methods then return early or do nothing.
     */
    public GiftCountSelector(@Nullable View view) {
        this.countViews = new HashMap<>();
        this.selectedCount = 1;
        HorizontalScrollView horizontalScrollView = view instanceof HorizontalScrollView ? (HorizontalScrollView) view : null;
        this.scrollView = horizontalScrollView;
        View optionsView = horizontalScrollView == null ? null : horizontalScrollView.findViewById(R.id.giftCountSelectorOptions);
        this.optionsLayout = optionsView instanceof LinearLayout ? (LinearLayout) optionsView : null;
    }

    /**
     * The clicked view is ignored; toggling also fires the switch's checked-change listener when
     * one is attached.
     */
    public static void toggleSwitch(SwitchCompat switchCompat, View view) {
        switchCompat.toggle();
    }

    /**
     * Stores the switch state in LantaRenManager's shared hideGiftGiving flag, which
     * updateGiftGivingSwitch reads back on each refresh.
     */
    public static void setGiftGivingChecked(CompoundButton compoundButton, boolean isChecked) {
        LantaRenManager.INSTANCE.getInstance().hideGiftGiving = isChecked;
    }

    public static void notifyOtherCountClicked(ActionListener listener, View view) {
        listener.onOtherCountClicked();
    }

    public static void runHideAnimationEnd(GiftCountSelector selector) {
        selector.onHideAnimationEnd();
    }

    public static void runScrollToSelection(GiftCountSelector selector) {
        selector.scrollToSelection();
    }

    /**
     * Listener and end action are cleared on the view's shared animator before cancelling, so the
     * next animate() starts without them; clearing hiding lets show and scroll scheduling go ahead
     * again.
     */
    public final void cancelAnimation() {
        if (this.scrollView == null) {
            return;
        }
        this.scrollView.animate().setListener(null).withEndAction(null).cancel();
        this.hiding = false;
    }

    public final void removePreDrawListener() {
        OneShotPreDrawListener oneShotPreDrawListener = this.preDrawListener;
        if (oneShotPreDrawListener != null) {
            oneShotPreDrawListener.removeListener();
            this.preDrawListener = null;
        }
    }

    /**
     * Builds one vertical, centred option cell whose selector background changes with setSelected.
     * With num set, the first line is the formatted count, and a non-empty str becomes a smaller,
     * dimmer second line; with num null, str alone is the first line. For example, num 10 with
     * desc "love" gives two lines, while the "other" cell passes null and its label.
     */
    @NonNull
    public final LinearLayout createOptionView(@Nullable Integer num, @Nullable String str, boolean withMarginEnd) {
        LinearLayout linearLayout = new LinearLayout(this.optionsLayout.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        if (withMarginEnd) {
            layoutParams.setMarginEnd(this.optionsLayout.getResources().getDimensionPixelSize(R.dimen.dimen_8_dp));
        }
        linearLayout.setLayoutParams(layoutParams);
        // Orientation 1 is vertical and gravity 17 is center.
        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);
        linearLayout.setMinimumHeight(this.optionsLayout.getResources().getDimensionPixelSize(R.dimen.dimen_35_dp));
        int dimensionPixelSize = this.optionsLayout.getResources().getDimensionPixelSize(R.dimen.dimen_13_dp);
        int dimensionPixelSize2 = this.optionsLayout.getResources().getDimensionPixelSize(R.dimen.dimen_5_dp);
        linearLayout.setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
        linearLayout.setBackgroundResource(R.drawable.selector_gift_panel_count_bg);
        linearLayout.addView(createTextView(num == null ? str : this.optionsLayout.getContext().getString(R.string.gift_panel_send_count, num), R.dimen.dimen_10_dp, R.color.white));
        if (num != null && str != null && !str.isEmpty()) {
            linearLayout.addView(createTextView(str, R.dimen.dimen_8_dp, R.color.white_45));
        }
        return linearLayout;
    }

    @NonNull
    public final TextView createTextView(@Nullable String str, int textSizeRes, int colorRes) {
        TextView textView = new TextView(this.optionsLayout.getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView.setGravity(17);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);
        if (str == null) {
            str = "";
        }
        textView.setText(str);
        textView.setTextColor(ContextCompat.getColor(this.optionsLayout.getContext(), colorRes));
        // Unit 0 is pixels, so the dimension's already scaled size is used unchanged.
        textView.setTextSize(0, this.optionsLayout.getResources().getDimension(textSizeRes));
        return textView;
    }

    /**
     * Shows the gift giving switch when the "HIDE_GIFT_GIVING" check passes, otherwise removes it.
     */
    public final void updateGiftGivingSwitch() {
        ViewGroup viewGroup = this.optionsLayout;
        // Acts only once options exist, so the switch row always comes after them.
        if (viewGroup != null && viewGroup.getChildCount() != 0) {
            // When the check fails, an existing switch row is removed and forgotten.
            if (!AccountManager.hasNobleLevel("HIDE_GIFT_GIVING")) {
                GiftPanelCountItemBinding giftPanelCountItemBinding = this.giftGivingBinding;
                if (giftPanelCountItemBinding != null) {
                    this.optionsLayout.removeView(giftPanelCountItemBinding.rootView);
                    this.giftGivingBinding = null;
                    return;
                }
                return;
            }
            // The row is inflated once and reused on later refreshes; tapping anywhere on it flips
            // the switch.
            if (this.giftGivingBinding == null) {
                this.giftGivingBinding = GiftPanelCountItemBinding.inflate(LayoutInflater.from(this.optionsLayout.getContext()), this.optionsLayout, false);
                SwitchCompat switchCompat = this.giftGivingBinding.announcementSwitch;
                this.giftGivingBinding.rootView.setOnClickListener(new SwitchToggleClickListener(switchCompat));
                this.optionsLayout.addView(this.giftGivingBinding.rootView);
            }
            SwitchCompat switchCompat2 = this.giftGivingBinding.announcementSwitch;
            // The listener is detached before setChecked, so syncing from LantaRenManager does
            // not fire it and write the same value back.
            switchCompat2.setOnCheckedChangeListener(null);
            switchCompat2.setChecked(LantaRenManager.INSTANCE.getInstance().hideGiftGiving);
            switchCompat2.setOnCheckedChangeListener(new SwitchCheckedListener(0));
        }
    }

    public final void resetTranslation() {
        if (this.scrollView == null) {
            return;
        }
        this.scrollView.setAlpha(1.0f);
        this.scrollView.setTranslationY(0.0f);
    }

    /**
     * Cell positions are only reliable after layout, so the scroll waits for the next pre-draw.
     * invalidate requests a draw pass so that pre-draw happens even when nothing else changed.
     * Nothing is scheduled while the row is not VISIBLE (0) or is hiding.
     */
    public final void scheduleScrollToSelection() {
        removePreDrawListener();
        if (this.scrollView != null && this.optionsLayout != null && this.scrollView.getVisibility() == 0 && !this.hiding) {
            this.preDrawListener = OneShotPreDrawListener.add(this.scrollView, new Runnable() {
                @Override
                public final void run() {
                    GiftCountSelector.this.scrollToSelection();
                }
            });
            this.scrollView.invalidate();
        }
    }

    /**
     * Hides at once: it drops any pending scroll, stops the animation, sets GONE (8) and resets
     * alpha and offset for the next show.
     */
    public void hide() {
        removePreDrawListener();
        if (this.scrollView == null) {
            return;
        }
        cancelAnimation();
        this.scrollView.setVisibility(8);
        resetTranslation();
    }

    /**
     * Does nothing if the row is already hidden or hiding. Otherwise the row fades to 0 and slides
     * up 8dp over 150 ms, and then onHideAnimationEnd sets it GONE.
     */
    public void hideWithAnimation() {
        removePreDrawListener();
        if (this.scrollView != null && this.scrollView.getVisibility() == 0 && !this.hiding) {
            cancelAnimation();
            this.hiding = true;
            float dimension = this.scrollView.getResources().getDimension(R.dimen.dimen_8_dp);
            this.scrollView.animate().alpha(0.0f).translationY(-dimension).setDuration(HIDE_DURATION_MS).setInterpolator(new AccelerateInterpolator()).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    GiftCountSelector.this.onHideAnimationEnd();
                }
            }).start();
        }
    }

    /**
     * Rebuilds the whole row. For example, nums 1, 10 and 66 give cells 1, 10 and 66, then
     * "other", then the switch row if allowed. If 10 was chosen before, it stays highlighted; if
     * the stored count matches no new num and other is off, no cell is highlighted.
     */
    public void populateCountOptions(@NonNull List<GiftNumberBean> options, @NonNull final ActionListener listener) {
        if (this.optionsLayout == null) {
            return;
        }
        removePreDrawListener();
        this.optionsLayout.removeAllViews();
        this.countViews.clear();
        this.otherCountTextView = null;
        this.otherCountView = null;
        this.giftGivingBinding = null;
        for (final GiftNumberBean giftNumberBean : options) {
            View optionView = createOptionView(Integer.valueOf(giftNumberBean.num), giftNumberBean.desc, true);
            optionView.setTag(Integer.valueOf(giftNumberBean.num));
            this.countViews.put(Integer.valueOf(giftNumberBean.num), optionView);
            // Each listener captures its own bean, so a tap reports that cell's num.
            optionView.setOnClickListener(view -> listener.onCountSelected(giftNumberBean.num));
            this.optionsLayout.addView(optionView);
        }
        // Trailing "other count" option, with a second line showing the custom count once chosen
        LinearLayout otherLayout = createOptionView(null, this.optionsLayout.getContext().getString(R.string.txt_other_count), false);
        otherLayout.setOnClickListener(new PanelButtonListener(listener));
        this.optionsLayout.addView(otherLayout);
        this.otherCountView = otherLayout;
        // Starts empty; setSelection below fills it and shows or hides it.
        TextView otherCountText = createTextView(null, R.dimen.dimen_8_dp, R.color.white_45);
        this.otherCountTextView = otherCountText;
        otherLayout.addView(otherCountText);
        setSelection(this.selectedCount, this.otherSelected);
        updateGiftGivingSwitch();
        scheduleScrollToSelection();
    }

    /**
     * Runs from the one-shot listener, which has already removed itself, so only the field is
     * cleared. The cell's bounds are in optionsLayout coordinates, and true asks for an immediate
     * jump instead of a smooth scroll. Nothing happens if no cell matches the selection.
     */
    public final void scrollToSelection() {
        this.preDrawListener = null;
        View view = this.otherSelected ? this.otherCountView : this.countViews.get(Integer.valueOf(this.selectedCount));
        if (view != null && this.scrollView.getVisibility() == 0 && !this.hiding) {
            this.scrollView.requestChildRectangleOnScreen(this.optionsLayout, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()), true);
        }
    }

    /**
     * Clears hiding, sets GONE and restores alpha and offset so that the next show starts from
     * rest.
     */
    public final void onHideAnimationEnd() {
        this.hiding = false;
        this.scrollView.setVisibility(8);
        resetTranslation();
    }

    /**
     * For example, setSelection(0, false) stores 1 and highlights the preset with num 1, if there
     * is one. setSelection(520, true) clears every preset highlight, highlights "other" and shows
     * 520 formatted on its second line; with isOther false, that line is emptied and hidden.
     */
    public void setSelection(int num, boolean isOther) {
        this.selectedCount = Math.max(1, num);
        this.otherSelected = isOther;
        Iterator<Map.Entry<Integer, View>> iterator = this.countViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, View> next = iterator.next();
            next.getValue().setSelected(!isOther && next.getKey().intValue() == this.selectedCount);
        }
        if (this.otherCountView != null && this.otherCountTextView != null) {
            this.otherCountView.setSelected(isOther);
            this.otherCountTextView.setText(isOther ? this.otherCountTextView.getContext().getString(R.string.gift_panel_send_count, Integer.valueOf(this.selectedCount)) : "");
            this.otherCountTextView.setVisibility(isOther ? 0 : 8);
        }
        scheduleScrollToSelection();
    }

    /**
     * If the row was hidden, it appears at alpha 0 and 8dp up, then eases into place over 180 ms.
     * If it was already visible, even during a hide, the running animation is cancelled and the
     * row snaps to rest. In both cases the chosen cell is then scrolled into view.
     */
    public void show() {
        if (this.scrollView == null) {
            return;
        }
        updateGiftGivingSwitch();
        boolean wasVisible = this.scrollView.getVisibility() == 0;
        cancelAnimation();
        this.scrollView.setVisibility(0);
        if (!wasVisible) {
            float dimension = this.scrollView.getResources().getDimension(R.dimen.dimen_8_dp);
            this.scrollView.setAlpha(0.0f);
            this.scrollView.setTranslationY(-dimension);
            this.scrollView.animate().alpha(1.0f).translationY(0.0f).setDuration(SHOW_DURATION_MS).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            resetTranslation();
        }
        scheduleScrollToSelection();
    }
}
