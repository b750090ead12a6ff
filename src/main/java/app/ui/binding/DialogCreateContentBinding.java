/*
 * Builds a typed holder for the five required views of dialog_create_content plus its
 * ConstraintLayout root. The inflate overloads inflate the layout and hand the root to bind. bind
 * finds each child by ID and either calls the constructor or throws a NullPointerException naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Field names differ from their IDs: cancel_tv, complete_tv, desc_count_tv, et_desc_content and
 * tv_hint_title.
 */
public final class DialogCreateContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView descCountText;

  @NonNull
  public final EditText descEditText;

  @NonNull
  public final TextView hintTitleText;

  /**
   * Does no checking. Four parameters are TextViews, so swapping arguments would still compile but
   * bind the wrong views.
   */
  public DialogCreateContentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelText, @NonNull TextView completeText, @NonNull TextView descCountText,
      @NonNull EditText descEditText, @NonNull TextView hintTitleText) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.completeText = completeText;
    this.descCountText = descCountText;
    this.descEditText = descEditText;
    this.hintTitleText = hintTitleText;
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
  public static DialogCreateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, because the view is added by hand
   * after inflation.
   */
  @NonNull
  public static DialogCreateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first missing view ends the block. id keeps that
    // view's ID for the message below.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.desc_count_tv;
      TextView descCountText = ViewBindings.findChildViewById(rootView, id);
      if (descCountText == null) {
        break missingId;
      }

      id = R.id.et_desc_content;
      EditText descEditText = ViewBindings.findChildViewById(rootView, id);
      if (descEditText == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView hintTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hintTitleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCreateContentBinding((ConstraintLayout) rootView, cancelText, completeText,
          descCountText, descEditText, hintTitleText);
    }
    // For example, a layout without et_desc_content reports the full resource name ending in
    // id/et_desc_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
