/*
 * Gives typed access to the views of a close-hint dialog layout: its root ConstraintLayout, four
 * text views, a check box and an image view. The three-argument inflate creates the view tree from
 * the layout resource and passes it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind resolves the six ids in a fixed order and either constructs the binding
 * with all of them or throws a NullPointerException naming the first id it could not find.
 */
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

public final class DialogZegoGameCloseHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnZegoGameCloseCancel;

  @NonNull
  public final TextView btnZegoGameCloseSure;

  @NonNull
  public final CheckBox cbSaveZegoGameOp;

  @NonNull
  public final ImageView ivZegoGameCloseHintDialogClose;

  @NonNull
  public final TextView tvSaveZegoGameOpDesc;

  @NonNull
  public final TextView tvZegoGameHintDialogContent;

  public DialogZegoGameCloseHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnZegoGameCloseCancel, @NonNull TextView btnZegoGameCloseSure,
      @NonNull CheckBox cbSaveZegoGameOp, @NonNull ImageView ivZegoGameCloseHintDialogClose,
      @NonNull TextView tvSaveZegoGameOpDesc, @NonNull TextView tvZegoGameHintDialogContent) {
    this.rootView = rootView;
    this.btnZegoGameCloseCancel = btnZegoGameCloseCancel;
    this.btnZegoGameCloseSure = btnZegoGameCloseSure;
    this.cbSaveZegoGameOp = cbSaveZegoGameOp;
    this.ivZegoGameCloseHintDialogClose = ivZegoGameCloseHintDialogClose;
    this.tvSaveZegoGameOpDesc = tvSaveZegoGameOpDesc;
    this.tvZegoGameHintDialogContent = tvZegoGameHintDialogContent;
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
  public static DialogZegoGameCloseHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view tree: no parent, so no layout params from a container and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZegoGameCloseHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the separate addView does, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_zego_game_close_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZegoGameCloseHintBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the throw below; only a run in which all six
    // lookups succeed reaches the return.
    missingId: {
      id = R.id.btn_zego_game_close_cancel;
      TextView btnZegoGameCloseCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnZegoGameCloseCancel == null) {
        break missingId;
      }

      id = R.id.btn_zego_game_close_sure;
      TextView btnZegoGameCloseSure = ViewBindings.findChildViewById(rootView, id);
      if (btnZegoGameCloseSure == null) {
        break missingId;
      }

      id = R.id.cb_save_zego_game_op;
      // The generic lookup is cast to CheckBox at this assignment, so a view with this id of
      // another class fails with ClassCastException, not with the missing-id message.
      CheckBox cbSaveZegoGameOp = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveZegoGameOp == null) {
        break missingId;
      }

      id = R.id.iv_zego_game_close_hint_dialog_close;
      ImageView ivZegoGameCloseHintDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivZegoGameCloseHintDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_save_zego_game_op_desc;
      TextView tvSaveZegoGameOpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveZegoGameOpDesc == null) {
        break missingId;
      }

      id = R.id.tv_zego_game_hint_dialog_content;
      TextView tvZegoGameHintDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvZegoGameHintDialogContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new DialogZegoGameCloseHintBinding((ConstraintLayout) rootView,
          btnZegoGameCloseCancel, btnZegoGameCloseSure, cbSaveZegoGameOp,
          ivZegoGameCloseHintDialogClose, tvSaveZegoGameOpDesc, tvZegoGameHintDialogContent);
    }
    // If the first four lookups succeed and the fifth fails, id was last set to that fifth
    // resource, so getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
