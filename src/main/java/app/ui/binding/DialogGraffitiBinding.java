/*
 * Wraps the dialog_graffiti layout, whose root view is itself the only view exposed. bind casts
 * the root to FrameLayout and passes it to the constructor as both rootView and contentLayout, and
 * the constructor also stores it in rootLayout. No child lookup happens, so no id can be reported
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class DialogGraffitiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  public DialogGraffitiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams derived from the parent
    // while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.dialog_graffiti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGraffitiBinding bind(@NonNull View rootView) {
    // This is an explicit guard despite the annotation. A root that is not a FrameLayout fails
    // instead at the casts, with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout contentLayout = (FrameLayout) rootView;

    return new DialogGraffitiBinding((FrameLayout) rootView, contentLayout);
  }
}
