package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Holds the views of dialog_h5_offline_close_confirm. Every field is assigned once, through bind,
 * and none can be null, because bind throws before construction if any view is absent.
 */
public final class DialogH5OfflineCloseConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNoMoreShow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirmButton;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Inflates a new instance of DialogH5OfflineCloseConfirmBinding from layout resources without
   * attaching it to a parent view group.
   */
  @NonNull
  public static DialogH5OfflineCloseConfirmBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DialogH5OfflineCloseConfirmBinding from layout resources. When
   * attachToParent is true, the inflated view is attached to the parent view group.
   */
  @NonNull
  public static DialogH5OfflineCloseConfirmBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // separately below, so attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_h5_offline_close_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Constructor for DialogH5OfflineCloseConfirmBinding class.
   */
  public DialogH5OfflineCloseConfirmBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CheckBox cbNoMoreShow, @NonNull final ImageView ivClose,
      @NonNull final TextView tvConfirmButton, @NonNull final TextView tvMessage,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.cbNoMoreShow = cbNoMoreShow;
    this.ivClose = ivClose;
    this.tvConfirmButton = tvConfirmButton;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5OfflineCloseConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.cb_no_more_show;
      CheckBox cbNoMoreShow = ViewBindings.findChildViewById(rootView, id);
      if (cbNoMoreShow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm_button;
      TextView tvConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R rather than the app's R, so the lookup matches whatever
      // view carries that id in the inflated tree.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new DialogH5OfflineCloseConfirmBinding((ConstraintLayout) rootView, cbNoMoreShow,
          ivClose, tvConfirmButton, tvMessage, tvTitle);
    }
    // Reached only through a break, so id holds the resource of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
