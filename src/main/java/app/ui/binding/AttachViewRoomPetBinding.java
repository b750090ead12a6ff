/*
 * Gives typed access to the root and eight child views of the attach_view_room_pet layout.
 * Inflating through either overload, or passing an existing tree to bind, ends in the same ID
 * lookups. These fail on the first absent child and otherwise fill a holder whose final fields
 * keep pointing at that tree.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AttachViewRoomPetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView authorAvatarIv;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to every view it references.
   */
  @NonNull
  public final Group authorGroup;

  @NonNull
  public final TextView authorNickTv;

  @NonNull
  public final ImageView roomBgIv;

  @NonNull
  public final ImageView roomPetIv;

  @NonNull
  public final RendaLorImageView roomPetView;

  @NonNull
  public final TextView roomStatusTv;

  @NonNull
  public final TextView roomTimeTv;

  public AttachViewRoomPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView authorAvatarIv, @NonNull Group authorGroup,
      @NonNull TextView authorNickTv, @NonNull ImageView roomBgIv, @NonNull ImageView roomPetIv,
      @NonNull RendaLorImageView roomPetView, @NonNull TextView roomStatusTv,
      @NonNull TextView roomTimeTv) {
    this.rootView = rootView;
    this.authorAvatarIv = authorAvatarIv;
    this.authorGroup = authorGroup;
    this.authorNickTv = authorNickTv;
    this.roomBgIv = roomBgIv;
    this.roomPetIv = roomPetIv;
    this.roomPetView = roomPetView;
    this.roomStatusTv = roomStatusTv;
    this.roomTimeTv = roomTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachViewRoomPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachViewRoomPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the root, not the parent, comes back. The parent
    // still supplies layout parameters, and attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.attach_view_room_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachViewRoomPetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was missing; the
    // return is reached only after all eight lookups pass.
    missingId: {
      id = R.id.attachAuthorAvatarIv;
      RoundedImageView authorAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarIv == null) {
        break missingId;
      }

      id = R.id.attachAuthorGroup;
      Group authorGroup = ViewBindings.findChildViewById(rootView, id);
      if (authorGroup == null) {
        break missingId;
      }

      // The field authorNickTv is bound to the ID attachAuthorNikeTxt, so search the layout by
      // that ID spelling, not by the field name.
      id = R.id.attachAuthorNikeTxt;
      TextView authorNickTv = ViewBindings.findChildViewById(rootView, id);
      if (authorNickTv == null) {
        break missingId;
      }

      id = R.id.attachRoomBgIv;
      ImageView roomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (roomBgIv == null) {
        break missingId;
      }

      id = R.id.attachRoomPetIv;
      ImageView roomPetIv = ViewBindings.findChildViewById(rootView, id);
      if (roomPetIv == null) {
        break missingId;
      }

      id = R.id.attachRoomPetView;
      RendaLorImageView roomPetView = ViewBindings.findChildViewById(rootView, id);
      if (roomPetView == null) {
        break missingId;
      }

      id = R.id.attachRoomStatusTxt;
      TextView roomStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusTv == null) {
        break missingId;
      }

      id = R.id.attachRoomTimeTxt;
      TextView roomTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTimeTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here
      // rather than the missing-ID error.
      return new AttachViewRoomPetBinding((ConstraintLayout) rootView, authorAvatarIv, authorGroup,
          authorNickTv, roomBgIv, roomPetIv, roomPetView, roomStatusTv, roomTimeTv);
    }
    // The full resource name, ending for example in id/attachRoomTimeTxt, makes the message point
    // to the exact view. The exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
