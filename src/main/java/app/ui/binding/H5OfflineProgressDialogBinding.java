/*
 * Binds a dialog layout to typed fields. The layout has a close icon, a circular progress view
 * inside a container, percent and message labels, cancel and confirm texts, and a title. inflate()
 * creates the tree from dialog_h5_offline_progress and passes it to bind(). bind() fetches the
 * eight children by ID in declaration order before building the binding. A missing child stops the
 * lookups at once and produces a NullPointerException naming its resource, so bind() never returns
 * a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CircularProgressView;
import cn.lannenia.sweet.R;

public final class H5OfflineProgressDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvProgressMessage;

  @NonNull
  public final TypeFontTextView tvProgressPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public and unchecked. bind() is what guarantees each view was found under this root.
   */
  public H5OfflineProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull FrameLayout progressContainer,
      @NonNull CircularProgressView progressView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvProgressMessage,
      @NonNull TypeFontTextView tvProgressPercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressContainer = progressContainer;
    this.progressView = progressView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvProgressMessage = tvProgressMessage;
    this.tvProgressPercent = tvProgressPercent;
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
  public static H5OfflineProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5OfflineProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies LayoutParams. attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_h5_offline_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5OfflineProgressDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. For example, if iv_close and progress_container are
    // found but progress_view is not, id equals R.id.progress_view when the block is left.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // tv_cancel, tv_confirm and tv_title take their IDs from other modules' R classes. The
      // dialog's views must carry those exact IDs.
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

      id = R.id.tv_progress_message;
      TextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TypeFontTextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must itself be a ConstraintLayout
      // for this cast.
      return new H5OfflineProgressDialogBinding((ConstraintLayout) rootView, ivClose,
          progressContainer, progressView, tvCancel, tvConfirm, tvProgressMessage,
          tvProgressPercent, tvTitle);
    }
    // Only reached by a break. getResourceName turns the stored numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
