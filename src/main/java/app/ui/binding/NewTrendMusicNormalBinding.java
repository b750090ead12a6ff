/*
 * Binds the item layout item_new_trend_content_music_model_normal, rooted at a CardView, to typed
 * references for twelve required descendant views, among them a ZegoLyricView, a
 * LottieAnimationView, a SeekBar and several custom image and text views. Both inflate overloads
 * inflate without attaching, optionally add the result to a parent, and pass the root to bind.
 * bind looks up each child in a fixed order and returns a fully populated holder, or throws a
 * NullPointerException that names the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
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

public final class NewTrendMusicNormalBinding implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView lyricEmptyHint;

  @NonNull
  public final ZegoLyricView lyricView;

  @NonNull
  public final FrameLayout lyricViewContainer;

  @NonNull
  public final LottieAnimationView musicBtnLottie;

  @NonNull
  public final RoundedImageView musicCover;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RendaLorImageView playButtonPag;

  @NonNull
  public final TypeFontTextView progressNum;

  @NonNull
  public final SeekBar progressSeek;

  @NonNull
  public final ImageView rateLevel;

  @NonNull
  public final TextView songName;

  /**
   * Stores references without checking them; the non-null contract holds for instances produced by
   * bind.
   */
  public NewTrendMusicNormalBinding(@NonNull CardView rootCard,
      @NonNull TextView lyricEmptyHint, @NonNull ZegoLyricView lyricView,
      @NonNull FrameLayout lyricViewContainer, @NonNull LottieAnimationView musicBtnLottie,
      @NonNull RoundedImageView musicCover, @NonNull TextView musicName,
      @NonNull ImageView playButton, @NonNull RendaLorImageView playButtonPag,
      @NonNull TypeFontTextView progressNum, @NonNull SeekBar progressSeek,
      @NonNull ImageView rateLevel, @NonNull TextView songName) {
    this.rootCard = rootCard;
    this.lyricEmptyHint = lyricEmptyHint;
    this.lyricView = lyricView;
    this.lyricViewContainer = lyricViewContainer;
    this.musicBtnLottie = musicBtnLottie;
    this.musicCover = musicCover;
    this.musicName = musicName;
    this.playButton = playButton;
    this.playButtonPag = playButtonPag;
    this.progressNum = progressNum;
    this.progressSeek = progressSeek;
    this.rateLevel = rateLevel;
    this.songName = songName;
  }

  @NonNull
  public CardView getRootCard() {
    return rootCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same CardView as getRootCard.
    return rootCard;
  }

  @NonNull
  public static NewTrendMusicNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendMusicNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because with attachment it would return
    // parent rather than the card, and bind must receive the card.
    View root = inflater.inflate(R.layout.item_new_trend_content_music_model_normal, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendMusicNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the error names the first gap: with both
      // lyricEmptyHintTv and songNameTv missing, only lyricEmptyHintTv is reported.
      id = R.id.lyricEmptyHintTv;
      TextView lyricEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (lyricEmptyHint == null) {
        break missingId;
      }

      id = R.id.lyricView;
      // findChildViewById is generic and the result type is inferred from the assignment, so a
      // child with this ID but another class fails with ClassCastException here, not with the
      // missing-view message.
      ZegoLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.lyricViewFl;
      FrameLayout lyricViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricViewContainer == null) {
        break missingId;
      }

      id = R.id.musicBtnLott;
      LottieAnimationView musicBtnLottie = ViewBindings.findChildViewById(rootView, id);
      if (musicBtnLottie == null) {
        break missingId;
      }

      id = R.id.newTrendMusicCoverIv;
      RoundedImageView musicCover = ViewBindings.findChildViewById(rootView, id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.newTrendMusicNameTv;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.playButtonIv;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playButtonPag;
      // Both playButtonPag and the plain playButton are required, so removing either from the
      // layout makes bind throw.
      RendaLorImageView playButtonPag = ViewBindings.findChildViewById(rootView, id);
      if (playButtonPag == null) {
        break missingId;
      }

      id = R.id.progressNumTv;
      TypeFontTextView progressNum = ViewBindings.findChildViewById(rootView, id);
      if (progressNum == null) {
        break missingId;
      }

      id = R.id.progressSeek;
      SeekBar progressSeek = ViewBindings.findChildViewById(rootView, id);
      if (progressSeek == null) {
        break missingId;
      }

      id = R.id.rateLevelIv;
      ImageView rateLevel = ViewBindings.findChildViewById(rootView, id);
      if (rateLevel == null) {
        break missingId;
      }

      id = R.id.songNameTv;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      // The root cast runs after all lookups succeed; a root that is not a CardView fails with
      // ClassCastException at this point.
      return new NewTrendMusicNormalBinding((CardView) rootView, lyricEmptyHint, lyricView,
          lyricViewContainer, musicBtnLottie, musicCover, musicName, playButton, playButtonPag,
          progressNum, progressSeek, rateLevel, songName);
    }
    // The name comes back qualified as package:type/entry, for example ending in id/progressSeek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
