/*
 * A gift-panel cell that fills in price and send-button text and switches between a compact look
 * and an expanded selected look. bindGift resets per-gift state when a different gift object
 * arrives, then defers to the base implementation, and the overridden getters hand it views from
 * the binding. Measurement always sizes the content at a fixed 85dp by 115dp, and layout scales
 * that block uniformly to fit the padded space. The selectionApplied and selected2 flags decide
 * whether a selection change animates or snaps, and a looping SVGA backdrop shows only while
 * selected.
 */
package cn.lannenia.peanut.view.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.peanut.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.bean.GiftBean;

import app.util.CenteredImageSpan;

import app.ui.binding.GiftPanelContentBinding;

/** 发送礼物面板选中态item */
public class GiftPanelItemView extends GiftItemBaseView {

  public static final String SELECTED_SVGA_URL = "file:///android_asset/gift_panel_selected.svga";
  /**
   * The icon starts a select animation at 110% and transitions back to 100%; bounds changes use a
   * 1.2-tension overshoot, so they pass their target slightly and settle.
   */
  public static final float SELECTED_SCALE = 1.10f;
  public static final long SCALE_DURATION_MS = 250L;
  public static final long BOUNDS_DURATION_MS = 300L;
  public static final Interpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(1.20f);
  /**
   * Cubic bezier with control points (0.33, 1) and (0.68, 1), so the scale change moves fast early
   * and eases into its end value.
   */
  public static final Interpolator PATH_INTERPOLATOR = new PathInterpolator(0.33f, 1f, 0.68f, 1f);

  /**
   * Created in initView; every method that reads views goes through it, so none may run before
   * initView.
   */
  public GiftPanelContentBinding binding;
  /**
   * Compared by reference in bindGift to tell a new gift from a rebind of the same object.
   */
  public GiftBean gift;
  /**
   * Created lazily on the first selection, then reused for later selections.
   */
  public Drawable selectedBackground2;
  /**
   * False after a gift change or detach, which makes the next applySelection snap to its state
   * instead of animating.
   */
  public boolean selectionApplied;
  public boolean selected2;
  /**
   * Never below 1, and reset to 1 whenever a different gift is bound.
   */
  public int rememberedCount = 1;

  public GiftPanelItemView(@NonNull Context context) {
    super(context);
  }

  public GiftPanelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public GiftPanelItemView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void bindGift(GiftBean gift, boolean selected2, boolean isUnlocked) {
    // A rebind of the same object keeps the count and selection flags, so applySelection can
    // animate a change; a new object clears scale, effect and flags before the base class binds
    // it.
    if (this.gift != gift) {
      rememberedCount = 1;
      resetScale();
      updateSvgaEffect(false);
      selectionApplied = false;
      this.gift = gift;
    }
    super.bindGift(gift, selected2, isUnlocked);
  }

  public void setRememberedCount(int rememberedCount) {
    // Clamped, so 0 or -3 both become 1, which shows the plain send text.
    this.rememberedCount = Math.max(1, rememberedCount);
    updateSendText();
  }

  @Override
  public void bindPrice(GiftBean gift, boolean defaultSelect) {
    int price = gift.getPrice();
    boolean isGraffiti = TextUtils.equals(gift.getType(), "GRAFFITI");
    updateSendText();
    binding.giftPanelPriceTxt.setSelected(false);
    binding.giftPanelPriceTxt.setVisibility(View.VISIBLE);
    // A free prop shows a text label instead of a price, and graffiti hides the price with
    // INVISIBLE so its space in the layout is kept.
    if (price == 0 && TextUtils.equals(gift.getType(), "PROP")) {
      binding.giftPanelPriceTxt.setText(R.string.prop);
      return;
    }
    if (isGraffiti) {
      binding.giftPanelPriceTxt.setText(null);
      binding.giftPanelPriceTxt.setVisibility(INVISIBLE);
      return;
    }

    SpannableStringBuilder ssb = new SpannableStringBuilder();
    int couponPrice = gift.getCouponPrice();
    // Coupon case, e.g. price 100 and coupon 30, renders as diamond 70, plus sign, bean 30; only
    // the plus icon gets extra left spacing.
    if (couponPrice > 0) {
      appendIconSpan(ssb, R.drawable.icon_gift_diamond_small, false);
      ssb.append(String.valueOf(price - couponPrice));
      appendIconSpan(ssb, R.drawable.ic_gift_panel_price_plus, true);
      appendIconSpan(ssb, R.drawable.icon_bean_small, false);
      ssb.append(String.valueOf(couponPrice));
      binding.giftPanelPriceTxt.setText(ssb);
      return;
    }

    // Without a coupon, gold gifts show the bean icon and all others the diamond icon.
    appendIconSpan(
        ssb,
        gift.isGoldGift() ? R.drawable.icon_bean_small : R.drawable.icon_gift_diamond_small,
        false);
    ssb.append(String.valueOf(price));
    binding.giftPanelPriceTxt.setText(ssb);
  }

