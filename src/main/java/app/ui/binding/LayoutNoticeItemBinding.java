/*
 * Binds a notice item layout whose ConstraintLayout root also serves as its content layout and
 * holds a ViewFlipper. inflate creates the layout and calls bind. For bind to succeed, the root
 * must be a ConstraintLayout and the flipper lookup must find its view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LayoutNoticeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewFlipper noticeFlipper;

  public LayoutNoticeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewFlipper noticeFlipper) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noticeFlipper = noticeFlipper;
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
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeItemBinding bind(@NonNull View rootView) {
    // The root itself doubles as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // The root cast just above has already run, so a root that is not a ConstraintLayout fails
    // with ClassCastException before this lookup. Only this one child is looked up, so no labelled
    // block is needed.
    int id = R.id.notice_view_flipper;
    ViewFlipper noticeFlipper = ViewBindings.findChildViewById(rootView, id);
    if (noticeFlipper == null) {
      // The message names the notice_view_flipper resource, the only view this binding can report
      // as missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutNoticeItemBinding((ConstraintLayout) rootView, contentLayout, noticeFlipper);
  }
}
