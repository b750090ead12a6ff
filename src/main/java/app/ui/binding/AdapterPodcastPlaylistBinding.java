/*
 * Gives typed access to the child views of the podcast playlist item layout, so callers skip
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each required child by id in a fixed order and calls the constructor only once all of them
 * are found. bind also works alone on a view inflated elsewhere. The first child that cannot be
 * found ends binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ViewBinding for {@code R.layout.adapter_podcast_playlist}.
 */
public final class AdapterPodcastPlaylistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier barrierWave;

  @NonNull
  public final View dividerTime;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LottieAnimationView lottieSound;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPlayState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public AdapterPodcastPlaylistBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrierWave, @NonNull View dividerTime, @NonNull ImageView ivSound,
      @NonNull LottieAnimationView lottieSound, @NonNull TextView tvIndex,
      @NonNull TextView tvPlayState, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.barrierWave = barrierWave;
    this.dividerTime = dividerTime;
    this.ivSound = ivSound;
    this.lottieSound = lottieSound;
    this.tvIndex = tvIndex;
    this.tvPlayState = tvPlayState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static AdapterPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root
    // element's layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach but still receives parent so it can build matching layout
    // params; attaching happens by hand afterwards. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.adapter_podcast_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPodcastPlaylistBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error below.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first view not found
    // and skips the rest. Example: if iv_sound is absent, barrier_wave and divider_time are found,
    // id is R.id.iv_sound at the break, and the error names iv_sound.
    missingId: {
      id = R.id.barrier_wave;
      Barrier barrierWave = ViewBindings.findChildViewById(rootView, id);
      if (barrierWave == null) {
        break missingId;
      }

      id = R.id.divider_time;
      View dividerTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerTime == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.lottie_sound;
      LottieAnimationView lottieSound = ViewBindings.findChildViewById(rootView, id);
      if (lottieSound == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_play_state;
      TextView tvPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayState == null) {
        break missingId;
      }

      // This id and the next are read from other packages' R classes rather than this one; the
      // lookup succeeds only when that integer equals the id used in the layout.
      id = cn.lannenia.im.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new AdapterPodcastPlaylistBinding((ConstraintLayout) rootView, barrierWave,
          dividerTime, ivSound, lottieSound, tvIndex, tvPlayState, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
