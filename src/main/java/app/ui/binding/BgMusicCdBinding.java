/*
 * Binds the views of the view_stub_voice_room_bg_music_cd layout to typed final fields, so callers
 * reach the CD images, expand and put-away icons, song name, singer text and their containers
 * without calling findViewById. Either inflate overload creates the view tree and hands its root
 * to bind, which looks up each required child by id and builds the binding. bind can also be
 * called on a tree inflated elsewhere. Every field is set once in the constructor and never
 * changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class BgMusicCdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cdParent;

  @NonNull
  public final LinearLayout musicAnimLayout;

  @NonNull
  public final RoundedImageView cdHeaderImage;

  @NonNull
  public final RoundedImageView cdImage;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final LinearLayout expandLayout;

  /**
   * Holds the same object as rootView: bind fills it with the root itself cast to
   * ConstraintLayout, not with a looked-up child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView putAwayImage;

  @NonNull
  public final TextView singerText;

  @NonNull
  public final LinearLayout songInfoLayout;

  @NonNull
  public final TextView songNameText;

  public BgMusicCdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cdParent,
      @NonNull LinearLayout musicAnimLayout, @NonNull RoundedImageView cdHeaderImage,
      @NonNull RoundedImageView cdImage, @NonNull ImageView expandImage,
      @NonNull LinearLayout expandLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView putAwayImage, @NonNull TextView singerText,
      @NonNull LinearLayout songInfoLayout, @NonNull TextView songNameText) {
    this.rootView = rootView;
    this.cdParent = cdParent;
    this.musicAnimLayout = musicAnimLayout;
    this.cdHeaderImage = cdHeaderImage;
    this.cdImage = cdImage;
    this.expandImage = expandImage;
    this.expandLayout = expandLayout;
    this.contentLayout = contentLayout;
    this.putAwayImage = putAwayImage;
    this.singerText = singerText;
    this.songInfoLayout = songInfoLayout;
    this.songNameText = songNameText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BgMusicCdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgMusicCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only lets the inflater build the root's
    // layout params from it, and attaching is done by hand below, so bind always receives the
    // inflated root rather than the parent. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_stub_voice_room_bg_music_cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgMusicCdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the first view that was not found. Lookups run in field order and stop at
    // the first miss.
    missingId: {
      id = R.id.bgmusic_cd_parent_fl;
      FrameLayout cdParent = ViewBindings.findChildViewById(rootView, id);
      if (cdParent == null) {
        break missingId;
      }

      id = R.id.music_anim_ll;
      LinearLayout musicAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicAnimLayout == null) {
        break missingId;
      }

      id = R.id.music_cd_header_view;
      RoundedImageView cdHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (cdHeaderImage == null) {
        break missingId;
      }

      id = R.id.music_cd_view;
      RoundedImageView cdImage = ViewBindings.findChildViewById(rootView, id);
      if (cdImage == null) {
        break missingId;
      }

      id = R.id.music_expand_img;
      ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = R.id.music_expand_ll;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout;
      // the same cast is repeated for rootView below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.music_put_away_img;
      ImageView putAwayImage = ViewBindings.findChildViewById(rootView, id);
      if (putAwayImage == null) {
        break missingId;
      }

      id = R.id.music_singer_txt;
      TextView singerText = ViewBindings.findChildViewById(rootView, id);
      if (singerText == null) {
        break missingId;
      }

      id = R.id.music_song_info_ll;
      LinearLayout songInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (songInfoLayout == null) {
        break missingId;
      }

      id = R.id.music_song_name_txt;
      TextView songNameText = ViewBindings.findChildViewById(rootView, id);
      if (songNameText == null) {
        break missingId;
      }

      return new BgMusicCdBinding((ConstraintLayout) rootView, cdParent, musicAnimLayout,
          cdHeaderImage, cdImage, expandImage, expandLayout, contentLayout, putAwayImage,
          singerText, songInfoLayout, songNameText);
    }
    // Example: if music_cd_view has no match, id still holds R.id.music_cd_view and the message
    // reads "Missing required view with ID: <package>:id/music_cd_view", since getResourceName
    // returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
