/*
 * Binds R.layout.item_new_trend_content_music_model_default: a CardView root plus nineteen child
 * views, among them a ZegoLyricView, a SeekBar, a LottieAnimationView, a RendaLorImageView and two
 * Space views. inflate builds the tree and hands it to bind, which looks up every child by id in a
 * fixed sequence. A binding is constructed only if all nineteen are present; otherwise a
 * NullPointerException names the first missing id. The result only holds references: it adds no
 * listeners and changes no view state, so any setup of these views is left to callers through the
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NewTrendContentMusicModelDefaultBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to that class; a layout with a different root
   * class fails there with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Declared as a plain View, so only View-level methods are available on it without a cast.
   */
  @NonNull
  public final View clickView;

  /**
   * Also a plain View; the binding does not narrow its type.
   */
  @NonNull
  public final View coverViewIv;

  @NonNull
  public final ImageView heiJiaoGunIv;

  @NonNull
  public final ImageView heiJiaoIconIv;

  @NonNull
  public final TextView lyricEmptyHintTv;

  @NonNull
  public final ZegoLyricView lyricView;

  @NonNull
  public final FrameLayout lyricViewFl;

  @NonNull
  public final LottieAnimationView musicBtnLott;

  @NonNull
  public final RoundedImageView newTrendMusicAvatarTv;

  @NonNull
  public final RoundedImageView newTrendMusicCoverIv;

  @NonNull
  public final TextView newTrendMusicNameTv;

  @NonNull
  public final ImageView playButtonIv;

  @NonNull
  public final RendaLorImageView playButtonPag;

  @NonNull
  public final TypeFontTextView progressNumTv;

  @NonNull
  public final SeekBar progressSeek;

  @NonNull
  public final ImageView rateLevelIv;

  @NonNull
  public final TextView songNameTv;

  /**
   * space and space2 are required like every other child: although a Space draws nothing, a
   * missing one still makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  public NewTrendContentMusicModelDefaultBinding(@NonNull CardView rootView,
      @NonNull View clickView, @NonNull View coverViewIv, @NonNull ImageView heiJiaoGunIv,
      @NonNull ImageView heiJiaoIconIv, @NonNull TextView lyricEmptyHintTv,
      @NonNull ZegoLyricView lyricView, @NonNull FrameLayout lyricViewFl,
      @NonNull LottieAnimationView musicBtnLott, @NonNull RoundedImageView newTrendMusicAvatarTv,
      @NonNull RoundedImageView newTrendMusicCoverIv, @NonNull TextView newTrendMusicNameTv,
      @NonNull ImageView playButtonIv, @NonNull RendaLorImageView playButtonPag,
      @NonNull TypeFontTextView progressNumTv, @NonNull SeekBar progressSeek,
      @NonNull ImageView rateLevelIv, @NonNull TextView songNameTv, @NonNull Space space,
      @NonNull Space space2) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.coverViewIv = coverViewIv;
    this.heiJiaoGunIv = heiJiaoGunIv;
    this.heiJiaoIconIv = heiJiaoIconIv;
    this.lyricEmptyHintTv = lyricEmptyHintTv;
    this.lyricView = lyricView;
    this.lyricViewFl = lyricViewFl;
    this.musicBtnLott = musicBtnLott;
    this.newTrendMusicAvatarTv = newTrendMusicAvatarTv;
    this.newTrendMusicCoverIv = newTrendMusicCoverIv;
    this.newTrendMusicNameTv = newTrendMusicNameTv;
    this.playButtonIv = playButtonIv;
    this.playButtonPag = playButtonPag;
    this.progressNumTv = progressNumTv;
    this.progressSeek = progressSeek;
    this.rateLevelIv = rateLevelIv;
    this.songNameTv = songNameTv;
    this.space = space;
    this.space2 = space2;
  }

  /**
   * Same instance as getRoot, returned as a CardView.
   */
  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so inflation creates no parent-specific LayoutParams for the CardView
   * root.
   */
  @NonNull
  public static NewTrendContentMusicModelDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for LayoutParams, with attachToRoot false; the manual
   * addView happens when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static NewTrendContentMusicModelDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_trend_content_music_model_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendContentMusicModelDefaultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block before the return, and id still holds that lookup's
    // value for the throw after the block. For example, if lyricView is absent, the five lookups
    // before it succeed, the sixth breaks with id equal to R.id.lyricView, and the remaining
    // thirteen lookups never run.
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.coverViewIv;
      View coverViewIv = ViewBindings.findChildViewById(rootView, id);
      if (coverViewIv == null) {
        break missingId;
      }

      id = R.id.heiJiaoGunIv;
      ImageView heiJiaoGunIv = ViewBindings.findChildViewById(rootView, id);
      if (heiJiaoGunIv == null) {
        break missingId;
      }

      id = R.id.heiJiaoIconIv;
      ImageView heiJiaoIconIv = ViewBindings.findChildViewById(rootView, id);
      if (heiJiaoIconIv == null) {
        break missingId;
      }

      id = R.id.lyricEmptyHintTv;
      TextView lyricEmptyHintTv = ViewBindings.findChildViewById(rootView, id);
      if (lyricEmptyHintTv == null) {
        break missingId;
      }

      id = R.id.lyricView;
      // findChildViewById is generic, so the cast to ZegoLyricView happens at this assignment; a
      // view with this id of an unrelated class would throw ClassCastException here.
      ZegoLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.lyricViewFl;
      FrameLayout lyricViewFl = ViewBindings.findChildViewById(rootView, id);
      if (lyricViewFl == null) {
        break missingId;
      }

      id = R.id.musicBtnLott;
      LottieAnimationView musicBtnLott = ViewBindings.findChildViewById(rootView, id);
      if (musicBtnLott == null) {
        break missingId;
      }

      id = R.id.newTrendMusicAvatarTv;
      RoundedImageView newTrendMusicAvatarTv = ViewBindings.findChildViewById(rootView, id);
      if (newTrendMusicAvatarTv == null) {
        break missingId;
      }

      id = R.id.newTrendMusicCoverIv;
      RoundedImageView newTrendMusicCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (newTrendMusicCoverIv == null) {
        break missingId;
      }

      id = R.id.newTrendMusicNameTv;
      TextView newTrendMusicNameTv = ViewBindings.findChildViewById(rootView, id);
      if (newTrendMusicNameTv == null) {
        break missingId;
      }

      id = R.id.playButtonIv;
      ImageView playButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (playButtonIv == null) {
        break missingId;
      }

      id = R.id.playButtonPag;
      RendaLorImageView playButtonPag = ViewBindings.findChildViewById(rootView, id);
      if (playButtonPag == null) {
        break missingId;
      }

      id = R.id.progressNumTv;
      TypeFontTextView progressNumTv = ViewBindings.findChildViewById(rootView, id);
      if (progressNumTv == null) {
        break missingId;
      }

      id = R.id.progressSeek;
      SeekBar progressSeek = ViewBindings.findChildViewById(rootView, id);
      if (progressSeek == null) {
        break missingId;
      }

      id = R.id.rateLevelIv;
      ImageView rateLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (rateLevelIv == null) {
        break missingId;
      }

      id = R.id.songNameTv;
      TextView songNameTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the root itself must be a
      // CardView for the cast.
      return new NewTrendContentMusicModelDefaultBinding((CardView) rootView, clickView, coverViewIv,
          heiJiaoGunIv, heiJiaoIconIv, lyricEmptyHintTv, lyricView, lyricViewFl, musicBtnLott,
          newTrendMusicAvatarTv, newTrendMusicCoverIv, newTrendMusicNameTv, playButtonIv,
          playButtonPag, progressNumTv, progressSeek, rateLevelIv, songNameTv, space, space2);
    }
    // Converts the failing integer id into its package:type/name string, so the message points at
    // the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
