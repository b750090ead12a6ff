/*
 * Binds the v3_view_recommend_config_banner layout, whose ConstraintLayout root holds two Banner
 * views and two CardViews suffixed 0 and 1. Both inflate overloads end in bind. bind looks up the
 * four children in a fixed order and either returns a binding with all of them set or throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

public final class RecommendConfigBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Public final fields, set once by the constructor, let callers reach each child directly
   * instead of searching the tree again.
   */
  @NonNull
  public final Banner configV3Banner0;

  @NonNull
  public final Banner configV3Banner1;

  @NonNull
  public final CardView hotConfigV3CardView0;

  @NonNull
  public final CardView hotConfigV3CardView1;

  public RecommendConfigBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner configV3Banner0, @NonNull Banner configV3Banner1,
      @NonNull CardView hotConfigV3CardView0, @NonNull CardView hotConfigV3CardView1) {
    this.rootView = rootView;
    this.configV3Banner0 = configV3Banner0;
    this.configV3Banner1 = configV3Banner1;
    this.hotConfigV3CardView0 = hotConfigV3CardView0;
    this.hotConfigV3CardView1 = hotConfigV3CardView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendConfigBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendConfigBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params, but attaching is done
    // separately by addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v3_view_recommend_config_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendConfigBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first missing one
      // appears in the exception. The order is configV3Banner0, configV3Banner1,
      // hotConfigV3CardView0, then hotConfigV3CardView1.
      id = R.id.configV3Banner0;
      Banner configV3Banner0 = ViewBindings.findChildViewById(rootView, id);
      if (configV3Banner0 == null) {
        break missingId;
      }

      id = R.id.configV3Banner1;
      Banner configV3Banner1 = ViewBindings.findChildViewById(rootView, id);
      if (configV3Banner1 == null) {
        break missingId;
      }

      id = R.id.hotConfigV3CardView0;
      CardView hotConfigV3CardView0 = ViewBindings.findChildViewById(rootView, id);
      if (hotConfigV3CardView0 == null) {
        break missingId;
      }

      id = R.id.hotConfigV3CardView1;
      CardView hotConfigV3CardView1 = ViewBindings.findChildViewById(rootView, id);
      if (hotConfigV3CardView1 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new RecommendConfigBannerBinding((ConstraintLayout) rootView, configV3Banner0,
          configV3Banner1, hotConfigV3CardView0, hotConfigV3CardView1);
    }
    // getResourceName turns the failed int id back into its full resource name for the message. It
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
