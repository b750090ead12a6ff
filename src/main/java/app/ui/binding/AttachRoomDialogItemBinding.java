/*
 * Binds an inflated attach_room_dialog_item layout to typed fields. inflate creates the view tree,
 * bind looks up eight child views by id, and the constructor stores them along with the
 * ConstraintLayout root. Callers either inflate through this class or pass an already inflated
 * root to bind. Both paths end in bind, which returns a fully populated binding or throws. Once
 * construction through bind succeeds, every field is final and non-null, so readers need no null
 * checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AttachRoomDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView petImage;

  @NonNull
  public final RoundedImageView roomAvatarImage;

  @NonNull
  public final ImageView roomBtnImage;

  @NonNull
  public final TextView roomHotTxt;

  @NonNull
  public final TextView roomNameTxt;

  @NonNull
  public final RoundedImageView userAvatarImage;

  /**
   * A ConstraintLayout Group helper: setting its visibility is applied to each view it references,
   * so several views can be shown or hidden with one call.
   */
  @NonNull
  public final Group userGroup;

  @NonNull
  public final TextView userNikeTxt;

  @NonNull
  public static AttachRoomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachRoomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here even when a parent is given. The parent only supplies
    // layout params, and attaching is done separately below. With true, LayoutInflater would
    // return the parent instead of the item root that bind needs.
    View root = inflater.inflate(R.layout.attach_room_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachRoomDialogItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The labelled block works like a goto: any failed lookup breaks out with id still holding the
    // missing id. For example, if attachRoomBtnIv is absent, the first two lookups succeed, id is
    // left as attachRoomBtnIv, and the five later ids are never checked.
    missingId: {
      id = R.id.attachPetIv;
      RoundedImageView petImage = ViewBindings.findChildViewById(rootView, id);
      if (petImage == null) {
        break missingId;
      }

      id = R.id.attachRoomAvatarIv;
      RoundedImageView roomAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarImage == null) {
        break missingId;
      }

      id = R.id.attachRoomBtnIv;
      ImageView roomBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (roomBtnImage == null) {
        break missingId;
      }

      id = R.id.attachRoomHotTxt;
      TextView roomHotTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomHotTxt == null) {
        break missingId;
      }

      id = R.id.attachRoomNameTxt;
      TextView roomNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTxt == null) {
        break missingId;
      }

      id = R.id.attachUserAvatarIv;
      RoundedImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.attachUserGroup;
      Group userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      id = R.id.attachUserNikeTxt;
      TextView userNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNikeTxt == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      return new AttachRoomDialogItemBinding((ConstraintLayout) rootView, petImage,
          roomAvatarImage, roomBtnImage, roomHotTxt, roomNameTxt, userAvatarImage, userGroup,
          userNikeTxt);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public AttachRoomDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView petImage, @NonNull RoundedImageView roomAvatarImage,
      @NonNull ImageView roomBtnImage, @NonNull TextView roomHotTxt,
      @NonNull TextView roomNameTxt, @NonNull RoundedImageView userAvatarImage,
      @NonNull Group userGroup, @NonNull TextView userNikeTxt) {
    this.rootView = rootView;
    this.petImage = petImage;
    this.roomAvatarImage = roomAvatarImage;
    this.roomBtnImage = roomBtnImage;
    this.roomHotTxt = roomHotTxt;
    this.roomNameTxt = roomNameTxt;
    this.userAvatarImage = userAvatarImage;
    this.userGroup = userGroup;
    this.userNikeTxt = userNikeTxt;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers avoid a cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Required by ViewBinding; returns the root as a plain View.
    return rootView;
  }
}
