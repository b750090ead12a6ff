/*
 * Wraps the views of a gift combo panel whose layout is inflated straight into a caller-supplied
 * parent. inflate adds the layout's views to that parent and then calls bind on the parent itself,
 * so the parent becomes the root that the binding holds and getRoot returns. bind looks up seven
 * required children by id in a fixed order and stops at the first one absent, turning its id into
 * a resource name for the error. Only a complete set of views reaches the constructor, so every
 * field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.gift.GiftPanelBalanceTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for the gift_combo_view_panel layout, inflated into its parent.
 */
public final class GiftComboPanelBinding implements ViewBinding {
  /**
   * The parent handed to inflate, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final GiftPanelBalanceTextView countText;

  @NonNull
  public final TypeFontTextView labelText;

  @NonNull
  public final LottieAnimationView ringAnimation;

  @NonNull
  public final View rippleView;

  public GiftComboPanelBinding(@NonNull View rootView, @NonNull FrameLayout bodyLayout,
      @NonNull FrameLayout buttonLayout, @NonNull FrameLayout contentLayout,
      @NonNull GiftPanelBalanceTextView countText, @NonNull TypeFontTextView labelText,
      @NonNull LottieAnimationView ringAnimation, @NonNull View rippleView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.labelText = labelText;
    this.ringAnimation = ringAnimation;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftComboPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to attach the layout to and nothing for bind to search, so
    // the method fails early with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is dropped
    // because the lookups below start from parent anyway.
    inflater.inflate(R.layout.gift_combo_view_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftComboPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the constructor and lands on the error path with id still set to the failed
    // lookup; a missing button layout, for example, leaves id at R.id.giftComboPanelButton, and
    // the message names that resource.
    missingId: {
      id = R.id.giftComboPanelBody;
      FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.giftComboPanelButton;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.giftComboPanelContent;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.giftComboPanelCount;
      GiftPanelBalanceTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.giftComboPanelLabel;
      TypeFontTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.giftComboPanelRing;
      LottieAnimationView ringAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ringAnimation == null) {
        break missingId;
      }

      id = R.id.giftComboPanelRippleView;
      View rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      return new GiftComboPanelBinding(rootView, bodyLayout, buttonLayout, contentLayout, countText,
          labelText, ringAnimation, rippleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
