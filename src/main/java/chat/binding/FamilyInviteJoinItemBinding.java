/*
 * Wraps one inflated list_item_family_invite_join layout and exposes its child views as typed,
 * final fields, so callers do not have to search the tree again. The two inflate overloads build
 * the view tree and pass its root to bind. bind resolves every required child by id and either
 * returns a filled binding or throws. getRoot and getRootView both return the same
 * ConstraintLayout. A binding holds only references to views, set once in the constructor, so each
 * instance stays tied to the tree it was built from.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.FamilyGradientTextView;
import cn.lannenia.im.R;

/**
 * Every field is final and assigned once by the constructor, and bind passes the views in the
 * order it looks them up.
 */
public final class FamilyInviteJoinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * csRoot is a child found under R.id.cs_root and is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout csRoot;

  /**
   * Field names drop the family prefix of their ids: avatarIv is looked up with
   * R.id.familyAvatarIv, idTxt with R.id.familyIDTxt, and the same pattern holds for the rest of
   * the list.
   */
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final View inviteBgIv;

  @NonNull
  public final FamilyGradientTextView inviteJoinTxt;

  @NonNull
  public final TextView inviteRefuseTxt;

  @NonNull
  public final ImageView inviteTitleIv;

  @NonNull
  public final TextView nikeTxt;

  /**
   * A ConstraintLayout Group, so setting its visibility also sets the visibility of the views it
   * references.
   */
  @NonNull
  public final Group operatorGroup;

  @NonNull
  public final TextView sendInviteTxt;

  public FamilyInviteJoinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csRoot, @NonNull RoundedImageView avatarIv, @NonNull TextView idTxt,
      @NonNull View inviteBgIv, @NonNull FamilyGradientTextView inviteJoinTxt,
      @NonNull TextView inviteRefuseTxt, @NonNull ImageView inviteTitleIv, @NonNull TextView nikeTxt,
      @NonNull Group operatorGroup, @NonNull TextView sendInviteTxt) {
    this.rootView = rootView;
    this.csRoot = csRoot;
    this.avatarIv = avatarIv;
    this.idTxt = idTxt;
    this.inviteBgIv = inviteBgIv;
    this.inviteJoinTxt = inviteJoinTxt;
    this.inviteRefuseTxt = inviteRefuseTxt;
    this.inviteTitleIv = inviteTitleIv;
    this.nikeTxt = nikeTxt;
    this.operatorGroup = operatorGroup;
    this.sendInviteTxt = sendInviteTxt;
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
  public static FamilyInviteJoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyInviteJoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the view is
    // attached by hand below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_family_invite_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyInviteJoinItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the throw below while id still holds the id
    // that was not found, so when several views are missing, the lookup order decides which one is
    // reported.
    missingId: {
      id = R.id.cs_root;
      ConstraintLayout csRoot = ViewBindings.findChildViewById(rootView, id);
      if (csRoot == null) {
        break missingId;
      }

      id = R.id.familyAvatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.familyIDTxt;
      TextView idTxt = ViewBindings.findChildViewById(rootView, id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.familyInviteBgIv;
      View inviteBgIv = ViewBindings.findChildViewById(rootView, id);
      if (inviteBgIv == null) {
        break missingId;
      }

      id = R.id.familyInviteJoinTxt;
      FamilyGradientTextView inviteJoinTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteJoinTxt == null) {
        break missingId;
      }

      id = R.id.familyInviteRefuseTxt;
      TextView inviteRefuseTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteRefuseTxt == null) {
        break missingId;
      }

      id = R.id.familyInviteTitleIv;
      ImageView inviteTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitleIv == null) {
        break missingId;
      }

      id = R.id.familyNikeTxt;
      TextView nikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (nikeTxt == null) {
        break missingId;
      }

      id = R.id.familyOperatorGroup;
      Group operatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (operatorGroup == null) {
        break missingId;
      }

      id = R.id.familySendInviteTxt;
      TextView sendInviteTxt = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteTxt == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FamilyInviteJoinItemBinding((ConstraintLayout) rootView, csRoot, avatarIv, idTxt,
          inviteBgIv, inviteJoinTxt, inviteRefuseTxt, inviteTitleIv, nikeTxt, operatorGroup,
          sendInviteTxt);
    }
    // getResourceName turns the numeric id into its package:id/name form for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
