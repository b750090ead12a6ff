/*
 * Wraps the views of the banner layout in one object whose public final fields are looked up once,
 * so callers reach the pager, title, default image and indicator containers without searching
 * again. Either inflate overload creates the layout and hands its root to bind, which fetches
 * every child by id and builds the instance. bind can also be called on a root that was inflated
 * elsewhere. No state is shared between instances, and nothing changes after construction.
 */
package app.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannenia.base.view.banner.view.BannerViewPager;
import com.lannenia.work.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BannerViewPager viewPager;

  @NonNull
  public final LinearLayout circleIndicator;

  @NonNull
  public final LinearLayout indicatorInside;

  @NonNull
  public final TextView numIndicator;

  @NonNull
  public final TextView numIndicatorInside;

  @NonNull
  public final LinearLayout outerIndicator;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Stores each view as given; bind is the path that makes sure they all come from the same
   * inflated tree.
   */
  public BannerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerLayout,
      @NonNull ImageView defaultImage, @NonNull TextView titleText,
      @NonNull BannerViewPager viewPager, @NonNull LinearLayout circleIndicator,
      @NonNull LinearLayout indicatorInside, @NonNull TextView numIndicator,
      @NonNull TextView numIndicatorInside, @NonNull LinearLayout outerIndicator,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.defaultImage = defaultImage;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.circleIndicator = circleIndicator;
    this.indicatorInside = indicatorInside;
    this.numIndicator = numIndicator;
    this.numIndicatorInside = numIndicatorInside;
    this.outerIndicator = outerIndicator;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, but typed as RelativeLayout so callers can use layout-specific methods
   * without a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until someone
   * adds it.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true the root is added
   * afterwards with addView, so parent must then be non-null or addView throws a
   * NullPointerException. A non-null parent still lets the inflater build layout params for the
   * root.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the block
    // can never end normally, because its last statement returns.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout containerLayout = (RelativeLayout) rootView;
      id = R.id.bannerDefaultImage;
      // findChildViewById searches below the root's children, not the root itself, and returns
      // null when the id is absent.
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.indicatorInside;
      LinearLayout indicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (indicatorInside == null) {
        break missingId;
      }

      id = R.id.numIndicator;
      TextView numIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numIndicator == null) {
        break missingId;
      }

      id = R.id.numIndicatorInside;
      TextView numIndicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (numIndicatorInside == null) {
        break missingId;
      }

      id = R.id.outerIndicator;
      LinearLayout outerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (outerIndicator == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new BannerBinding(containerLayout, containerLayout, defaultImage, titleText,
          viewPager, circleIndicator, indicatorInside, numIndicator, numIndicatorInside,
          outerIndicator, titleView);
    }
    // id still holds the first id whose lookup failed, since the checks stop at the first null.
    // For example, if bannerTitle is missing, the message ends with that id's resource name and
    // the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
