/*
 * Binds the item_trend_v2_room layout, whose top element is an ETADLayout. bind looks up three
 * children by id and stores the root twice, as rootView and rootLayout. Both hold the same object,
 * cast from the view passed in.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class TrendV2RoomBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final LinearLayoutCompat newContentLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * Holds the same ETADLayout as rootView; both are cast from the view given to bind.
   */
  @NonNull
  public final ETADLayout rootLayout;

  /**
   * Found by R.id.root_cl among the root's descendants, so it is a ConstraintLayout nested inside
   * the ETADLayout, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  public TrendV2RoomBinding(@NonNull ETADLayout rootView,
      @NonNull LinearLayoutCompat newContentLayout, @NonNull LinearLayout userInfoLayout,
      @NonNull ETADLayout rootLayout, @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.newContentLayout = newContentLayout;
    this.userInfoLayout = userInfoLayout;
    this.rootLayout = rootLayout;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  /**
   * Typed as ETADLayout, unlike getRoot, so callers can reach ETADLayout methods without a cast.
   */
  @NonNull
  public ETADLayout getBindingRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendV2RoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendV2RoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_trend_v2_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendV2RoomBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.newContentLl;
      LinearLayoutCompat newContentLayout = ViewBindings.findChildViewById(rootView, R.id.newContentLl);
      if (newContentLayout == null) {
        break missingId;
      }

      id = R.id.newTrendListUserInfoLl;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, R.id.newTrendListUserInfoLl);
      if (userInfoLayout == null) {
        break missingId;
      }

      // This cast comes after two lookups, so a root that is not an ETADLayout throws
      // ClassCastException only once newContentLl and newTrendListUserInfoLl have both been found.
      ETADLayout rootLayout = (ETADLayout) rootView;

      id = R.id.root_cl;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.root_cl);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object.
      return new TrendV2RoomBinding((ETADLayout) rootView, newContentLayout, userInfoLayout,
          rootLayout, rootConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
