/*
 * Wraps the dialog_edit_note layout as a root ConstraintLayout plus six typed child views. inflate
 * builds the tree and passes it to bind. bind looks up each child by ID, stopping at the first one
 * missing and throwing with its resource name. Unlike a binding drawn from one resource set, its
 * IDs come from three different R classes, so the layout must declare each view with the matching
 * ID resource.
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

import cn.lannenia.sweet.R;

public final class EditNoteDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContainer;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLetterCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain assignment. bind is the usual caller and has already checked every view for null.
   */
  public EditNoteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContainer, @NonNull EditText etContent, @NonNull ImageView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvLetterCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLetterCount = tvLetterCount;
    this.tvTitle = tvTitle;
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
  public static EditNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflater returns this layout's own root for bind.
    // When attachToParent is true, the view is added to parent afterwards, which then must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNoteDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception can name the first required view that was
    // not found.
    int id;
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

      // This ID comes from cn.lannenia.im.R, not the app's R. The lookup matches the integer, so the
      // layout must use that same ID resource.
      id = cn.lannenia.im.R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Back to the app's own R for this ID, while the title that follows switches to another
      // library's R.
      id = R.id.tv_letter_count;
      TextView tvLetterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterCount == null) {
        break missingId;
      }

      // Same for cn.dorlalin.rtc.R: the title view must carry that library's tv_title ID.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A root of another type fails here with
      // ClassCastException even when all six children exist.
      return new EditNoteDialogBinding((ConstraintLayout) rootView, csContainer, etContent,
          tvCancel, tvConfirm, tvLetterCount, tvTitle);
    }
    // Reached only through a break. The ID may come from any of the three R classes, and
    // getResourceName turns whichever one failed into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
