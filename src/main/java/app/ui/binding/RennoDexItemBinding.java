/*
 * Binds the v3_item_room_list_game_recommend item under a ConstraintLayout root: an ad layout, a
 * game name and icon, and a room background, name and type image. inflate creates the tree and
 * passes it to bind. bind resolves the six children by ID in a fixed order, stops at the first
 * missing one and throws a NullPointerException carrying its resource name. Only a fully resolved
 * tree yields an instance, so every field of a constructed binding is non-null.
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

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RennoDexItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final RoundedImageView gameRoomBgImage;

  @NonNull
  public final TextView gameRoomNameText;

  @NonNull
  public final ImageView gameRoomTypeImage;

  @NonNull
  public final RoundedImageView gameIconImage;

  @NonNull
  public static RennoDexItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are not turned
    // into layout params and the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RennoDexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding later keeps the binding rooted at the item view
    // instead of the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v3_item_room_list_game_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RennoDexItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ETADLayout adLayout, @NonNull TextView gameNameText,
      @NonNull RoundedImageView gameRoomBgImage, @NonNull TextView gameRoomNameText,
      @NonNull ImageView gameRoomTypeImage, @NonNull RoundedImageView gameIconImage) {
    this.rootLayout = rootLayout;
    this.adLayout = adLayout;
    this.gameNameText = gameNameText;
    this.gameRoomBgImage = gameRoomBgImage;
    this.gameRoomNameText = gameRoomNameText;
    this.gameRoomTypeImage = gameRoomTypeImage;
    this.gameIconImage = gameIconImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RennoDexItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById is generic, so the cast to ETADLayout happens at this assignment. A view
      // of another class under this ID throws ClassCastException here instead of reaching the null
      // check.
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.gameNameTxt;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.gameRoomBgIv;
      RoundedImageView gameRoomBgImage = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomBgImage == null) {
        break missingId;
      }

      id = R.id.gameRoomNameTxt;
      TextView gameRoomNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomNameText == null) {
        break missingId;
      }

      id = R.id.gameRoomTypeIv;
      ImageView gameRoomTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomTypeImage == null) {
        break missingId;
      }

      id = R.id.roomGameIconIv;
      RoundedImageView gameIconImage = ViewBindings.findChildViewById(rootView, id);
      if (gameIconImage == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new RennoDexItemBinding((ConstraintLayout) rootView, adLayout, gameNameText,
          gameRoomBgImage, gameRoomNameText, gameRoomTypeImage, gameIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
