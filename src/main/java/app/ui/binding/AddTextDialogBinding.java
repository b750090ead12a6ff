/*
 * Wraps the inflated add_text_dialog layout in an object that holds direct references to its root
 * and six child views. Callers either inflate through the inflate methods, which both end in bind,
 * or hand an existing view tree to bind. bind looks up each child by id once and throws if any is
 * absent, so a binding built this way has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AddTextDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout editView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvLetterCount;

  @NonNull
  public final TextView tvTextSave;

  public AddTextDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout editView, @NonNull EditText etContent, @NonNull ImageView ivClose,
      @NonNull TextView tvHintTitle, @NonNull TextView tvLetterCount,
      @NonNull TextView tvTextSave) {
    this.rootLayout = rootLayout;
    this.editView = editView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvHintTitle = tvHintTitle;
    this.tvLetterCount = tvLetterCount;
    this.tvTextSave = tvTextSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params suited to it.
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this labelled block skips the return and falls to the throw, with id still
    // holding the lookup that failed. For example, if edit_view is found but et_content is not,
    // the message names et_content and the four later ids are never checked.
    missingId: {
      id = R.id.edit_view;
      FrameLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_letter_count;
      TextView tvLetterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterCount == null) {
        break missingId;
      }

      id = R.id.tv_text_save;
      TextView tvTextSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSave == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown, but only after all six lookups have succeeded.
      return new AddTextDialogBinding((ConstraintLayout) rootView, editView, etContent, ivClose,
          tvHintTitle, tvLetterCount, tvTextSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
