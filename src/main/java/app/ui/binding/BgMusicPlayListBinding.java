/*
 * Binds the views of the fragment_bg_music_play_list layout to typed final fields, so callers
 * reach the song image, the name and time texts, the seek bar, the playback buttons, the refresh
 * container and the list without repeated lookups. Both inflate overloads create the layout and
 * hand its root to bind. bind looks up all fifteen child views by id in a fixed order and builds
 * the binding only when every one is found. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so it never returns a binding with an absent
 * view. The ids come from the app's R class and from cn.dorlalin.rtc.R and cn.lannenia.im.R, so
 * the layout must carry views under each of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class BgMusicPlayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView currentSongImg;

  @NonNull
  public final TextView songNameTxt;

  @NonNull
  public final ConstraintLayout bottomControl;

  @NonNull
  public final TextView currentTimeTxt;

  @NonNull
  public final TextView endTimeTxt;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView playModeIv;

  @NonNull
  public final ImageView playNextIv;

  @NonNull
  public final ImageView playPreIv;

  @NonNull
  public final ImageView playVolumeIv;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final LinearLayout timeProgressLayout;

  /**
   * Stores the given views without checking them; bind calls it only after every lookup returned a
   * view, passing them in the same order as these parameters.
   */
  public BgMusicPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentSongImg, @NonNull TextView songNameTxt,
      @NonNull ConstraintLayout bottomControl, @NonNull TextView currentTimeTxt,
      @NonNull TextView endTimeTxt, @NonNull EmptyView emptyView, @NonNull SeekBar seekBar,
      @NonNull ImageView playIv, @NonNull ImageView playModeIv, @NonNull ImageView playNextIv,
      @NonNull ImageView playPreIv, @NonNull ImageView playVolumeIv,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView listRv,
      @NonNull LinearLayout timeProgressLayout) {
    this.rootView = rootView;
    this.currentSongImg = currentSongImg;
    this.songNameTxt = songNameTxt;
    this.bottomControl = bottomControl;
    this.currentTimeTxt = currentTimeTxt;
    this.endTimeTxt = endTimeTxt;
    this.emptyView = emptyView;
    this.seekBar = seekBar;
    this.playIv = playIv;
    this.playModeIv = playModeIv;
    this.playNextIv = playNextIv;
    this.playPreIv = playPreIv;
    this.playVolumeIv = playVolumeIv;
    this.pullRefreshLayout = pullRefreshLayout;
    this.listRv = listRv;
    this.timeProgressLayout = timeProgressLayout;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use its layout
   * methods without a cast.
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
  public static BgMusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type while still returning the layout's own root rather than the parent; bind needs
    // that root, and any attaching happens next through addView.
    View root = inflater.inflate(R.layout.fragment_bg_music_play_list, parent, false);
    // A true attachToParent requires a non-null parent; the one-argument overload passes false, so
    // parent is never touched there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgMusicPlayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding exactly the id that
    // failed; for example, if the song image is found but the name text is not, id equals
    // R.id.bgmusic_play_song_name_txt and the message names it.
    missingId: {
      id = R.id.bgmusic_current_play_song_img;
      // findChildViewById searches the children of rootView, not rootView itself; a view of
      // another type under the id fails with ClassCastException at the assignment rather than with
      // the missing-view exception.
      ImageView currentSongImg = ViewBindings.findChildViewById(rootView, id);
      if (currentSongImg == null) {
        break missingId;
      }

      id = R.id.bgmusic_play_song_name_txt;
      TextView songNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (songNameTxt == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      ConstraintLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.controls_current_time;
      TextView currentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTxt == null) {
        break missingId;
      }

      id = R.id.controls_end_time;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      // The empty view and list ids come from cn.dorlalin.rtc.R, and the seek bar and refresh
      // container ids from cn.lannenia.im.R; the layout must use those exact ids or binding stops
      // at the first of them.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.exomedia_controls_video_seek;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.play_mode_iv;
      ImageView playModeIv = ViewBindings.findChildViewById(rootView, id);
      if (playModeIv == null) {
        break missingId;
      }

      id = R.id.play_next_iv;
      ImageView playNextIv = ViewBindings.findChildViewById(rootView, id);
      if (playNextIv == null) {
        break missingId;
      }

      id = R.id.play_pre_iv;
      ImageView playPreIv = ViewBindings.findChildViewById(rootView, id);
      if (playPreIv == null) {
        break missingId;
      }

      id = R.id.play_volume;
      ImageView playVolumeIv = ViewBindings.findChildViewById(rootView, id);
      if (playVolumeIv == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.time_progress;
      LinearLayout timeProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeProgressLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BgMusicPlayListBinding((ConstraintLayout) rootView, currentSongImg, songNameTxt,
          bottomControl, currentTimeTxt, endTimeTxt, emptyView, seekBar, playIv, playModeIv,
          playNextIv, playPreIv, playVolumeIv, pullRefreshLayout, listRv, timeProgressLayout);
    }
    // Turns the numeric id left by the break into its resource name in package:type/entry form, so
    // the message ends in something like id/play_iv instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result, so a layout lacking any of
    // these views fails here at bind time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
