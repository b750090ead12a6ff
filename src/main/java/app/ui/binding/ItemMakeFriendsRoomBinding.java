/*
 * Binds the item_make_friends_room layout, whose root is an ETADLayout holding a RoundedImageView,
 * a RecyclerView, three TextViews, an ImageView, a nested ConstraintLayout, a NetImageView and a
 * LottieAnimationView. bind looks up the nine children by ID, stopping at the first missing one
 * and throwing with its resource name. The root is cast partway through the lookups and stored
 * twice, as rootLayout and analyticsLayout, so both fields refer to one object. The inflate
 * overloads create the tree and pass it to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemMakeFriendsRoomBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final RoundedImageView roomAvatar;

  @NonNull
  public final RecyclerView roomAvatarList;

  @NonNull
  public final TextView roomHourListText;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final ImageView roomOnlookersIcon;

  @NonNull
  public final ConstraintLayout roomParent;

  /**
   * Same instance as rootLayout, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ETADLayout analyticsLayout;

  @NonNull
  public final NetImageView roomTypeImage;

  @NonNull
  public final LottieAnimationView roomLottie;

  @NonNull
  public final TextView roomTypeText;

  /**
   * bind passes the same root view as the first and eighth arguments; the constructor stores
   * whatever it receives without checks.
   */
  public ItemMakeFriendsRoomBinding(@NonNull ETADLayout rootLayout,
      @NonNull RoundedImageView roomAvatar, @NonNull RecyclerView roomAvatarList,
      @NonNull TextView roomHourListText, @NonNull TextView roomNameText,
      @NonNull ImageView roomOnlookersIcon, @NonNull ConstraintLayout roomParent,
      @NonNull ETADLayout analyticsLayout, @NonNull NetImageView roomTypeImage,
      @NonNull LottieAnimationView roomLottie, @NonNull TextView roomTypeText) {
    this.rootLayout = rootLayout;
    this.roomAvatar = roomAvatar;
    this.roomAvatarList = roomAvatarList;
    this.roomHourListText = roomHourListText;
    this.roomNameText = roomNameText;
    this.roomOnlookersIcon = roomOnlookersIcon;
    this.roomParent = roomParent;
    this.analyticsLayout = analyticsLayout;
    this.roomTypeImage = roomTypeImage;
    this.roomLottie = roomLottie;
    this.roomTypeText = roomTypeText;
  }

  @NonNull
  public ETADLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMakeFriendsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeFriendsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent; attaching happens only through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_make_friends_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeFriendsRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, on break, it names the first missing child; the
    // nine lookups run in this order.
    missingId: {
      id = R.id.home_room_avatar;
      RoundedImageView roomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatar == null) {
        break missingId;
      }

      id = R.id.home_room_avatar_list;
      RecyclerView roomAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatarList == null) {
        break missingId;
      }

      id = R.id.home_room_hour_list_txt;
      TextView roomHourListText = ViewBindings.findChildViewById(rootView, id);
      if (roomHourListText == null) {
        break missingId;
      }

      id = R.id.home_room_name_txt;
      TextView roomNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      id = R.id.home_room_onlookers_txt;
      ImageView roomOnlookersIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlookersIcon == null) {
        break missingId;
      }

      id = R.id.home_room_parent_cl;
      ConstraintLayout roomParent = ViewBindings.findChildViewById(rootView, id);
      if (roomParent == null) {
        break missingId;
      }

      // The cast sits between the lookups: if the root is not an ETADLayout, ClassCastException is
      // raised here before the last three children are searched, even if one of them is missing.
      ETADLayout rootLayout = (ETADLayout) rootView;

      id = R.id.home_room_type_image;
      NetImageView roomTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeImage == null) {
        break missingId;
      }

      id = R.id.room_lottie_view;
      LottieAnimationView roomLottie = ViewBindings.findChildViewById(rootView, id);
      if (roomLottie == null) {
        break missingId;
      }

      id = R.id.room_type_txt;
      TextView roomTypeText = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeText == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the rootLayout and the analyticsLayout fields.
      return new ItemMakeFriendsRoomBinding(rootLayout, roomAvatar, roomAvatarList, roomHourListText,
          roomNameText, roomOnlookersIcon, roomParent, rootLayout, roomTypeImage, roomLottie,
          roomTypeText);
    }
    // Reached only by a break; turns the numeric ID into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
