/*
 * Binds the write_song layout to typed view fields. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each required child by id in a fixed order and wraps the
 * create_song_view child in its own nested binding. The first absent id stops the lookups and
 * raises a NullPointerException that names that id, so this code never builds a binding with a
 * null field. The root is cast to LinearLayout, so the layout's root element must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.write_song, the song writing fragment: the three tabs above their pages, the style, mood and timbre lists, and the create button.
 */
public final class WriteSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView sentenceTab;

  @NonNull
  public final TextView selfCreateTab;

  @NonNull
  public final TextView pictureTab;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RecyclerView songStyle;

  @NonNull
  public final RecyclerView moodStyle;

  @NonNull
  public final RecyclerView toneStyle;

  @NonNull
  public final LayoutAiCreateSongBinding createSongView;

  /**
   * Private: only bind calls this, and only after every lookup has found its view.
   */
  private WriteSongBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabContainer, @NonNull TextView sentenceTab, @NonNull TextView selfCreateTab, @NonNull TextView pictureTab, @NonNull ViewPager2 viewPager, @NonNull RecyclerView songStyle, @NonNull RecyclerView moodStyle, @NonNull RecyclerView toneStyle, @NonNull LayoutAiCreateSongBinding createSongView) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.sentenceTab = sentenceTab;
    this.selfCreateTab = selfCreateTab;
    this.pictureTab = pictureTab;
    this.viewPager = viewPager;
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
  public static WriteSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the caller
    // must give the view layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true: inflating attached would return the
    // parent rather than the layout's root, and bind needs the root. The parent, when given, still
    // supplies the root's layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.write_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteSongBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break out of the labeled block it names
    // the view that was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, and falls through to the
    // throw below.
    missingId: {
      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.sentence_tab;
      TextView sentenceTab = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTab == null) {
        break missingId;
      }

      id = R.id.self_create_tab;
      TextView selfCreateTab = ViewBindings.findChildViewById(rootView, id);
      if (selfCreateTab == null) {
        break missingId;
      }

      id = R.id.picture_tab;
      TextView pictureTab = ViewBindings.findChildViewById(rootView, id);
      if (pictureTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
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
      // Found as a plain View because the nested binding does its own lookups inside it.
      View createSongViewView = ViewBindings.findChildViewById(rootView, id);
      if (createSongViewView == null) {
        break missingId;
      }
      LayoutAiCreateSongBinding createSongView = LayoutAiCreateSongBinding.bind(createSongViewView);

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new WriteSongBinding((LinearLayout) rootView, tabContainer, sentenceTab, selfCreateTab, pictureTab, viewPager, songStyle, moodStyle, toneStyle, createSongView);
    }
    // Turns the numeric id into its full resource name (package:type/entry), which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
