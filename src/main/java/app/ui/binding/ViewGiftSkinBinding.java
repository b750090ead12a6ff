/*
 * Binds the view_gift_skin layout: a ConstraintLayout root plus twelve more fields, eleven of them
 * found by id among the root's descendants. giftSkinContainer is not looked up but is the root
 * itself, so it and rootView refer to the same object. inflate creates the tree and passes it to
 * bind. bind checks children in a fixed order and throws on the first missing id, so a returned
 * binding has no null fields.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ViewGiftSkinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView giftAlreadyUpgradeTipTxt;

  @NonNull
  public final TextView giftCurrentLevelTxt;

  /**
   * Plain View type, so a view of any class under giftLeftProgressView satisfies the lookup;
   * giftRightProgressView is typed the same way.
   */
  @NonNull
  public final View giftLeftProgressView;

  @NonNull
  public final TextView giftNextLevelTxt;

  /**
   * A nested ConstraintLayout found by id, a different view from giftSkinContainer, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout giftProgressCl;

  @NonNull
  public final LinearLayout giftProgressLl;

  @NonNull
  public final TextView giftProgressTipTxt;

  @NonNull
  public final View giftRightProgressView;

  @NonNull
  public final RoundedImageView giftSkinBgIv;

  /**
   * Same object as rootView, assigned in bind without a lookup; changes made through either field
   * affect the same view.
   */
  @NonNull
  public final ConstraintLayout giftSkinContainer;

  @NonNull
  public final RoundedImageView leftGiftIv;

  @NonNull
  public final RoundedImageView rightGiftIv;

  /**
   * Stores references without checks; bind passes the root twice, as rootView and as
   * giftSkinContainer.
   */
  public ViewGiftSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftAlreadyUpgradeTipTxt, @NonNull TextView giftCurrentLevelTxt,
      @NonNull View giftLeftProgressView, @NonNull TextView giftNextLevelTxt,
      @NonNull ConstraintLayout giftProgressCl, @NonNull LinearLayout giftProgressLl,
      @NonNull TextView giftProgressTipTxt, @NonNull View giftRightProgressView,
      @NonNull RoundedImageView giftSkinBgIv, @NonNull ConstraintLayout giftSkinContainer,
      @NonNull RoundedImageView leftGiftIv, @NonNull RoundedImageView rightGiftIv) {
    this.rootView = rootView;
    this.giftAlreadyUpgradeTipTxt = giftAlreadyUpgradeTipTxt;
    this.giftCurrentLevelTxt = giftCurrentLevelTxt;
    this.giftLeftProgressView = giftLeftProgressView;
    this.giftNextLevelTxt = giftNextLevelTxt;
    this.giftProgressCl = giftProgressCl;
    this.giftProgressLl = giftProgressLl;
    this.giftProgressTipTxt = giftProgressTipTxt;
    this.giftRightProgressView = giftRightProgressView;
    this.giftSkinBgIv = giftSkinBgIv;
    this.giftSkinContainer = giftSkinContainer;
    this.leftGiftIv = leftGiftIv;
    this.rightGiftIv = rightGiftIv;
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
  public static ViewGiftSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; addView below attaches the view when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_gift_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftSkinBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error message can name it after a break.
    int id;
    missingId: {
      id = R.id.giftAlreadyUpgradeTipTxt;
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // container that is the root is taken by a cast further down.
      TextView giftAlreadyUpgradeTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftAlreadyUpgradeTipTxt == null) {
        break missingId;
      }

      id = R.id.giftCurrentLevelTxt;
      TextView giftCurrentLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftCurrentLevelTxt == null) {
        break missingId;
      }

      id = R.id.giftLeftProgressView;
      View giftLeftProgressView = ViewBindings.findChildViewById(rootView, id);
      if (giftLeftProgressView == null) {
        break missingId;
      }

      id = R.id.giftNextLevelTxt;
      TextView giftNextLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftNextLevelTxt == null) {
        break missingId;
      }

      id = R.id.giftProgressCl;
      ConstraintLayout giftProgressCl = ViewBindings.findChildViewById(rootView, id);
      if (giftProgressCl == null) {
        break missingId;
      }

      id = R.id.giftProgressLl;
      LinearLayout giftProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (giftProgressLl == null) {
        break missingId;
      }

      id = R.id.giftProgressTipTxt;
      TextView giftProgressTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftProgressTipTxt == null) {
        break missingId;
      }

      id = R.id.giftRightProgressView;
      View giftRightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (giftRightProgressView == null) {
        break missingId;
      }

      id = R.id.giftSkinBgIv;
      RoundedImageView giftSkinBgIv = ViewBindings.findChildViewById(rootView, id);
      if (giftSkinBgIv == null) {
        break missingId;
      }

      // The root is used directly and id is not updated, so it stays at R.id.giftSkinBgIv; this
      // cast throws ClassCastException if the root is not a ConstraintLayout, before leftGiftIv
      // and rightGiftIv are checked.
      ConstraintLayout giftSkinContainer = (ConstraintLayout) rootView;

      id = R.id.leftGiftIv;
      RoundedImageView leftGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftGiftIv == null) {
        break missingId;
      }

      id = R.id.rightGiftIv;
      RoundedImageView rightGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (rightGiftIv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; rootView is passed both as the root and as
      // giftSkinContainer.
      return new ViewGiftSkinBinding((ConstraintLayout) rootView, giftAlreadyUpgradeTipTxt,
          giftCurrentLevelTxt, giftLeftProgressView, giftNextLevelTxt, giftProgressCl, giftProgressLl,
          giftProgressTipTxt, giftRightProgressView, giftSkinBgIv, giftSkinContainer, leftGiftIv,
          rightGiftIv);
    }
    // Example: if every view through giftSkinBgIv exists but leftGiftIv does not, id holds
    // R.id.leftGiftIv and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
