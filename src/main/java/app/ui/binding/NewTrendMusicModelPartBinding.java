/*
 * Inflates the item_new_trend_content_music_model_part layout, whose root is a CardView, and
 * exposes fourteen required child views as typed final fields. Inflation and binding follow one
 * path: either inflate overload creates the root, then bind resolves every child by id in a fixed
 * order. bind returns a binding only when all fourteen are found. The fields cover lyric display,
 * a cover image, play controls and a progress seek bar with its number text. A caller reads these
 * fields after bind has checked that each one exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NewTrendMusicModelPartBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts the view it receives to CardView, so the layout's top
   * element must be a CardView or binding fails with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout lyricCl;

  @NonNull
  public final TextView lyricEmptyHintTv;

  @NonNull
  public final ZegoLyricView lyricView;

  @NonNull
  public final FrameLayout lyricViewFl;

  @NonNull
  public final LottieAnimationView musicBtnLott;

  @NonNull
  public final ConstraintLayout musicModelPartCl;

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
   * Arguments are stored as given, with no lookup or check. Callers that build a binding by hand
   * must supply views from one tree themselves.
   */
  public NewTrendMusicModelPartBinding(@NonNull CardView rootView, @NonNull ConstraintLayout lyricCl,
      @NonNull TextView lyricEmptyHintTv, @NonNull ZegoLyricView lyricView,
      @NonNull FrameLayout lyricViewFl, @NonNull LottieAnimationView musicBtnLott,
      @NonNull ConstraintLayout musicModelPartCl, @NonNull RoundedImageView newTrendMusicCoverIv,
      @NonNull TextView newTrendMusicNameTv, @NonNull ImageView playButtonIv,
      @NonNull RendaLorImageView playButtonPag, @NonNull TypeFontTextView progressNumTv,
      @NonNull SeekBar progressSeek, @NonNull ImageView rateLevelIv, @NonNull TextView songNameTv) {
    this.rootView = rootView;
    this.lyricCl = lyricCl;
    this.lyricEmptyHintTv = lyricEmptyHintTv;
    this.lyricView = lyricView;
    this.lyricViewFl = lyricViewFl;
    this.musicBtnLott = musicBtnLott;
    this.musicModelPartCl = musicModelPartCl;
    this.newTrendMusicCoverIv = newTrendMusicCoverIv;
    this.newTrendMusicNameTv = newTrendMusicNameTv;
    this.playButtonIv = playButtonIv;
    this.playButtonPag = playButtonPag;
    this.progressNumTv = progressNumTv;
    this.progressSeek = progressSeek;
    this.rateLevelIv = rateLevelIv;
    this.songNameTv = songNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTrendMusicModelPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendMusicModelPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the root itself rather than the
    // parent. The manual addView below attaches it, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.item_new_trend_content_music_model_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendMusicModelPartBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both lyricView and
    // songNameTv are absent, the loop breaks at lyricView and the message names lyricView, not
    // songNameTv.
    missingId: {
      id = R.id.lyricCl;
      ConstraintLayout lyricCl = ViewBindings.findChildViewById(rootView, id);
      if (lyricCl == null) {
        break missingId;
      }

      id = R.id.lyricEmptyHintTv;
      TextView lyricEmptyHintTv = ViewBindings.findChildViewById(rootView, id);
      if (lyricEmptyHintTv == null) {
        break missingId;
      }

      id = R.id.lyricView;
      // The found view must really be a ZegoLyricView. A view with this id but of another class
      // fails on the assignment's cast rather than on the null check.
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

      id = R.id.musicModelPartCl;
      ConstraintLayout musicModelPartCl = ViewBindings.findChildViewById(rootView, id);
      if (musicModelPartCl == null) {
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

      // Reached only when all fourteen lookups returned non-null. The CardView cast is the last
      // thing that can still fail.
      return new NewTrendMusicModelPartBinding((CardView) rootView, lyricCl, lyricEmptyHintTv,
          lyricView, lyricViewFl, musicBtnLott, musicModelPartCl, newTrendMusicCoverIv,
          newTrendMusicNameTv, playButtonIv, playButtonPag, progressNumTv, progressSeek,
          rateLevelIv, songNameTv);
    }
    // id is definitely assigned here, because every break follows an assignment to it. It names
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
