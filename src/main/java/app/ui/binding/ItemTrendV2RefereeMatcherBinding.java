/*
 * Binds the item_trend_v2_referee_matcher layout, whose root is an ETADLayout. It holds three
 * looked-up children (an image RecyclerView, a LinearLayoutCompat and a LinearLayout) and an inner
 * ConstraintLayout. The binding exposes the root twice, as rootLayout and as secondaryRootLayout,
 * which are the same object. inflate forwards the inflated root to bind, which resolves the
 * children by id in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class ItemTrendV2RefereeMatcherBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final LinearLayoutCompat newContentLayout;

  @NonNull
  public final LinearLayout newTrendUserInfoLayout;

  /**
   * Holds the same ETADLayout instance as rootLayout; bind takes it from the root view rather than
   * looking it up.
   */
  @NonNull
  public final ETADLayout secondaryRootLayout;

  @NonNull
  public final ConstraintLayout trendV2RootLayout;

  public ItemTrendV2RefereeMatcherBinding(@NonNull ETADLayout rootLayout,
      @NonNull RecyclerView imageRecycler, @NonNull LinearLayoutCompat newContentLayout,
      @NonNull LinearLayout newTrendUserInfoLayout, @NonNull ETADLayout secondaryRootLayout,
      @NonNull ConstraintLayout trendV2RootLayout) {
    this.rootLayout = rootLayout;
    this.imageRecycler = imageRecycler;
    this.newContentLayout = newContentLayout;
    this.newTrendUserInfoLayout = newTrendUserInfoLayout;
    this.secondaryRootLayout = secondaryRootLayout;
    this.trendV2RootLayout = trendV2RootLayout;
  }

  /**
   * Returns rootLayout with its concrete ETADLayout type, unlike getRoot, which returns it as a
   * View.
   */
  @NonNull
  public ETADLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTrendV2RefereeMatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendV2RefereeMatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which is what bind needs;
    // attachment, when requested, happens just below.
    View root = inflater.inflate(R.layout.item_trend_v2_referee_matcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendV2RefereeMatcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageRv;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.newContentLl;
      LinearLayoutCompat newContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newContentLayout == null) {
        break missingId;
      }

      id = R.id.newTrendListUserInfoLl;
      LinearLayout newTrendUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (newTrendUserInfoLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById examines only the
      // root's descendants. A root of another type throws ClassCastException here, before
      // trendV2RootCl is checked.
      ETADLayout secondaryRootLayout = (ETADLayout) rootView;

      // trendV2RootCl must be a descendant ConstraintLayout; it is a separate view from the
      // ETADLayout root.
      id = R.id.trendV2RootCl;
      ConstraintLayout trendV2RootLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendV2RootLayout == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so rootLayout and secondaryRootLayout end up as the
      // same view.
      return new ItemTrendV2RefereeMatcherBinding((ETADLayout) rootView, imageRecycler,
          newContentLayout, newTrendUserInfoLayout, secondaryRootLayout, trendV2RootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
