/*
 * Binds layout activity_list_fragment_base, whose ConstraintLayout root holds a header frame, a
 * container frame and a status bar view. bind looks up those three children in order and reuses
 * the root itself as the content layout. It throws, naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ListFragmentBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View statusBarView;

  public ListFragmentBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerLayout, @NonNull FrameLayout containerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // root is added by hand only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_base_list_fragment_header;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.container_base_list_fragment;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than by ID lookup, since findChildViewById searches the
      // root's children and not the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the status bar lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This ID comes from cn.lannenia.im.R, not this module's R. The layout must contain a view with
      // that resource ID.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ListFragmentBaseBinding(contentLayout, headerLayout, containerLayout,
          contentLayout, statusBarView);
    }
    // Reached only through a break, with id naming the failed lookup. If both frames are missing,
    // only cl_base_list_fragment_header is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
