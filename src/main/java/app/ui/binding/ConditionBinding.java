/*
 * Binds the item_condition layout, whose root is a ConstraintLayout, to a holder of one status
 * image and three text views. inflate creates the tree and hands the root to bind. bind finds each
 * required view by ID and either returns the filled holder or throws naming the first view it
 * could not find.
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

public final class ConditionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvConditionDesc;

  @NonNull
  public final TextView tvConditionName;

  public ConditionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconStatus,
      @NonNull TextView tvAction, @NonNull TextView tvConditionDesc,
      @NonNull TextView tvConditionName) {
    this.rootView = rootView;
    this.iconStatus = iconStatus;
    this.tvAction = tvAction;
    this.tvConditionDesc = tvConditionDesc;
    this.tvConditionName = tvConditionName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build layout params from
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so params come from the parent but
    // attaching is done by addView below. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the listed order, and id is set before each lookup so a break carries
    // the failing ID out.
    missingId: {
      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_condition_desc;
      TextView tvConditionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionDesc == null) {
        break missingId;
      }

      id = R.id.tv_condition_name;
      TextView tvConditionName = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionName == null) {
        break missingId;
      }

      // The root cast happens only after all four views are found. A root of another class throws
      // ClassCastException.
      return new ConditionBinding((ConstraintLayout) rootView, iconStatus, tvAction,
          tvConditionDesc, tvConditionName);
    }
    // e.g. if icon_status is present but tv_action is not, the break happens at the second step
    // and the message names tv_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
