/*
 * Gives typed access to the views of the item_active_task layout. Either inflate overload inflates
 * that layout and passes its root to bind, which finds each required child by id and builds the
 * instance. bind can also be called on a view inflated elsewhere. Every field is final and set
 * once from the views bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ActiveTaskBinding implements ViewBinding {
  /**
   * The layout root, also returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView operateButton;

  @NonNull
  public final LinearLayoutCompat rewardsList;

  @NonNull
  public final TextView taskNameText;

  public ActiveTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView operateButton,
      @NonNull LinearLayoutCompat rewardsList, @NonNull TextView taskNameText) {
    this.rootView = rootView;
    this.operateButton = operateButton;
    this.rewardsList = rewardsList;
    this.taskNameText = taskNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_active_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, and the first null breaks out while id still holds that lookup's
    // id, so only the first missing view is reported; e.g. if rewards_list is absent, task_name_tv
    // is never searched.
    missingId: {
      id = R.id.bt_operate;
      TextView operateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operateButton == null) {
        break missingId;
      }

      id = R.id.rewards_list;
      LinearLayoutCompat rewardsList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.task_name_tv;
      TextView taskNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskNameText == null) {
        break missingId;
      }

      return new ActiveTaskBinding((ConstraintLayout) rootView, operateButton, rewardsList,
          taskNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
