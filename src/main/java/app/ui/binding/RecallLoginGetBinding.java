/*
 * Binds the item layout item_recall_login_get, rooted at a ConstraintLayout, to an inner content
 * ConstraintLayout, a description text, a reward icon and a reward name. inflate delegates to
 * bind, which returns a fully populated holder or throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RecallLoginGetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardName;

  /**
   * Stores references unchecked; bind is the path that guarantees they are non-null.
   */
  public RecallLoginGetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentView, @NonNull TextView desc, @NonNull ImageView rewardIcon,
      @NonNull TextView rewardName) {
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.desc = desc;
    this.rewardIcon = rewardIcon;
    this.rewardName = rewardName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecallLoginGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecallLoginGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the item root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_recall_login_get, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecallLoginGetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id tracks the current lookup, so if content_view and reward_name_tv are both absent only
      // content_view is reported.
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // desc_tv is searched only beneath this rootView, so the same ID used in other layouts does
      // not interfere.
      id = R.id.desc_tv;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.reward_name_tv;
      TextView rewardName = ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      // Casting the root happens after all four children are found; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new RecallLoginGetBinding((ConstraintLayout) rootView, contentView, desc, rewardIcon,
          rewardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
