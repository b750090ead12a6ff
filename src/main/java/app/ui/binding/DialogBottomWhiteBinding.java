/*
 * Wraps the dialog_bottom_white layout so callers can reach its views without looking them up by
 * hand. inflate builds the view tree and always hands the root to bind. bind finds the four
 * required children by id and stores them, with the root, in final fields. A binding is only
 * created once every child is found, so the public fields are never null; getRoot and
 * getRootLayout both return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogBottomWhiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  public DialogBottomWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContent, @NonNull FrameLayout flTopContainer,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.csContent = csContent;
    this.flTopContainer = flTopContainer;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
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
  public static DialogBottomWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and the inflater has no parent to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // addView below does the attaching; parent must therefore be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bottom_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWhiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves id holding the view that failed, and the remaining lookups are skipped, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.cs_content;
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This id comes from a different R class than the others; the lookup uses only its int
      // value, which must match the id in the layout.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogBottomWhiteBinding((ConstraintLayout) rootView, csContent, flTopContainer,
          llContent, tvCancel);
    }
    // getResourceName gives the full package:type/entry form, so a missing fl_top_container
    // produces "Missing required view with ID: <package>:id/fl_top_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
