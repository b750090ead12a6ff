/*
 * Binds the dialog_edit_topic layout. inflate() builds the tree and passes its root to bind(),
 * which resolves five required children in a fixed order and wraps them with the root
 * ConstraintLayout. Two IDs, tv_confirm and tv_title, come from R classes of other modules rather
 * than this module's, so the layout must use those exact resource IDs for the lookups to succeed.
 * Any missing child stops binding with a NullPointerException that names its resource.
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

public final class EditTopicDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView letterCountText;

  @NonNull
  public final TextView titleText;

  public EditTopicDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull EditText contentEdit,
      @NonNull TextView confirmText, @NonNull TextView letterCountText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.contentEdit = contentEdit;
    this.confirmText = confirmText;
    this.letterCountText = letterCountText;
    this.titleText = titleText;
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
  public static EditTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view; attachment, when requested, happens on the next line.
    final View root = inflater.inflate(R.layout.dialog_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTopicDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id still set to the failing ID; with
    // cs_container and et_content present but tv_confirm absent, the message names tv_confirm.
    missingId: {
      id = R.id.cs_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_letter_count;
      TextView letterCountText = ViewBindings.findChildViewById(rootView, id);
      if (letterCountText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Child lookups never check the root's own type, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new EditTopicDialogBinding((ConstraintLayout) rootView, containerLayout, contentEdit,
          confirmText, letterCountText, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
