/*
 * Binds the profile impressions layout into typed final fields: a horizontal scroll view, a row
 * inside it, a title image and a background image, all in a ConstraintLayout root. inflate always
 * passes the new tree to bind. bind looks up four children by ID in a fixed order and throws at
 * the first one missing. contentLayout and rootView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UserProfileImpressionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout impressionsLl;

  /**
   * This is the root itself, not a child view, and is the same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final HorizontalScrollView impressionsSv;

  @NonNull
  public final ImageView impressionsTitleIv;

  @NonNull
  public final ImageView itemBgIv;

  public UserProfileImpressionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout impressionsLl, @NonNull ConstraintLayout contentLayout,
      @NonNull HorizontalScrollView impressionsSv, @NonNull ImageView impressionsTitleIv,
      @NonNull ImageView itemBgIv) {
    this.rootView = rootView;
    this.impressionsLl = impressionsLl;
    this.contentLayout = contentLayout;
    this.impressionsSv = impressionsSv;
    this.impressionsTitleIv = impressionsTitleIv;
    this.itemBgIv = itemBgIv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileImpressionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileImpressionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_profile_impressions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileImpressionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.impressionsLl;
      LinearLayout impressionsLl = ViewBindings.findChildViewById(rootView, id);
      if (impressionsLl == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root always exists. A root that is not a
      // ConstraintLayout throws ClassCastException here, before impressionsSv is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.impressionsSv;
      HorizontalScrollView impressionsSv = ViewBindings.findChildViewById(rootView, id);
      if (impressionsSv == null) {
        break missingId;
      }

      id = R.id.impressionsTitleIv;
      ImageView impressionsTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (impressionsTitleIv == null) {
        break missingId;
      }

      id = R.id.itemBgIv;
      ImageView itemBgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBgIv == null) {
        break missingId;
      }

      return new UserProfileImpressionsBinding((ConstraintLayout) rootView, impressionsLl,
          contentLayout, impressionsSv, impressionsTitleIv, itemBgIv);
    }
    // Only a break reaches this line. If just itemBgIv was absent, id holds R.id.itemBgIv and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
