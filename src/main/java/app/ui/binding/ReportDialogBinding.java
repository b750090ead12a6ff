/*
 * Binds the dialog_report layout to twelve typed fields: the ConstraintLayout root plus eleven
 * children found by ID. The inflate overloads create the view tree and pass its root to bind. bind
 * checks each child in a fixed order and returns a fully populated holder only when none is
 * missing. The fields are final and set once in the constructor, so a binding refers to the views
 * found under one root.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * 举报弹窗绑定器.
 */
public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout editView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FlexboxLayout flexReasonLayout;

  /**
   * A LinearLayoutCompat, so the view carrying groupChatReportView in the layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat groupChatReportView;

  @NonNull
  public final RecyclerView groupChatRv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView listPhoto;

  @NonNull
  public final TextView listPhotoTitle;

  @NonNull
  public final TextView tvLetterCount;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root have no container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent, while parent still
    // supplies its layout params; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ReportDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout editView, @NonNull EditText etContent,
      @NonNull FlexboxLayout flexReasonLayout,
      @NonNull LinearLayoutCompat groupChatReportView, @NonNull RecyclerView groupChatRv,
      @NonNull ImageView ivClose, @NonNull RecyclerView listPhoto,
      @NonNull TextView listPhotoTitle, @NonNull TextView tvLetterCount,
      @NonNull TextView tvNoteTitle, @NonNull TextView tvOk) {
    this.rootLayout = rootLayout;
    this.editView = editView;
    this.etContent = etContent;
    this.flexReasonLayout = flexReasonLayout;
    this.groupChatReportView = groupChatReportView;
    this.groupChatRv = groupChatRv;
    this.ivClose = ivClose;
    this.listPhoto = listPhoto;
    this.listPhotoTitle = listPhotoTitle;
    this.tvLetterCount = tvLetterCount;
    this.tvNoteTitle = tvNoteTitle;
    this.tvOk = tvOk;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View view) {
    // id is reassigned before every lookup, so on a break it names the child that was not found;
    // with several missing, the earliest in this order is reported, from edit_view through tv_ok.
    int id = R.id.edit_view;
    missingId: {
    FrameLayout editView = ViewBindings.findChildViewById(view, id);
    if (editView == null) {
      break missingId;
    }

    id = R.id.et_content;
    EditText etContent = ViewBindings.findChildViewById(view, id);
    if (etContent == null) {
      break missingId;
    }

    id = R.id.flex_reason_layout;
    // FlexboxLayout comes from the Flexbox library, so the layout's flex_reason_layout view must
    // be that class for this assignment to succeed.
    FlexboxLayout flexReasonLayout = ViewBindings.findChildViewById(view, id);
    if (flexReasonLayout == null) {
      break missingId;
    }

    id = R.id.groupChatReportView;
    LinearLayoutCompat groupChatReportView = ViewBindings.findChildViewById(view, id);
    if (groupChatReportView == null) {
      break missingId;
    }

    id = R.id.groupChatRv;
    RecyclerView groupChatRv = ViewBindings.findChildViewById(view, id);
    if (groupChatRv == null) {
      break missingId;
    }

    id = R.id.iv_close;
    ImageView ivClose = ViewBindings.findChildViewById(view, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.list_photo;
    RecyclerView listPhoto = ViewBindings.findChildViewById(view, id);
    if (listPhoto == null) {
      break missingId;
    }

    id = R.id.list_photo_title;
    TextView listPhotoTitle = ViewBindings.findChildViewById(view, id);
    if (listPhotoTitle == null) {
      break missingId;
    }

    id = R.id.tv_letter_count;
    TextView tvLetterCount = ViewBindings.findChildViewById(view, id);
    if (tvLetterCount == null) {
      break missingId;
    }

    id = R.id.tv_note_title;
    TextView tvNoteTitle = ViewBindings.findChildViewById(view, id);
    if (tvNoteTitle == null) {
      break missingId;
    }

    id = R.id.tv_ok;
    TextView tvOk = ViewBindings.findChildViewById(view, id);
    if (tvOk == null) {
      break missingId;
    }

    // Constructor arguments follow the field order, and the root is cast rather than looked up, so
    // it must be a ConstraintLayout.
    return new ReportDialogBinding((ConstraintLayout) view, editView, etContent, flexReasonLayout,
        groupChatReportView, groupChatRv, ivClose, listPhoto, listPhotoTitle, tvLetterCount,
        tvNoteTitle, tvOk);
    }
      // getResourceName yields the full package:type/name form, which the exception message
      // carries.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot with its concrete ConstraintLayout type.
    return this.rootLayout;
  }
}
