/*
 * Binds the dialog_sing_naming_success layout: it inflates the layout or accepts an existing view
 * tree, and exposes its ConstraintLayout root and nine required children as final typed fields.
 * The children form left and right sets of naming image, avatar and name text, plus a background
 * image, a close text and a hint text. inflate always ends in bind. bind builds the object only
 * after every child is found and throws on the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SingNamingSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final RoundedImageView leftNamingImage;

  @NonNull
  public final RoundedImageView leftUserAvatar;

  @NonNull
  public final TextView leftUserNameText;

  @NonNull
  public final TextView namingHintText;

  @NonNull
  public final RoundedImageView rightNamingImage;

  @NonNull
  public final RoundedImageView rightUserAvatar;

  @NonNull
  public final TextView rightUserNameText;

  /**
   * Accepts the references as passed; only bind checks that they exist in the layout and are
   * non-null.
   */
  public SingNamingSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView backgroundImage, @NonNull TextView closeText,
      @NonNull RoundedImageView leftNamingImage, @NonNull RoundedImageView leftUserAvatar,
      @NonNull TextView leftUserNameText, @NonNull TextView namingHintText,
      @NonNull RoundedImageView rightNamingImage, @NonNull RoundedImageView rightUserAvatar,
      @NonNull TextView rightUserNameText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeText = closeText;
    this.leftNamingImage = leftNamingImage;
    this.leftUserAvatar = leftUserAvatar;
    this.leftUserNameText = leftUserNameText;
    this.namingHintText = namingHintText;
    this.rightNamingImage = rightNamingImage;
    this.rightUserAvatar = rightUserAvatar;
    this.rightUserNameText = rightUserNameText;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout for callers that need layout-specific
   * methods.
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
  public static SingNamingSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingNamingSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sing_naming_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingNamingSuccessDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so a layout lacking both bgIv and
      // closeTv reports only bgIv.
      id = R.id.bgIv;
      // A child with this id that is not a RoundedImageView fails with ClassCastException on this
      // assignment, not with the missing-view error.
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.leftNamingIv;
      RoundedImageView leftNamingImage = ViewBindings.findChildViewById(rootView, id);
      if (leftNamingImage == null) {
        break missingId;
      }

      id = R.id.leftUserAvatarIv;
      RoundedImageView leftUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftUserAvatar == null) {
        break missingId;
      }

      id = R.id.leftUserNameTv;
      TextView leftUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (leftUserNameText == null) {
        break missingId;
      }

      id = R.id.namingHintTv;
      TextView namingHintText = ViewBindings.findChildViewById(rootView, id);
      if (namingHintText == null) {
        break missingId;
      }

      id = R.id.rightNamingIv;
      RoundedImageView rightNamingImage = ViewBindings.findChildViewById(rootView, id);
      if (rightNamingImage == null) {
        break missingId;
      }

      id = R.id.rightUserAvatarIv;
      RoundedImageView rightUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightUserAvatar == null) {
        break missingId;
      }

      id = R.id.rightUserNameTv;
      TextView rightUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (rightUserNameText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new SingNamingSuccessDialogBinding((ConstraintLayout) rootView, backgroundImage,
          closeText, leftNamingImage, leftUserAvatar, leftUserNameText, namingHintText,
          rightNamingImage, rightUserAvatar, rightUserNameText);
    }
    // Resolves id, the first id not found, to its full resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
