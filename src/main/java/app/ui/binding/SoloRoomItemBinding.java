/*
 * Binds new_item_voice_room_list_solo into typed references for nine required children plus the
 * ConstraintLayout root. inflate always hands the new root to bind, which resolves the children by
 * id one after another. bind stops at the first null and throws a NullPointerException that names
 * that id; the constructor runs only after all nine are found. Each field is final and set once,
 * and getRoot and getRootLayout return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SoloRoomItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * ETADLayout child found under id ad_layout; bind requires it to exist like any other field.
   */
  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final TextView roomAuthorName;

  @NonNull
  public final TextView roomHotValue;

  @NonNull
  public final LottieAnimationView roomLiveIcon;

  @NonNull
  public final ImageView roomTypeIcon;

  /**
   * Declared as CardView although its id is soloParentCl; the lookup casts to CardView, so the
   * view under that id must be one.
   */
  @NonNull
  public final CardView soloParent;

  @NonNull
  public final ImageView soloRoomCover;

  @NonNull
  public final ImageView soloRoomDescIcon;

  @NonNull
  public final TextView soloRoomName;

  @NonNull
  public static SoloRoomItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the item root, not parent; parent
   * still supplies layout params, and with attachToParent true it must be non-null.
   */
  @NonNull
  public static SoloRoomItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.new_item_voice_room_list_solo, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  public SoloRoomItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ETADLayout adLayout, @NonNull TextView roomAuthorName,
      @NonNull TextView roomHotValue, @NonNull LottieAnimationView roomLiveIcon,
      @NonNull ImageView roomTypeIcon, @NonNull CardView soloParent,
      @NonNull ImageView soloRoomCover, @NonNull ImageView soloRoomDescIcon,
      @NonNull TextView soloRoomName) {
      this.rootLayout = rootLayout;
      this.adLayout = adLayout;
      this.roomAuthorName = roomAuthorName;
      this.roomHotValue = roomHotValue;
      this.roomLiveIcon = roomLiveIcon;
      this.roomTypeIcon = roomTypeIcon;
      this.soloParent = soloParent;
      this.soloRoomCover = soloRoomCover;
      this.soloRoomDescIcon = soloRoomDescIcon;
      this.soloRoomName = soloRoomName;
  }

  @NonNull
  public static SoloRoomItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId:
    {
        // Check order sets which id the error names: ad_layout comes first and soloRoomNameTxt
        // last, so a layout missing both roomHotValueTxt and soloRoomCoverIv reports
        // roomHotValueTxt.
        id = R.id.ad_layout;
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

        id = R.id.roomAuthorNameTxt;
      TextView roomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (roomAuthorName == null) {
        break missingId;
      }

        id = R.id.roomHotValueTxt;
      TextView roomHotValue = ViewBindings.findChildViewById(rootView, id);
      if (roomHotValue == null) {
        break missingId;
      }

        id = R.id.roomLiveIngLottie;
      // The LottieAnimationView is looked up like any other view; bind starts no animation.
      LottieAnimationView roomLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveIcon == null) {
        break missingId;
      }

        id = R.id.roomTypeIconIv;
      ImageView roomTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIcon == null) {
        break missingId;
      }

        id = R.id.soloParentCl;
      CardView soloParent = ViewBindings.findChildViewById(rootView, id);
      if (soloParent == null) {
        break missingId;
      }

        id = R.id.soloRoomCoverIv;
      ImageView soloRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (soloRoomCover == null) {
        break missingId;
      }

        id = R.id.soloRoomDescIconIv;
      ImageView soloRoomDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (soloRoomDescIcon == null) {
        break missingId;
      }

        id = R.id.soloRoomNameTxt;
      TextView soloRoomName = ViewBindings.findChildViewById(rootView, id);
      if (soloRoomName == null) {
        break missingId;
      }

      // Casting the root requires the item layout's top element to be a ConstraintLayout;
      // otherwise ClassCastException is thrown even though all lookups succeeded.
      return new SoloRoomItemBinding((ConstraintLayout) rootView, adLayout, roomAuthorName,
          roomHotValue, roomLiveIcon, roomTypeIcon, soloParent, soloRoomCover, soloRoomDescIcon,
          soloRoomName);
    }
    // getResourceName yields the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
