/*
 * Inflates the dialog_fast_gifts layout, or wraps an existing copy, and holds its root
 * ConstraintLayout plus eleven child views. inflate always routes through bind. bind looks the
 * children up by ID in a fixed order and returns a binding only when all of them exist. A missing
 * ID ends in a NullPointerException naming its resource. Three of the IDs are taken from other
 * modules' R classes, so this layout has to use those exact IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FastGiftsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * RoundedImageView found under avatar_iv; the typed local in bind casts whatever view sits at
   * that ID to this class.
   */
  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * Plain View, so any view type at content_bg_view is accepted.
   */
  @NonNull
  public final View contentBgView;

  @NonNull
  public final TextView contentTipTv;

  @NonNull
  public final ConstraintLayout csContainer;

  /**
   * Found under notice_choise_rb and typed as LinearLayout; a view of another class there makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout noticeChoiseRb;

  /**
   * Typed as ImageView, so the view at the imported tv_cancel ID has to be an ImageView for bind
   * to succeed.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, so any view type at user_bg_view passes the lookup.
   */
  @NonNull
  public final View userBgView;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userTipTv;

  /**
   * Stores the views as passed. Only bind confirms that they came from one tree.
   */
  public FastGiftsBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarIv,
      @NonNull View contentBgView, @NonNull TextView contentTipTv,
      @NonNull ConstraintLayout csContainer, @NonNull LinearLayout noticeChoiseRb,
      @NonNull ImageView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View userBgView, @NonNull TextView userNameTv, @NonNull TextView userTipTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentBgView = contentBgView;
    this.contentTipTv = contentTipTv;
    this.csContainer = csContainer;
    this.noticeChoiseRb = noticeChoiseRb;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.userBgView = userBgView;
    this.userNameTv = userNameTv;
    this.userTipTv = userTipTv;
  }

  /**
   * ViewBinding contract: the root is returned as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same root as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Null parent, so nothing is attached and the root gets no parent LayoutParams.
   */
  @NonNull
  public static FastGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to addView below, so the inflater
    // returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_fast_gifts, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The lookups run in a fixed order, and the first absent ID
   * ends them.
   */
  @NonNull
  public static FastGiftsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id tracks the ID being tried so the code after the block can report it.
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.content_bg_view;
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.content_tip_tv;
      TextView contentTipTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTipTv == null) {
        break missingId;
      }

      id = R.id.cs_container;
      ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, id);
      if (csContainer == null) {
        break missingId;
      }

      id = R.id.notice_choise_rb;
      LinearLayout noticeChoiseRb = ViewBindings.findChildViewById(rootView, id);
      if (noticeChoiseRb == null) {
        break missingId;
      }

      // tv_cancel and tv_confirm come from the cn.lannenia.im R class and tv_title from cn.dorlalin.rtc,
      // so these lookups follow those modules' IDs.
      id = cn.lannenia.im.R.id.tv_cancel;
      // The lookup is generic, so this assignment is where a non-ImageView at tv_cancel fails with
      // ClassCastException.
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The tv_title ID is resolved against the second module named in the comment above, not
      // against this layout's own R class.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_bg_view;
      View userBgView = ViewBindings.findChildViewById(rootView, id);
      if (userBgView == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_tip_tv;
      TextView userTipTv = ViewBindings.findChildViewById(rootView, id);
      if (userTipTv == null) {
        break missingId;
      }

      // All eleven children exist at this point; the cast of rootView is the last step that can
      // fail.
      return new FastGiftsBinding((ConstraintLayout) rootView, avatarIv, contentBgView,
          contentTipTv, csContainer, noticeChoiseRb, tvCancel, tvConfirm, tvTitle, userBgView,
          userNameTv, userTipTv);
    }
    // Example: without user_name_tv, id stays R.id.user_name_tv, user_tip_tv is never tried, and
    // the message ends with that ID's package:id/user_name_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
