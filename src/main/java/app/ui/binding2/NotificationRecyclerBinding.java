/*
 * Binds the notification list layout, which has a ConstraintLayout root, to its collapse button,
 * start-play-game button, collapsed sub-layout and RecyclerView. Callers get a binding by
 * inflating the layout, which then calls bind, or by calling bind on a view they already have.
 * bind requires every child to be present and throws an exception naming the first one it cannot
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

public final class NotificationRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseButton;

  @NonNull
  public final ImageView startPlayGameButton;

  /**
   * A nested ConstraintLayout, found by id inside the root.
   */
  @NonNull
  public final ConstraintLayout collapsedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public NotificationRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseButton, @NonNull ImageView startPlayGameButton,
      @NonNull ConstraintLayout collapsedLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.startPlayGameButton = startPlayGameButton;
    this.collapsedLayout = collapsedLayout;
    this.recyclerView = recyclerView;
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
  public static NotificationRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and it stays detached from any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root. The explicit addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRecyclerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups run collapse button, start button, collapsed layout, then list. A null from any of
    // them breaks to the throw, with id still holding that lookup's id.
    missingId: {
      id = R.id.btn_collapse;
      ImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.btn_start_play_game;
      ImageView startPlayGameButton = ViewBindings.findChildViewById(rootView, id);
      if (startPlayGameButton == null) {
        break missingId;
      }

      id = R.id.cl_collapsed;
      ConstraintLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all children were found.
      return new NotificationRecyclerBinding((ConstraintLayout) rootView, collapseButton,
          startPlayGameButton, collapsedLayout, recyclerView);
    }
    // The message gives the resource name of the missing id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