  @Override
  public TextView getCountdownView() {
    return binding.giftStatusTv;
  }

  @Override
  public ImageView getTagIconView() {
    return binding.tagIcon;
  }

  @Override
  public ImageView getIconView() {
    return binding.giftPropsIcon;
  }

  @Override
  public TextView getNameView() {
    return binding.titleTv;
  }

  @Override
  @Nullable
  public TextView getLuckyCountView() {
    return binding.giftCountTv;
  }

  @Override
  public ImageView getBackgroundIconView() {
    return binding.image;
  }

  @Override
  public View getContentView() {
    return binding.rootView;
  }

  @Override
  public int getMainIconSize(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.dimen_70_dp);
  }

  @Override
  public int getSubIconSize(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.dimen_42_dp);
  }

  @Override
  public void initView() {
    // The binding is created before super.initView, so the overridden getters already have views
    // to return from that point on.
    binding = GiftPanelContentBinding.inflate(LayoutInflater.from(getContext()));
    SVGAImageView svgaView = binding.selectedBgSvgaView;
    svgaView.setVisibility(GONE);
    // In SVGAPlayer a loop count of 0 repeats the animation indefinitely while it is shown.
    svgaView.setLoops(0);
    svgaView.setClearsAfterStop(false);
    svgaView.setClearsAfterDetached(false);
    svgaView.k(true);
    super.initView();
  }

  @Override
  public View getAnimatedView() {
    return binding.iconParent;
  }

  @Override
  public void onDetachedFromWindow() {
    // Clearing selectionApplied here means the first applySelection after reattach snaps rather
    // than animating from stale state.
    resetScale();
    updateSvgaEffect(false);
    selectionApplied = false;
    binding.giftPanelPriceTxt.setSelected(false);
    super.onDetachedFromWindow();
  }

  /** Scales the fixed-size content down to the available space and centres it. */
  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Example: inner 170x200 and child 85x115 give scale min(2.0, 1.739) = 1.739; scaled width is
    // about 147.8, so translationX is about 11.1 and translationY is 0, centring horizontally.
    View child = getContentView();
    final int childWidth = child.getMeasuredWidth();
    final int childHeight = child.getMeasuredHeight();

    final int innerWidth = Math.max(0, right - left - getPaddingLeft() - getPaddingRight());
    final int innerHeight = Math.max(0, bottom - top - getPaddingTop() - getPaddingBottom());
    final float scale = Math.min(innerWidth / (float) childWidth, innerHeight / (float) childHeight);

    child.layout(
        getPaddingLeft(),
        getPaddingTop(),
        getPaddingLeft() + childWidth,
        getPaddingTop() + childHeight);
    // With the pivot at the top-left, the scaled content grows from the padding origin, and the
    // translations then centre it.
    child.setPivotX(0f);
    child.setPivotY(0f);
    child.setScaleX(scale);
    child.setScaleY(scale);
    child.setTranslationX((innerWidth - childWidth * scale) / 2f);
    child.setTranslationY((innerHeight - childHeight * scale) / 2f);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The content is always measured exactly at this size; the parent may give this view a
    // different size, and onLayout makes up the difference by scaling.
    int childWidth = getResources().getDimensionPixelSize(R.dimen.dimen_85_dp);
    int childHeight = getResources().getDimensionPixelSize(R.dimen.dimen_115_dp);
    getContentView()
        .measure(
            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));

    final int desiredWidth =
        Math.max(
            getSuggestedMinimumWidth(),
            childWidth + getPaddingLeft() + getPaddingRight());
    final int desiredHeight =
        Math.max(
            getSuggestedMinimumHeight(),
            childHeight + getPaddingTop() + getPaddingBottom());

    setMeasuredDimension(
        resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
        resolveSizeAndState(desiredHeight, heightMeasureSpec, 0));
  }

  @Override
  public void applySelection(boolean selected2) {
    // A change is a first application after bind or detach, or a flip of the state. It animates
    // only when a previous state was applied and the view is attached and laid out; otherwise the
    // scale is reset with no animation.
    boolean changed =
        !selectionApplied || this.selected2 != selected2;
    if (changed && selectionApplied && isAttachedToWindow() && isLaidOut()) {
      // Called before any visibility below changes, so the delayed transition records the old
      // layout as its start state.
      animateSelection(selected2);
    } else if (changed) {
      resetScale();
    }
    selectionApplied = true;
    this.selected2 = selected2;
    getContentView().setSelected(selected2);
    getContentView().setBackgroundColor(Color.TRANSPARENT);
    binding.topSpacer.setVisibility(selected2 ? GONE : VISIBLE);
    binding.selectedPanel.setVisibility(selected2 ? VISIBLE : GONE);
    binding.sendGiftButton.setVisibility(selected2 ? VISIBLE : GONE);
    if (selected2 && selectedBackground2 == null) {
      selectedBackground2 = createSelectedDrawable();
    }
    binding.selectedPanel.setBackground(selected2 ? selectedBackground2 : null);
    binding.titleTv.setVisibility(selected2 ? GONE : VISIBLE);
    binding.tagIcon.setVisibility(selected2 ? GONE : VISIBLE);
    // The price text is marked selected only while visible, so graffiti's hidden price stays
    // unselected.
    binding.giftPanelPriceTxt.setSelected(binding.giftPanelPriceTxt.getVisibility() == View.VISIBLE);
    // The SVGA is started or stopped only on a real change, so repeated calls with the same state
    // don't reload it.
    if (changed) {
      updateSvgaEffect(selected2);
    }
  }

  public final void animateSelection(boolean selected) {
    final View target = binding.iconParent;
    Transition expand =
        new ChangeBounds()
            .addTarget(target)
            .addTarget(binding.giftStatusTv)
            .addTarget(binding.giftCountTv)
            .addTarget(binding.giftPanelPriceTxt)
            .setDuration(BOUNDS_DURATION_MS)
            .setInterpolator(OVERSHOOT_INTERPOLATOR);
    Transition scale =
        new ChangeTransform()
            .addTarget(target)
            .setDuration(SCALE_DURATION_MS)
            .setInterpolator(PATH_INTERPOLATOR);
    TransitionSet set =
        new TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(expand)
            .addTransition(scale);
    // On select the icon is set to 110% before the transition captures its start state, then set
    // back to 1, so ChangeTransform animates 1.1 to 1.0; on deselect the scale is already 1 and
    // only the bounds animate.
    if (selected) {
      target.setScaleX(SELECTED_SCALE);
      target.setScaleY(SELECTED_SCALE);
    }
    TransitionManager.beginDelayedTransition(binding.rootView, set);
    target.setScaleX(1f);
    target.setScaleY(1f);
  }

  public final void resetScale() {
    // Ends pending and running transitions on the root first, so an animation in progress can't
    // override the reset scale.
    TransitionManager.endTransitions(binding.rootView);
    binding.iconParent.setScaleX(1f);
    binding.iconParent.setScaleY(1f);
  }

  public final void updateSvgaEffect(boolean selected) {
    SVGAImageView svgaImageView = binding.selectedBgSvgaView;
    // Selecting loads the asset animation; deselecting hides the view and clears the loaded
    // animation.
    svgaImageView.setVisibility(selected ? VISIBLE : GONE);
    if (selected) {
      ImageLoader.getInstance()
          .loadSvga(getContext(), svgaImageView, SELECTED_SVGA_URL, null, null);
    } else {
      svgaImageView.A(true);
      ImageLoader.getInstance().clearSvga(getContext(), svgaImageView);
    }
  }

  public final void updateSendText() {
    // Graffiti gifts always get the go-to-graffiti label, whatever the count.
    if (gift != null && TextUtils.equals(gift.getType(), "GRAFFITI")) {
      binding.sendGiftButton.setText(R.string.go_to_graffiti);
      return;
    }
    if (rememberedCount <= 1) {
      binding.sendGiftButton.setText(R.string.send_gift);
      return;
    }
    String source = getContext().getString(R.string.gift_panel_send_remembered_count, rememberedCount);
    SpannableString spannable = new SpannableString(source);
    // The text from "(x" to the end is drawn at 75% size in 70% white; if the formatted string has
    // no "(x", it is shown plain.
    int mulIndex = source.indexOf("(x");
    if (mulIndex >= 0) {
      spannable.setSpan(
          new RelativeSizeSpan(0.75f), mulIndex, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      int color = ContextCompat.getColor(getContext(), R.color.white_70);
      spannable.setSpan(
          new ForegroundColorSpan(color), mulIndex, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    binding.sendGiftButton.setText(spannable);
  }

  public final void appendIconSpan(
      SpannableStringBuilder builder, @DrawableRes int iconRes, boolean hasSpacing) {
    // Icons are 10dp with 2dp right inset, plus 2dp left inset when hasSpacing, and the bounds are
    // widened to match: 10 + 2 = 12dp wide, or 14dp with spacing.
    int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_10_dp);
    int spacing = getResources().getDimensionPixelSize(R.dimen.dimen_2_dp);
    int leftSpacing = hasSpacing ? spacing : 0;
    Drawable drawable = AppCompatResources.getDrawable(getContext(), iconRes);
    drawable = new InsetDrawable(drawable, leftSpacing, 0, spacing, 0);
    drawable.setBounds(0, 0, iconSize + leftSpacing + spacing, iconSize);
    int start = builder.length();
    // U+FFFC is the object replacement character, a one-char placeholder that the image span draws
    // over.
    builder.append("\uFFFC");
    builder.setSpan(
        new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM),
        start,
        builder.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
