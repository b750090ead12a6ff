/*
 * Binds the dialog_edit_gift_txt layout to typed fields: a ConstraintLayout container, an EditText
 * for input, and title, cancel and confirm text views. The inflate overloads create the tree and
 * pass its root to bind, which resolves five required descendants in order and throws on the first
 * one missing. Only a full set reaches the constructor, whose final references never change
 * afterwards.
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

public final class EditGiftDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContainer;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  public EditGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContainer, @NonNull EditText etContent,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_gift_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    // Whichever lookup fails leaves its id in id; a layout missing both et_content and tv_title
    // reports et_content, the earlier one.
    missingId: {
      id = R.id.cs_container;
      ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, id);
      if (csContainer == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The cancel, confirm and title ids come from other modules' R classes, so the layout must
      // use those shared ids rather than ones declared in this module.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new EditGiftDialogBinding((ConstraintLayout) rootView, csContainer, etContent,
          tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
