/*
 * Holds typed references to the fifteen child views of the v3_item_room_list_game_basic layout,
 * such as game and room text fields, a people RecyclerView, a LottieAnimationView, image views and
 * an ETADLayout. The inflate overloads load the layout, optionally add it to a parent, and pass
 * the root to bind. bind resolves each child by ID in a fixed sequence and aborts with a
 * NullPointerException naming the first ID not found. Otherwise it casts the root to
 * ConstraintLayout and builds the binding. No lookup is skipped, so every listed ID must exist
 * under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class V3ItemRoomListGameBasicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final RecyclerView gameInRoomPeopleList;

  /**
   * A ConstraintLayout found by ID below the root, a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout gameLeftInfoLayout;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final RoundedImageView gameRoomBgImage;

  @NonNull
  public final TextView gameRoomDescText;

  @NonNull
  public final TextView gameRoomHintText;

  @NonNull
  public final TextView gameRoomNameText;

  @NonNull
  public final TextView gameRoomPeopleNumText;

  @NonNull
  public final ImageView translucentIcon;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final LottieAnimationView roomRunningAnimation;

  @NonNull
  public final LinearLayout peopleLayout;

  @NonNull
  public final FrameLayout topIconLayout;

  /**
   * Takes sixteen views in the exact order bind supplies them; there are four consecutive TextView
   * parameters and two consecutive ImageView parameters, so a misordered call still compiles but
   * assigns views to the wrong fields.
   */
  public V3ItemRoomListGameBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ETADLayout adLayout, @NonNull ImageView gameIcon,
      @NonNull RecyclerView gameInRoomPeopleList, @NonNull ConstraintLayout gameLeftInfoLayout,
      @NonNull TextView gameNameText, @NonNull RoundedImageView gameRoomBgImage,
      @NonNull TextView gameRoomDescText, @NonNull TextView gameRoomHintText,
      @NonNull TextView gameRoomNameText, @NonNull TextView gameRoomPeopleNumText,
      @NonNull ImageView translucentIcon, @NonNull ImageView tagIcon,
      @NonNull LottieAnimationView roomRunningAnimation, @NonNull LinearLayout peopleLayout,
      @NonNull FrameLayout topIconLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.gameIcon = gameIcon;
    this.gameInRoomPeopleList = gameInRoomPeopleList;
    this.gameLeftInfoLayout = gameLeftInfoLayout;
    this.gameNameText = gameNameText;
    this.gameRoomBgImage = gameRoomBgImage;
    this.gameRoomDescText = gameRoomDescText;
    this.gameRoomHintText = gameRoomHintText;
    this.gameRoomNameText = gameRoomNameText;
    this.gameRoomPeopleNumText = gameRoomPeopleNumText;
    this.translucentIcon = translucentIcon;
    this.tagIcon = tagIcon;
    this.roomRunningAnimation = roomRunningAnimation;
    this.peopleLayout = peopleLayout;
    this.topIconLayout = topIconLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns rootView with its ConstraintLayout type, the same object getRoot returns as a plain
   * View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static V3ItemRoomListGameBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so layout params can be derived from it; the root is
   * attached by addView afterward when attachToParent is true, which then requires parent to be
   * non-null.
   */
  @NonNull
  public static V3ItemRoomListGameBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3_item_room_list_game_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemRoomListGameBasicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow the field order, fifteen in all; e.g. a layout without gameRoomHintTxt
      // passes seven lookups and reports gameRoomHintTxt on the eighth.
      id = R.id.ad_layout;
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.gameIconIv;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameInRoomPeopleRv;
      RecyclerView gameInRoomPeopleList = ViewBindings.findChildViewById(rootView, id);
      if (gameInRoomPeopleList == null) {
        break missingId;
      }

      id = R.id.gameLeftInfoLl;
      ConstraintLayout gameLeftInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLeftInfoLayout == null) {
        break missingId;
      }

      id = R.id.gameNameTxt;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) {
        break missingId;
      }

      id = R.id.gameRoomBgIv;
      // Assignment casts the lookup result to RoundedImageView; a view of another type under this
      // ID throws ClassCastException rather than the missing-view error.
      RoundedImageView gameRoomBgImage = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomBgImage == null) {
        break missingId;
      }

      id = R.id.gameRoomDescTxt;
      TextView gameRoomDescText = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomDescText == null) {
        break missingId;
      }

      id = R.id.gameRoomHintTxt;
      TextView gameRoomHintText = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomHintText == null) {
        break missingId;
      }

      id = R.id.gameRoomNameTxt;
      TextView gameRoomNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomNameText == null) {
        break missingId;
      }

      id = R.id.gameRoomPeopleNumTxt;
      TextView gameRoomPeopleNumText = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomPeopleNumText == null) {
        break missingId;
      }

      id = R.id.iv_icon_translucent;
      ImageView translucentIcon = ViewBindings.findChildViewById(rootView, id);
      if (translucentIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.siv_room_running;
      // The same cast rule applies: the view under this ID has to be a LottieAnimationView.
      LottieAnimationView roomRunningAnimation = ViewBindings.findChildViewById(rootView, id);
      if (roomRunningAnimation == null) {
        break missingId;
      }

      id = R.id.vg_people;
      LinearLayout peopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleLayout == null) {
        break missingId;
      }

      id = R.id.vg_top_icon;
      FrameLayout topIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (topIconLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast is the last step that can
      // fail.
      return new V3ItemRoomListGameBasicBinding((ConstraintLayout) rootView, adLayout, gameIcon,
          gameInRoomPeopleList, gameLeftInfoLayout, gameNameText, gameRoomBgImage, gameRoomDescText,
          gameRoomHintText, gameRoomNameText, gameRoomPeopleNumText, translucentIcon, tagIcon,
          roomRunningAnimation, peopleLayout, topIconLayout);
    }
    // id still holds the ID assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
