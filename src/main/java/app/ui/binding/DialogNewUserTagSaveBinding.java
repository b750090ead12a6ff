/*
 * Holds typed references to the views of the dialog_new_user_tag_save layout. Either inflate
 * overload builds the view tree from that layout and passes its root to bind, which finds the ten
 * child views by id and hands them, with the root, to the constructor. bind can also be called on
 * a tree inflated elsewhere. Once built, an instance keeps only these final view references and no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class DialogNewUserTagSaveBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by both getRoot and getRootLayout. bind casts its argument to
   * ConstraintLayout only after every child lookup has succeeded, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aiContentTipTv;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final NetImageView ivDesc;

  @NonNull
  public final NetImageView ivSendPost;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llSendPost;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTagResult;

  @NonNull
  public final View viewBg;

  public DialogNewUserTagSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiContentTipTv, @NonNull TextView btnOk,
      @NonNull ConstraintLayout clContentRoot, @NonNull NetImageView ivDesc,
      @NonNull NetImageView ivSendPost, @NonNull LinearLayout llNext,
      @NonNull LinearLayout llSendPost, @NonNull TextView tvDesc, @NonNull TextView tvTagResult,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.aiContentTipTv = aiContentTipTv;
    this.btnOk = btnOk;
    this.clContentRoot = clContentRoot;
    this.ivDesc = ivDesc;
    this.ivSendPost = ivSendPost;
    this.llNext = llNext;
    this.llSendPost = llSendPost;
    this.tvDesc = tvDesc;
    this.tvTagResult = tvTagResult;
    this.viewBg = viewBg;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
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
  public static DialogNewUserTagSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserTagSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false stops the inflater from attaching the root, so it returns the layout root itself, and
    // attaching is done below. With attachToParent true the parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_new_user_tag_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserTagSaveBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Lookups run in the order written and the first null breaks out of this block. Later views
    // are then not searched, so only one missing id is reported.
    missingId: {
      id = R.id.aiContentTipTv;
      TextView aiContentTipTv = ViewBindings.findChildViewById(rootView, id);
      if (aiContentTipTv == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_content_root;
      ConstraintLayout clContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      NetImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_send_post;
      NetImageView ivSendPost = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPost == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_send_post;
      LinearLayout llSendPost = ViewBindings.findChildViewById(rootView, id);
      if (llSendPost == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_result;
      TextView tvTagResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTagResult == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogNewUserTagSaveBinding((ConstraintLayout) rootView, aiContentTipTv, btnOk,
          clContentRoot, ivDesc, ivSendPost, llNext, llSendPost, tvDesc, tvTagResult, viewBg);
    }
    // Reached only through a break: getResourceName turns the id into its full name, such as
    // package:id/btn_ok when btn_ok is missing, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
