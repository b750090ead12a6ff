/*
 * Binds the layout_style_banner layout, whose root is a FrameLayout, to a banner view and to a
 * fold icon inside a fold container. bind looks up the three children under the root and throws a
 * NullPointerException naming the first missing ID.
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

import com.lannenia.base.view.banner.IndicatorTopBanner;

public final class StyleBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IndicatorTopBanner bannerView;

  @NonNull
  public final ImageView foldIcon;

  @NonNull
  public final FrameLayout foldLayout;

  /**
   * Argument order is root, fold icon, fold container, banner, which differs from the field order;
   * the parameters foldIv and foldView land in foldIcon and foldLayout.
   */
  public StyleBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView foldIv,
      @NonNull FrameLayout foldView, @NonNull IndicatorTopBanner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.foldIcon = foldIv;
    this.foldLayout = foldView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_style_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fold_iv;
      ImageView foldIv = ViewBindings.findChildViewById(rootView, id);
      if (foldIv == null) {
        break missingId;
      }

      id = R.id.fold_view;
      FrameLayout foldView = ViewBindings.findChildViewById(rootView, id);
      if (foldView == null) {
        break missingId;
      }

      // bannerView is filled from the view with ID multiple_style_banner, so search the layout by
      // that ID rather than by the field name.
      id = R.id.multiple_style_banner;
      IndicatorTopBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root is another type fails with a
      // ClassCastException.
      return new StyleBannerBinding((FrameLayout) rootView, foldIv, foldView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
