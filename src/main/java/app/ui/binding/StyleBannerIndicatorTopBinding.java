/*
 * Binds a FrameLayout-rooted layout that contains a Banner, a FrameLayout and an ImageView to
 * typed final fields. bind looks up fold_iv, fold_view and multiple_style_banner in that order and
 * throws with the first one absent. The inflate methods create the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

public final class StyleBannerIndicatorTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout foldLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView foldIcon;

  /**
   * Inflates with no parent, so the root is neither attached nor given parent-derived
   * LayoutParams.
   */
  @NonNull
  public static StyleBannerIndicatorTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleBannerIndicatorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_style_banner_indicator_top, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleBannerIndicatorTopBinding bind(@NonNull View rootView) {
    
    // Holds the id being looked up, so the exception after the block can report the one that
    // failed.
    int id;
    missingId: {
      id = R.id.fold_iv;
      ImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldIcon == null) {
        break missingId;
      }

      id = R.id.fold_view;
      FrameLayout foldLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldLayout == null) {
        break missingId;
      }

      id = R.id.multiple_style_banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Arguments follow the constructor order (foldIcon, foldLayout, banner), not the field
      // order. Swapping foldIcon and foldLayout would not compile, because ImageView and
      // FrameLayout are not assignable to each other.
      return new StyleBannerIndicatorTopBinding((FrameLayout) rootView, foldIcon, foldLayout,
          banner);
    }
    // Example: if fold_iv is present and fold_view is absent, the message names fold_view and the
    // banner lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public StyleBannerIndicatorTopBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView foldIcon, @NonNull FrameLayout foldLayout, @NonNull Banner banner) {
    this.rootLayout = rootLayout;
    this.foldIcon = foldIcon;
    this.foldLayout = foldLayout;
    this.banner = banner;
  }

  /**
   * Returns the same object as getRoot, but keeps its FrameLayout type.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
