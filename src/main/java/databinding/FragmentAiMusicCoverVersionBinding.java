/*
 * Gives the cover version page typed access to its nine children, two of which are included
 * layouts wrapped in their own bindings. bind walks the ids from the cover info down to the create
 * button, stops at the first missing one and throws with its name. The nested bindings for cover
 * info and create song are built as soon as their include roots are found, so their own errors can
 * surface before later lookups run.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.fragment_ai_music_cover_version, the cover version page: the new song's name and cover, the covered song's entry, like and lyric, the style, mood and timbre lists, and the create button.
 */
public final class FragmentAiMusicCoverVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included cover info layout; its views are reached through this field,
   * not the root.
   */
  @NonNull
  public final LayoutAiCoverInfoBinding coverInfo;

  @NonNull
  public final TextView detailEntry;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout lyricContainer;

  @NonNull
  public final RecyclerView songStyle;

  @NonNull
  public final RecyclerView moodStyle;

  @NonNull
  public final RecyclerView toneStyle;

  /**
   * Nested binding over the included create button layout, built last in bind.
   */
  @NonNull
  public final LayoutAiCreateSongBinding createSongView;

  private FragmentAiMusicCoverVersionBinding(@NonNull LinearLayout rootView, @NonNull LayoutAiCoverInfoBinding coverInfo, @NonNull TextView detailEntry, @NonNull ImageView likeButton, @NonNull TextView likeCount, @NonNull LinearLayout lyricContainer, @NonNull RecyclerView songStyle, @NonNull RecyclerView moodStyle, @NonNull RecyclerView toneStyle, @NonNull LayoutAiCreateSongBinding createSongView) {
    this.rootView = rootView;
    this.coverInfo = coverInfo;
    this.detailEntry = detailEntry;
    this.likeButton = likeButton;
    this.likeCount = likeCount;
    this.lyricContainer = lyricContainer;
    this.songStyle = songStyle;
    this.moodStyle = moodStyle;
    this.toneStyle = toneStyle;
    this.createSongView = createSongView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicCoverVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicCoverVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind wraps the layout root; a given parent only supplies layout
    // params, and a true attachToParent needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_music_cover_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicCoverVersionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so the error path reports the one in progress.
    missingId: {
      id = R.id.cover_info;
      View coverInfoView = ViewBindings.findChildViewById(rootView, id);
      if (coverInfoView == null) {
        break missingId;
      }
      // A failure inside LayoutAiCoverInfoBinding.bind throws from there, so in that case the
      // views after cover_info are never looked up.
      LayoutAiCoverInfoBinding coverInfo = LayoutAiCoverInfoBinding.bind(coverInfoView);

      id = R.id.detail_entry;
      TextView detailEntry = ViewBindings.findChildViewById(rootView, id);
      if (detailEntry == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // Typed as LinearLayout, so a view of another class under this id fails with
      // ClassCastException.
      id = R.id.lyric_container;
      LinearLayout lyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricContainer == null) {
        break missingId;
      }

      id = R.id.song_style;
      RecyclerView songStyle = ViewBindings.findChildViewById(rootView, id);
      if (songStyle == null) {
        break missingId;
      }

      id = R.id.mood_style;
      RecyclerView moodStyle = ViewBindings.findChildViewById(rootView, id);
      if (moodStyle == null) {
        break missingId;
      }

      id = R.id.tone_style;
      RecyclerView toneStyle = ViewBindings.findChildViewById(rootView, id);
      if (toneStyle == null) {
        break missingId;
      }

      id = R.id.create_song_view;
      View createSongViewView = ViewBindings.findChildViewById(rootView, id);
      if (createSongViewView == null) {
        break missingId;
      }
      LayoutAiCreateSongBinding createSongView = LayoutAiCreateSongBinding.bind(createSongViewView);

      // The root must be a LinearLayout, matching getRoot's return type.
      return new FragmentAiMusicCoverVersionBinding((LinearLayout) rootView, coverInfo, detailEntry, likeButton, likeCount, lyricContainer, songStyle, moodStyle, toneStyle, createSongView);
    }
    // For instance, with mood_style absent, song_style has already passed, id holds
    // R.id.mood_style, and the message ends in id/mood_style.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
