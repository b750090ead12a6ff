/*
 * Binds the dialog_guard_open_success layout, exposing its seven named child views plus the root
 * as typed final fields. Callers either inflate, which builds the tree and passes it to bind, or
 * call bind on a tree they already have. bind resolves every child once, in a fixed order, and
 * throws on the first that is missing. A returned instance therefore always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GuardOpenSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout openAvatarCl;

  @NonNull
  public final ImageView openCloseIv;

  @NonNull
  public final TextView openConfirmTxt;

  @NonNull
  public final RoundedImageView openGuardAnchorAvatar;

  @NonNull
  public final ImageView openGuardIv;

  @NonNull
  public final RoundedImageView openGuardMineAvatar;

  @NonNull
  public final TextView openNameTxt;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind fills both from the one
   * root. Changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  public GuardOpenSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout openAvatarCl, @NonNull ImageView openCloseIv,
      @NonNull TextView openConfirmTxt, @NonNull RoundedImageView openGuardAnchorAvatar,
      @NonNull ImageView openGuardIv, @NonNull RoundedImageView openGuardMineAvatar,
      @NonNull TextView openNameTxt, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.openAvatarCl = openAvatarCl;
    this.openCloseIv = openCloseIv;
    this.openConfirmTxt = openConfirmTxt;
    this.openGuardAnchorAvatar = openGuardAnchorAvatar;
    this.openGuardIv = openGuardIv;
    this.openGuardMineAvatar = openGuardMineAvatar;
    this.openNameTxt = openNameTxt;
    this.rootContainer = rootContainer;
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
  public static GuardOpenSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardOpenSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only informs layout params. attachToParent
    // triggers an explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guard_open_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardOpenSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so on a break it holds the id of the first
    // absent child. The order below decides which one is reported when several are absent: if both
    // the close icon and the name text are missing, open_close_iv is named.
    missingId: {
      id = R.id.open_avatar_cl;
      ConstraintLayout openAvatarCl = ViewBindings.findChildViewById(rootView, id);
      if (openAvatarCl == null) {
        break missingId;
      }

      id = R.id.open_close_iv;
      ImageView openCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (openCloseIv == null) {
        break missingId;
      }

      id = R.id.open_confirm_txt;
      TextView openConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (openConfirmTxt == null) {
        break missingId;
      }

      id = R.id.open_guard_anchor_avatar;
      RoundedImageView openGuardAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (openGuardAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.open_guard_iv;
      ImageView openGuardIv = ViewBindings.findChildViewById(rootView, id);
      if (openGuardIv == null) {
        break missingId;
      }

      id = R.id.open_guard_mine_avatar;
      RoundedImageView openGuardMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (openGuardMineAvatar == null) {
        break missingId;
      }

      id = R.id.open_name_txt;
      TextView openNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (openNameTxt == null) {
        break missingId;
      }

      // The container needs no lookup because the root itself is cast. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new GuardOpenSuccessDialogBinding((ConstraintLayout) rootView, openAvatarCl,
          openCloseIv, openConfirmTxt, openGuardAnchorAvatar, openGuardIv, openGuardMineAvatar,
          openNameTxt, rootContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
