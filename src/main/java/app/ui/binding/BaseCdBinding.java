/*
 * Holds direct references to the views of the merge_base_cd layout so callers can reach them
 * without repeated lookups. inflate adds that layout's views under a caller-supplied parent and
 * then calls bind on the parent itself, so the parent, not a view from the layout, becomes
 * rootView. bind looks up each required child by id in a fixed order. It stops at the first one
 * not found and throws with that id's resource name, and it calls the constructor only when every
 * lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorlalin.rtc.zego.ktv.lyric.LrcView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views that were found when it was built.
 */
public final class BaseCdBinding implements ViewBinding {
  /**
   * The view that bind was called with; when the binding comes from inflate, this is the parent
   * passed there.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final SVGAImageView avatarsSv;

  @NonNull
  public final FrameLayout avatarsView;

  @NonNull
  public final ImageView cdBg;

  @NonNull
  public final ViewFlipper cdView;

  @NonNull
  public final TextView emptySubTitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView foldBgView;

  @NonNull
  public final ImageView gunView;

  @NonNull
  public final SVGAImageView joinBt;

  @NonNull
  public final LrcView lyricTv;

  @NonNull
  public final TextView singerTv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final ImageView typeIv;

  public BaseCdBinding(@NonNull View rootView, @NonNull SVGAImageView avatarsSv,
      @NonNull FrameLayout avatarsView, @NonNull ImageView cdBg,
      @NonNull ViewFlipper cdView, @NonNull TextView emptySubTitle, @NonNull TextView emptyTitle,
      @NonNull ImageView foldBgView, @NonNull ImageView gunView, @NonNull SVGAImageView joinBt,
      @NonNull LrcView lyricTv, @NonNull TextView singerTv, @NonNull TextView songNameTv,
      @NonNull Space space1, @NonNull Space space2, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.avatarsSv = avatarsSv;
    this.avatarsView = avatarsView;
    this.cdBg = cdBg;
    this.cdView = cdView;
    this.emptySubTitle = emptySubTitle;
    this.emptyTitle = emptyTitle;
    this.foldBgView = foldBgView;
    this.gunView = gunView;
    this.joinBt = joinBt;
    this.lyricTv = lyricTv;
    this.singerTv = singerTv;
    this.songNameTv = songNameTv;
    this.space1 = space1;
    this.space2 = space2;
    this.typeIv = typeIv;
  }

  /**
   * Returns rootView, which after inflate is the caller's parent, so it can also hold children
   * that were in that parent before inflation.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag here: the layout is always attached, so a parent is required.
   */
  @NonNull
  public static BaseCdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the inflated views need somewhere to be
    // attached and bind needs a root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent when parent is
    // non-null; its return value is not kept because bind searches from parent.
    inflater.inflate(R.layout.merge_base_cd, parent);
    return bind(parent);
  }

  /**
   * Also works on a view that already contains this layout. findChildViewById is generic, so a
   * view of the wrong class under a known id throws ClassCastException at the typed assignment
   * rather than producing the missing-view message.
   */
  @NonNull
  public static BaseCdBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order, so the reported id is the first missing one: if cd_bg and
    // join_bt are both absent, the message names cd_bg.
    missingId: {
      id = R.id.avatars_sv;
      SVGAImageView avatarsSv = ViewBindings.findChildViewById(rootView, id);
      if (avatarsSv == null) {
        break missingId;
      }

      id = R.id.avatars_view;
      FrameLayout avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      id = R.id.cd_bg;
      ImageView cdBg = ViewBindings.findChildViewById(rootView, id);
      if (cdBg == null) {
        break missingId;
      }

      id = R.id.cd_view;
      ViewFlipper cdView = ViewBindings.findChildViewById(rootView, id);
      if (cdView == null) {
        break missingId;
      }

      id = R.id.empty_sub_title;
      TextView emptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubTitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.fold_bg_view;
      ImageView foldBgView = ViewBindings.findChildViewById(rootView, id);
      if (foldBgView == null) {
        break missingId;
      }

      id = R.id.gun_view;
      ImageView gunView = ViewBindings.findChildViewById(rootView, id);
      if (gunView == null) {
        break missingId;
      }

      id = R.id.join_bt;
      SVGAImageView joinBt = ViewBindings.findChildViewById(rootView, id);
      if (joinBt == null) {
        break missingId;
      }

      id = R.id.lyric_tv;
      LrcView lyricTv = ViewBindings.findChildViewById(rootView, id);
      if (lyricTv == null) {
        break missingId;
      }

      id = R.id.singer_tv;
      TextView singerTv = ViewBindings.findChildViewById(rootView, id);
      if (singerTv == null) {
        break missingId;
      }

      id = R.id.song_name_tv;
      TextView songNameTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameTv == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new BaseCdBinding(rootView, avatarsSv, avatarsView, cdBg, cdView, emptySubTitle,
          emptyTitle, foldBgView, gunView, joinBt, lyricTv, singerTv, songNameTv, space1, space2,
          typeIv);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
