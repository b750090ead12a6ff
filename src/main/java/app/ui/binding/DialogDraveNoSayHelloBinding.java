/*
 * Binds the views of the dialog_tree_hole_say_hello layout to typed fields: a text input, a close
 * image, a loading view, a title and a send label, all under a ConstraintLayout root. Callers can
 * build it in two ways: one of the two inflate methods creates the tree, or a root that is already
 * inflated is passed to bind. Both paths end in bind, which looks up each child by id and builds
 * the binding only when all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class DialogDraveNoSayHelloBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSend;

  /**
   * Stores the views as given, with no checks; bind is the path that ensures none of them is null.
   */
  public DialogDraveNoSayHelloBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivClose, @NonNull LoadingView loadingView,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.et = et;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogDraveNoSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraveNoSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done by hand below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tree_hole_say_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraveNoSayHelloBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first view that was not
    // found, and the later lookups are skipped.
    missingId: {
      id = R.id.et;
      EditText et = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; it throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new DialogDraveNoSayHelloBinding((ConstraintLayout) rootView, et, ivClose,
          loadingView, tvDialogTitle, tvSend);
    }
    // getResourceName returns the package:type/entry form, so a missing close image gives a
    // message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
