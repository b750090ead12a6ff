/*
 * Binds the union_item_dialog_choose_at layout, whose root is a ConstraintLayout holding a
 * Barrier, a RoundedImageView, a TextView and three ImageViews. inflate builds the tree and calls
 * bind. bind finds the six children by id in order and either constructs the binding or throws
 * naming the first absent id. Fields are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class UnionItemDialogChooseAtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the edge of the views it references. It is
   * still a View in the tree, so bind requires it like any other child.
   */
  @NonNull
  public final Barrier atUserActionBarrier;

  @NonNull
  public final RoundedImageView atUserAvatarIv;

  @NonNull
  public final ImageView atUserBanBadgeIv;

  @NonNull
  public final TextView atUserNikeTxt;

  @NonNull
  public final ImageView atUserRoleIv;

  @NonNull
  public final ImageView atUserSelectIv;

  /**
   * The three ImageView parameters share a type, so their order must match bind's call or images
   * land in the wrong fields.
   */
  public UnionItemDialogChooseAtBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier atUserActionBarrier, @NonNull RoundedImageView atUserAvatarIv,
      @NonNull ImageView atUserBanBadgeIv, @NonNull TextView atUserNikeTxt,
      @NonNull ImageView atUserRoleIv, @NonNull ImageView atUserSelectIv) {
    this.rootView = rootView;
    this.atUserActionBarrier = atUserActionBarrier;
    this.atUserAvatarIv = atUserAvatarIv;
    this.atUserBanBadgeIv = atUserBanBadgeIv;
    this.atUserNikeTxt = atUserNikeTxt;
    this.atUserRoleIv = atUserRoleIv;
    this.atUserSelectIv = atUserSelectIv;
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
  public static UnionItemDialogChooseAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionItemDialogChooseAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only takes LayoutParams from parent; attaching is done
    // separately, and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.union_item_dialog_choose_at, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If atUserNikeTxt is missing, the barrier, avatar and ban badge are found, id stays at
   * R.id.atUserNikeTxt, and the exception names it. The role and select views are not looked up.
   */
  @NonNull
  public static UnionItemDialogChooseAtBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.atUserActionBarrier;
      Barrier atUserActionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (atUserActionBarrier == null) {
        break missingId;
      }

      id = R.id.atUserAvatarIv;
      RoundedImageView atUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (atUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.atUserBanBadgeIv;
      ImageView atUserBanBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (atUserBanBadgeIv == null) {
        break missingId;
      }

      id = R.id.atUserNikeTxt;
      TextView atUserNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (atUserNikeTxt == null) {
        break missingId;
      }

      id = R.id.atUserRoleIv;
      ImageView atUserRoleIv = ViewBindings.findChildViewById(rootView, id);
      if (atUserRoleIv == null) {
        break missingId;
      }

      id = R.id.atUserSelectIv;
      ImageView atUserSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (atUserSelectIv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new UnionItemDialogChooseAtBinding((ConstraintLayout) rootView, atUserActionBarrier,
          atUserAvatarIv, atUserBanBadgeIv, atUserNikeTxt, atUserRoleIv, atUserSelectIv);
    }
    // id still holds the failed lookup, so getResourceName yields its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
