/*
 * Binds the layout_new_user_task views to final fields: a ConstraintLayout root, two
 * RecyclerViews, a NestedScrollView and four other children. inflate builds the view tree and
 * passes its root to bind. bind looks up seven ids in field order, stops at the first one not
 * found and throws with that id's resource name. Only when all seven are found does it cast the
 * root and return the binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class LayoutNewUserTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutIv;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final EmptyView endView;

  @NonNull
  public final ImageView ivTop;

  /**
   * rvActiveTask and rvStayTask are two separate RecyclerViews, and each needs its own layout
   * manager and adapter from the caller before it lays out any items.
   */
  @NonNull
  public final RecyclerView rvActiveTask;

  @NonNull
  public final RecyclerView rvStayTask;

  @NonNull
  public final TextView timeTv;

  public LayoutNewUserTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutIv,
      @NonNull NestedScrollView contentView, @NonNull EmptyView endView, @NonNull ImageView ivTop,
      @NonNull RecyclerView rvActiveTask, @NonNull RecyclerView rvStayTask,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.aboutIv = aboutIv;
    this.contentView = contentView;
    this.endView = endView;
    this.ivTop = ivTop;
    this.rvActiveTask = rvActiveTask;
    this.rvStayTask = rvStayTask;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; addView below attaches it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_user_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order; changing that order changes only which id is reported when
      // more than one is missing.
      id = R.id.about_iv;
      ImageView aboutIv = ViewBindings.findChildViewById(rootView, id);
      if (aboutIv == null) {
        break missingId;
      }

      id = R.id.content_view;
      // contentView is a NestedScrollView found by id below the root; getRoot returns the
      // ConstraintLayout, not this view.
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.end_view;
      EmptyView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_active_task;
      RecyclerView rvActiveTask = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveTask == null) {
        break missingId;
      }

      id = R.id.rv_stay_task;
      RecyclerView rvStayTask = ViewBindings.findChildViewById(rootView, id);
      if (rvStayTask == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all seven lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutNewUserTaskBinding((ConstraintLayout) rootView, aboutIv, contentView, endView,
          ivTop, rvActiveTask, rvStayTask, timeTv);
    }
    // Example: with about_iv, content_view and end_view present but iv_top missing, the block
    // breaks with id = R.id.iv_top, and rv_active_task, rv_stay_task and time_tv are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
