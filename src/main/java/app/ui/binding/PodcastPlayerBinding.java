/*
 * Binds the view_stub_podcast_player layout to typed fields for a podcast player: the avatar
 * images and their container, two constraint Groups, the play, previous, next, refresh, menu and
 * setting buttons, an SVGA view, a Lottie view, a seek bar, and the time, title, name and tip
 * texts. inflate creates the layout detached, adds it to a parent when asked, and hands the root
 * to bind. bind finds each of the twenty-two child views by id in a fixed order and builds the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * id it could not find. The root is reachable as both rootView and rootLayout, as well as through
 * getRoot and getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.module.lantaren.podcast.ui.PodcastSeekBar;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class PodcastPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, set from the same constructor argument rather than looked up by id; both
   * fields hold the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView avatarLottieActive;

  /**
   * A ConstraintLayout Group has no children of its own; setting its visibility applies to the
   * views it references, so each group shows or hides its set of views together.
   */
  @NonNull
  public final Group freedomGroup;

  @NonNull
  public final Group realTimeGroup;

  @NonNull
  public final RoundedImageView avatarCenterImg;

  @NonNull
  public final RoundedImageView avatarTopImg;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final LottieAnimationView soundLottie;

  @NonNull
  public final PodcastSeekBar seekBar;

  @NonNull
  public final TextView currentTimeTxt;

  @NonNull
  public final TypeFontTextView dragTimeTxt;

  @NonNull
  public final TextView guideTipTxt;

  @NonNull
  public final TextView nameCenterTxt;

  @NonNull
  public final TextView nameTopTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView titlePrefixTxt;

  @NonNull
  public final TextView totalTimeTxt;

  @NonNull
  public final LinearLayout avatarTopLayout;

  /**
   * Takes the twenty-two child views but not rootLayout, which it derives from rootView; the
   * parameter order matches the lookup order in bind.
   */
  public PodcastPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarLottieActive, @NonNull Group freedomGroup,
      @NonNull Group realTimeGroup, @NonNull RoundedImageView avatarCenterImg,
      @NonNull RoundedImageView avatarTopImg, @NonNull ImageView menuIv, @NonNull ImageView nextIv,
      @NonNull ImageView playIv, @NonNull ImageView previousIv, @NonNull ImageView refreshIv,
      @NonNull ImageView settingIv, @NonNull LottieAnimationView soundLottie,
      @NonNull PodcastSeekBar seekBar, @NonNull TextView currentTimeTxt,
      @NonNull TypeFontTextView dragTimeTxt, @NonNull TextView guideTipTxt,
      @NonNull TextView nameCenterTxt, @NonNull TextView nameTopTxt, @NonNull TextView titleTxt,
      @NonNull TextView titlePrefixTxt, @NonNull TextView totalTimeTxt,
      @NonNull LinearLayout avatarTopLayout) {
    this.rootView = rootView;
    // Gives rootLayout the same reference as rootView, so a change through either name affects the
    // one root view.
    this.rootLayout = rootView;
    this.avatarLottieActive = avatarLottieActive;
    this.freedomGroup = freedomGroup;
    this.realTimeGroup = realTimeGroup;
    this.avatarCenterImg = avatarCenterImg;
    this.avatarTopImg = avatarTopImg;
    this.menuIv = menuIv;
    this.nextIv = nextIv;
    this.playIv = playIv;
    this.previousIv = previousIv;
    this.refreshIv = refreshIv;
    this.settingIv = settingIv;
    this.soundLottie = soundLottie;
    this.seekBar = seekBar;
    this.currentTimeTxt = currentTimeTxt;
    this.dragTimeTxt = dragTimeTxt;
    this.guideTipTxt = guideTipTxt;
    this.nameCenterTxt = nameCenterTxt;
    this.nameTopTxt = nameTopTxt;
    this.titleTxt = titleTxt;
    this.titlePrefixTxt = titlePrefixTxt;
    this.totalTimeTxt = totalTimeTxt;
    this.avatarTopLayout = avatarTopLayout;
  }

  /**
   * Same object as rootView and rootLayout, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below, so the inflater returns the layout's own top
    // view rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.view_stub_podcast_player, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The twenty-two lookups follow the field order, and the first null result breaks out with id
    // still set to that view's id; for example, if the view under R.id.lottie_sound is absent, the
    // eleven checks before it pass, id is R.id.lottie_sound at the break, and the exception names
    // it.
    missingId: {
      id = R.id.avatar_lottie_active;
      // The result is assigned to SVGAImageView, so the layout must hold that type under this id;
      // a view of another type fails with ClassCastException here instead of with the missing-view
      // exception.
      SVGAImageView avatarLottieActive = ViewBindings.findChildViewById(rootView, id);
      if (avatarLottieActive == null) {
        break missingId;
      }

      id = R.id.group_freedom;
      Group freedomGroup = ViewBindings.findChildViewById(rootView, id);
      if (freedomGroup == null) {
        break missingId;
      }

      id = R.id.group_real_time;
      Group realTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (realTimeGroup == null) {
        break missingId;
      }

      id = R.id.iv_avatar_center;
      RoundedImageView avatarCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarCenterImg == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top;
      RoundedImageView avatarTopImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarTopImg == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previousIv = ViewBindings.findChildViewById(rootView, id);
      if (previousIv == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.lottie_sound;
      LottieAnimationView soundLottie = ViewBindings.findChildViewById(rootView, id);
      if (soundLottie == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The view under R.id.seek_bar must be a PodcastSeekBar, not just any SeekBar, for this
      // assignment to succeed.
      PodcastSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView currentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTxt == null) {
        break missingId;
      }

      id = R.id.tv_drag_time;
      TypeFontTextView dragTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (dragTimeTxt == null) {
        break missingId;
      }

      id = R.id.tv_guide_tip;
      TextView guideTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (guideTipTxt == null) {
        break missingId;
      }

      id = R.id.tv_name_center;
      TextView nameCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameCenterTxt == null) {
        break missingId;
      }

      id = R.id.tv_name_top;
      TextView nameTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTopTxt == null) {
        break missingId;
      }

      // Only this id is read from cn.dorlalin.rtc.R instead of the app's R. The layout must carry a
      // view under that id, or binding fails here.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tv_title_prefix;
      TextView titlePrefixTxt = ViewBindings.findChildViewById(rootView, id);
      if (titlePrefixTxt == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView totalTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTxt == null) {
        break missingId;
      }

      id = R.id.vg_avatar_top;
      LinearLayout avatarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarTopLayout == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout, even though every child lookup has already passed.
      return new PodcastPlayerBinding((ConstraintLayout) rootView, avatarLottieActive, freedomGroup,
          realTimeGroup, avatarCenterImg, avatarTopImg, menuIv, nextIv, playIv, previousIv,
          refreshIv, settingIv, soundLottie, seekBar, currentTimeTxt, dragTimeTxt, guideTipTxt,
          nameCenterTxt, nameTopTxt, titleTxt, titlePrefixTxt, totalTimeTxt, avatarTopLayout);
    }
    // Maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result; a layout missing any of the
    // twenty-two views fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
