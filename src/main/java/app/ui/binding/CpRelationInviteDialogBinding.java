/*
 * Gives typed access to the views of the dialog_cp_relation_invite layout. Both inflate overloads
 * create the root view and pass it to bind. A caller holding an already inflated root can call
 * bind directly. bind finds seventeen child views by id and passes them, with the root, to the
 * constructor. A binding that bind returns therefore has every field set, because any absent child
 * makes bind throw instead. The object holds only these references; getRoot and getRootLayout
 * return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class CpRelationInviteDialogBinding implements ViewBinding {
  /**
   * This is the layout's root, and getRoot also returns it. bind gets it by casting the view it is
   * given, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView acceptTxt;

  /**
   * This field is typed as a plain View, so a view of any class under the centerView id satisfies
   * the lookup.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatImageView dialogBgIv;

  @NonNull
  public final AppCompatImageView dialogTitleIv;

  @NonNull
  public final NetImageView giftBgImg;

  @NonNull
  public final AppCompatTextView giftDiamondTv;

  @NonNull
  public final Space giftEndSpace;

  @NonNull
  public final AppCompatImageView giftIconIv;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final AppCompatTextView giftNameTv;

  /**
   * This is a ConstraintLayout Barrier. bind finds it by id like the other views, but it draws
   * nothing and only positions itself along the edge of the views it references.
   */
  @NonNull
  public final Barrier giftTextEndBarrier;

  @NonNull
  public final TextView inviteTxt;

  @NonNull
  public final RoundedImageView receiverAvatarIv;

  @NonNull
  public final TextView rejectTxt;

  @NonNull
  public final RoundedImageView senderAvatarIv;

  public CpRelationInviteDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView acceptTxt, @NonNull View centerView, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatImageView dialogBgIv,
      @NonNull AppCompatImageView dialogTitleIv, @NonNull NetImageView giftBgImg,
      @NonNull AppCompatTextView giftDiamondTv, @NonNull Space giftEndSpace,
      @NonNull AppCompatImageView giftIconIv, @NonNull ConstraintLayout giftLayout,
      @NonNull AppCompatTextView giftNameTv, @NonNull Barrier giftTextEndBarrier,
      @NonNull TextView inviteTxt, @NonNull RoundedImageView receiverAvatarIv,
      @NonNull TextView rejectTxt, @NonNull RoundedImageView senderAvatarIv) {
    this.rootLayout = rootLayout;
    this.acceptTxt = acceptTxt;
    this.centerView = centerView;
    this.closeIv = closeIv;
    this.contentTv = contentTv;
    this.dialogBgIv = dialogBgIv;
    this.dialogTitleIv = dialogTitleIv;
    this.giftBgImg = giftBgImg;
    this.giftDiamondTv = giftDiamondTv;
    this.giftEndSpace = giftEndSpace;
    this.giftIconIv = giftIconIv;
    this.giftLayout = giftLayout;
    this.giftNameTv = giftNameTv;
    this.giftTextEndBarrier = giftTextEndBarrier;
    this.inviteTxt = inviteTxt;
    this.receiverAvatarIv = receiverAvatarIv;
    this.rejectTxt = rejectTxt;
    this.senderAvatarIv = senderAvatarIv;
  }

  /**
   * This returns the same object as getRoot, but keeps the ConstraintLayout type so callers need
   * no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * This overload inflates with no parent and without attaching. With a null parent, the inflater
   * cannot create layout params for the root from a container.
   */
  @NonNull
  public static CpRelationInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpRelationInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. attachToRoot is always
    // false here, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_cp_relation_invite, parent, false);
    // parent.addView runs only when attachToParent is true, so a true attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a child is missing, bind throws while the root is
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static CpRelationInviteDialogBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one ends in the error below.
    int id;
    // A break leaves this labeled block at the first null lookup, and id still holds the id of
    // that lookup. Only a full pass through every lookup reaches the return inside the block.
    missingId: {
      id = R.id.acceptTxt;
      TextView acceptTxt = ViewBindings.findChildViewById(rootView, id);
      // A view of the wrong type is not reported here. The generic return is cast on assignment,
      // so a view under acceptTxt that is not a TextView throws ClassCastException instead.
      if (acceptTxt == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dialogBgIv;
      AppCompatImageView dialogBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgIv == null) {
        break missingId;
      }

      id = R.id.dialogTitleIv;
      AppCompatImageView dialogTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleIv == null) {
        break missingId;
      }

      id = R.id.giftBgImg;
      NetImageView giftBgImg = ViewBindings.findChildViewById(rootView, id);
      if (giftBgImg == null) {
        break missingId;
      }

      id = R.id.giftDiamondTv;
      AppCompatTextView giftDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (giftDiamondTv == null) {
        break missingId;
      }

      id = R.id.giftEndSpace;
      Space giftEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (giftEndSpace == null) {
        break missingId;
      }

      id = R.id.giftIconIv;
      AppCompatImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIv == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.giftNameTv;
      AppCompatTextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.giftTextEndBarrier;
      Barrier giftTextEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (giftTextEndBarrier == null) {
        break missingId;
      }

      id = R.id.inviteTxt;
      TextView inviteTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteTxt == null) {
        break missingId;
      }

      id = R.id.receiverAvatarIv;
      RoundedImageView receiverAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (receiverAvatarIv == null) {
        break missingId;
      }

      id = R.id.rejectTxt;
      TextView rejectTxt = ViewBindings.findChildViewById(rootView, id);
      if (rejectTxt == null) {
        break missingId;
      }

      id = R.id.senderAvatarIv;
      RoundedImageView senderAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (senderAvatarIv == null) {
        break missingId;
      }

      // The root is cast without a check. If the root is not a ConstraintLayout, this throws
      // ClassCastException, and only after all seventeen children were found.
      return new CpRelationInviteDialogBinding((ConstraintLayout) rootView, acceptTxt, centerView,
          closeIv, contentTv, dialogBgIv, dialogTitleIv, giftBgImg, giftDiamondTv, giftEndSpace,
          giftIconIv, giftLayout, giftNameTv, giftTextEndBarrier, inviteTxt, receiverAvatarIv,
          rejectTxt, senderAvatarIv);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // closeIv gives a message ending in :id/closeIv.
    String missingId = rootView.getResources().getResourceName(id);
    // bind uses NullPointerException for any missing view, even though no null is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
