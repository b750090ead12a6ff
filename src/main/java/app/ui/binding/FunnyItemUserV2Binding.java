/*
 * Holds typed references to the views of the funny_item_user_v2 layout so callers reach them
 * without repeated lookups. Both inflate overloads build that layout and hand its root to bind.
 * bind looks up each required child by id, casts the root to ETADLayout, and creates an instance
 * only if every lookup succeeds. Every field is final and set once in the constructor, so an
 * instance never changes after bind returns it. The layout root appears twice, as rootView and as
 * container, and both name one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements ViewBinding so generic code can take the item's root through getRoot, while the
 * fields expose each child view by its concrete type.
 */
public final class FunnyItemUserV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree. bind also stores this same object in container.
   */
  @NonNull
  public final ETADLayout rootView;

  /**
   * This is not a child view: bind assigns the root itself here, so container and rootView are the
   * same object in every instance that bind returns.
   */
  @NonNull
  public final ETADLayout container;

  @NonNull
  public final TextView funnyMakeFriendTxt;

  @NonNull
  public final ImageView funnyPlayMeIv;

  @NonNull
  public final ConstraintLayout funnyRootCl;

  @NonNull
  public final RoundedImageView funnyUserAvatarIv;

  @NonNull
  public final LinearLayoutCompat funnyUserTag;

  @NonNull
  public final HorizontalScrollView funnyUserTagSv;

  @NonNull
  public final LinearLayoutCompat funnyVoiceLl;

  @NonNull
  public final LottieAnimationView funnyVoiceLottieView;

  @NonNull
  public final TypeFontTextView funnyVoiceTimerTxt;

  @NonNull
  public final NetImageView gameBgView;

  @NonNull
  public final TextView gameContentTv;

  @NonNull
  public final NetImageView gameIconIv;

  @NonNull
  public final LinearLayout mediaParentView;

  @NonNull
  public final RecyclerView mediaRv;

  @NonNull
  public final ConstraintLayout moreFlView;

  @NonNull
  public final FrameLayout musicCoverFl;

  @NonNull
  public final RoundedImageView musicCoverIv;

  @NonNull
  public final ImageView playIconIv;

  @NonNull
  public final RoundedImageView rmAvatarImg;

  @NonNull
  public final TextView rmCountDownTv;

  @NonNull
  public final ConstraintLayout roomInfoFl;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final ImageView tabKingImg;

  @NonNull
  public final NetImageView tagIv;

  @NonNull
  public final TextView userNikeNameTxt;

  /**
   * Stores references only, with no check that the views share one tree. bind always passes the
   * root as both rootView and container, and direct callers should keep that pairing.
   */
  public FunnyItemUserV2Binding(@NonNull ETADLayout rootView, @NonNull ETADLayout container,
      @NonNull TextView funnyMakeFriendTxt, @NonNull ImageView funnyPlayMeIv,
      @NonNull ConstraintLayout funnyRootCl, @NonNull RoundedImageView funnyUserAvatarIv,
      @NonNull LinearLayoutCompat funnyUserTag, @NonNull HorizontalScrollView funnyUserTagSv,
      @NonNull LinearLayoutCompat funnyVoiceLl, @NonNull LottieAnimationView funnyVoiceLottieView,
      @NonNull TypeFontTextView funnyVoiceTimerTxt, @NonNull NetImageView gameBgView,
      @NonNull TextView gameContentTv, @NonNull NetImageView gameIconIv,
      @NonNull LinearLayout mediaParentView, @NonNull RecyclerView mediaRv,
      @NonNull ConstraintLayout moreFlView, @NonNull FrameLayout musicCoverFl,
      @NonNull RoundedImageView musicCoverIv, @NonNull ImageView playIconIv,
      @NonNull RoundedImageView rmAvatarImg, @NonNull TextView rmCountDownTv,
      @NonNull ConstraintLayout roomInfoFl, @NonNull TextView sexTv,
      @NonNull ImageView tabKingImg, @NonNull NetImageView tagIv, @NonNull TextView userNikeNameTxt) {
    this.rootView = rootView;
    this.container = container;
    this.funnyMakeFriendTxt = funnyMakeFriendTxt;
    this.funnyPlayMeIv = funnyPlayMeIv;
    this.funnyRootCl = funnyRootCl;
    this.funnyUserAvatarIv = funnyUserAvatarIv;
    this.funnyUserTag = funnyUserTag;
    this.funnyUserTagSv = funnyUserTagSv;
    this.funnyVoiceLl = funnyVoiceLl;
    this.funnyVoiceLottieView = funnyVoiceLottieView;
    this.funnyVoiceTimerTxt = funnyVoiceTimerTxt;
    this.gameBgView = gameBgView;
    this.gameContentTv = gameContentTv;
    this.gameIconIv = gameIconIv;
    this.mediaParentView = mediaParentView;
    this.mediaRv = mediaRv;
    this.moreFlView = moreFlView;
    this.musicCoverFl = musicCoverFl;
    this.musicCoverIv = musicCoverIv;
    this.playIconIv = playIconIv;
    this.rmAvatarImg = rmAvatarImg;
    this.rmCountDownTv = rmCountDownTv;
    this.roomInfoFl = roomInfoFl;
    this.sexTv = sexTv;
    this.tabKingImg = tabKingImg;
    this.tagIv = tagIv;
    this.userNikeNameTxt = userNikeNameTxt;
  }

  /**
   * Returns the same object as getRoot, but typed as ETADLayout so callers need no cast.
   */
  @NonNull
  public ETADLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build layout params for the root, and
   * nothing is attached.
   */
  @NonNull
  public static FunnyItemUserV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyItemUserV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still supplies layout params for
    // the root, and attaching is done just below so the view is added only once.
    View root = inflater.inflate(R.layout.funny_item_user_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is absent, so a layout missing one fails here rather than
    // at first use.
    return bind(root);
  }

  @NonNull
  public static FunnyItemUserV2Binding bind(@NonNull View rootView) {
    // id always holds the id being looked up. When a lookup returns null, break leaves the
    // labelled block, skipping the return, and the code after the block reports this id.
    int id;
    missingId: {
      // The root itself serves as the container. This cast throws ClassCastException if rootView
      // is not an ETADLayout, and it runs before any child lookup.
      ETADLayout container = (ETADLayout) rootView;

      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id. Lookups run in a fixed order, so only the first missing id is reported.
      // For example, if funnyMakeFriendTxt and funnyPlayMeIv are found but funnyRootCl is absent,
      // the exception names funnyRootCl and the later ids are never tried.
      id = R.id.funnyMakeFriendTxt;
      // The result is cast to the declared type by inference, so a view with this id but another
      // class throws ClassCastException rather than being reported as missing.
      TextView funnyMakeFriendTxt = ViewBindings.findChildViewById(rootView, id);
      if (funnyMakeFriendTxt == null) {
        break missingId;
      }

      id = R.id.funnyPlayMeIv;
      ImageView funnyPlayMeIv = ViewBindings.findChildViewById(rootView, id);
      if (funnyPlayMeIv == null) {
        break missingId;
      }

      id = R.id.funnyRootCl;
      ConstraintLayout funnyRootCl = ViewBindings.findChildViewById(rootView, id);
      if (funnyRootCl == null) {
        break missingId;
      }

      id = R.id.funnyUserAvatarIv;
      RoundedImageView funnyUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (funnyUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.funnyUserTag;
      LinearLayoutCompat funnyUserTag = ViewBindings.findChildViewById(rootView, id);
      if (funnyUserTag == null) {
        break missingId;
      }

      id = R.id.funnyUserTagSv;
      HorizontalScrollView funnyUserTagSv = ViewBindings.findChildViewById(rootView, id);
      if (funnyUserTagSv == null) {
        break missingId;
      }

      id = R.id.funnyVoiceLl;
      LinearLayoutCompat funnyVoiceLl = ViewBindings.findChildViewById(rootView, id);
      if (funnyVoiceLl == null) {
        break missingId;
      }

      id = R.id.funnyVoiceLottieView;
      LottieAnimationView funnyVoiceLottieView = ViewBindings.findChildViewById(rootView, id);
      if (funnyVoiceLottieView == null) {
        break missingId;
      }

      id = R.id.funnyVoiceTimerTxt;
      TypeFontTextView funnyVoiceTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (funnyVoiceTimerTxt == null) {
        break missingId;
      }

      id = R.id.gameBgView;
      NetImageView gameBgView = ViewBindings.findChildViewById(rootView, id);
      if (gameBgView == null) {
        break missingId;
      }

      id = R.id.gameContentTv;
      TextView gameContentTv = ViewBindings.findChildViewById(rootView, id);
      if (gameContentTv == null) {
        break missingId;
      }

      id = R.id.gameIconIv;
      NetImageView gameIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gameIconIv == null) {
        break missingId;
      }

      id = R.id.mediaParentView;
      LinearLayout mediaParentView = ViewBindings.findChildViewById(rootView, id);
      if (mediaParentView == null) {
        break missingId;
      }

      id = R.id.mediaRv;
      RecyclerView mediaRv = ViewBindings.findChildViewById(rootView, id);
      if (mediaRv == null) {
        break missingId;
      }

      id = R.id.moreFlView;
      ConstraintLayout moreFlView = ViewBindings.findChildViewById(rootView, id);
      if (moreFlView == null) {
        break missingId;
      }

      id = R.id.musicCoverFl;
      FrameLayout musicCoverFl = ViewBindings.findChildViewById(rootView, id);
      if (musicCoverFl == null) {
        break missingId;
      }

      id = R.id.musicCoverIv;
      RoundedImageView musicCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (musicCoverIv == null) {
        break missingId;
      }

      id = R.id.playIconIv;
      ImageView playIconIv = ViewBindings.findChildViewById(rootView, id);
      if (playIconIv == null) {
        break missingId;
      }

      // The resource id is rm_avatar_img while the field is rmAvatarImg. The same split holds for
      // rm_count_down_tv and tab_king_img, so search the layout by id, not by field name.
      id = R.id.rm_avatar_img;
      RoundedImageView rmAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (rmAvatarImg == null) {
        break missingId;
      }

      id = R.id.rm_count_down_tv;
      TextView rmCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (rmCountDownTv == null) {
        break missingId;
      }

      id = R.id.roomInfoFl;
      ConstraintLayout roomInfoFl = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoFl == null) {
        break missingId;
      }

      id = R.id.sexTv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.tab_king_img;
      ImageView tabKingImg = ViewBindings.findChildViewById(rootView, id);
      if (tabKingImg == null) {
        break missingId;
      }

      id = R.id.tagIv;
      NetImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.userNikeNameTxt;
      TextView userNikeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNikeNameTxt == null) {
        break missingId;
      }

      // Reached only when all 25 child lookups returned views. rootView is passed twice, once as
      // the root and once as container.
      return new FunnyItemUserV2Binding((ETADLayout) rootView, container, funnyMakeFriendTxt,
          funnyPlayMeIv, funnyRootCl, funnyUserAvatarIv, funnyUserTag, funnyUserTagSv,
          funnyVoiceLl, funnyVoiceLottieView, funnyVoiceTimerTxt, gameBgView, gameContentTv,
          gameIconIv, mediaParentView, mediaRv, moreFlView, musicCoverFl, musicCoverIv, playIconIv,
          rmAvatarImg, rmCountDownTv, roomInfoFl, sexTv, tabKingImg, tagIv, userNikeNameTxt);
    }
    // getResourceName turns the int id into its full resource name, package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first id that was missing; later ids were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
