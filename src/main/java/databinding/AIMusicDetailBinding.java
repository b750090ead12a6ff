/*
 * Holds the views of the AI song detail layout in typed fields, found once by id. inflate builds
 * the layout, always telling the inflater not to attach, and adds the root to parent itself when
 * attachToParent is set. bind then looks up every required child in a fixed order and throws at
 * the first one missing. The two included layouts, the head and the re-create block, are wrapped
 * in their own binding classes, and the root must be a LinearLayout because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;


import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.fragment_ai_music_detail, the AI song detail: the head, the
 * player (play button, progress, duration), the lyric tabs and pages, the rating, the lyric,
 * product, share and MV buttons, and the button that makes the song again.
 */
public final class AIMusicDetailBinding implements ViewBinding {
  /**
   * The view bind was given, handed back by getRoot; it is private, so it is reached only through
   * that getter.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included head layout, made by LayoutAiSongBaseInfoBinding.bind on the child
   * with id base_info_view; its inner views are reached through this field.
   */
  @NonNull
  public final LayoutAiSongBaseInfoBinding baseInfoView;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final TextView aiWriteTv;

  @NonNull
  public final TextView selfWriteTv;

  @NonNull
  public final TextView copyLyricTv;

  @NonNull
  public final ViewPager2 lyricVp;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final LinearLayout dislikeLl;

  @NonNull
  public final ImageView dislikeIv;

  @NonNull
  public final TextView editLyricTv;

  @NonNull
  public final TextView makeVideoTv;

  /**
   * Binding of the included re-create block, made the same way from the child with id
   * re_create_song.
   */
  @NonNull
  public final LayoutAiSongRecreateBinding reCreateSong;

  /**
   * Private: instances come only from bind, after every view has been checked for null.
   */
  private AIMusicDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutAiSongBaseInfoBinding baseInfoView, @NonNull TextView productTv, @NonNull ImageView shareIv, @NonNull ImageView playIv, @NonNull SeekBar progressSb, @NonNull TextView durationTv, @NonNull LinearLayout tabLl, @NonNull TextView aiWriteTv, @NonNull TextView selfWriteTv, @NonNull TextView copyLyricTv, @NonNull ViewPager2 lyricVp, @NonNull LinearLayout likeLl, @NonNull ImageView likeIv, @NonNull LinearLayout dislikeLl, @NonNull ImageView dislikeIv, @NonNull TextView editLyricTv, @NonNull TextView makeVideoTv, @NonNull LayoutAiSongRecreateBinding reCreateSong) {
    this.rootView = rootView;
    this.baseInfoView = baseInfoView;
    this.productTv = productTv;
    this.shareIv = shareIv;
    this.playIv = playIv;
    this.progressSb = progressSb;
    this.durationTv = durationTv;
    this.tabLl = tabLl;
    this.aiWriteTv = aiWriteTv;
    this.selfWriteTv = selfWriteTv;
    this.copyLyricTv = copyLyricTv;
    this.lyricVp = lyricVp;
    this.likeLl = likeLl;
    this.likeIv = likeIv;
    this.dislikeLl = dislikeLl;
    this.dislikeIv = dislikeIv;
    this.editLyricTv = editLyricTv;
    this.makeVideoTv = makeVideoTv;
    this.reCreateSong = reCreateSong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AIMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to apply the root's layout_ attributes against, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AIMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; attaching is done by hand just below,
    // and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AIMusicDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the missing view for the
    // message below.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw; the return inside runs
    // only when all views are found.
    missingId: {
      id = R.id.base_info_view;
      // findChildViewById searches rootView's children and their descendants for the id and gives
      // null when none has it.
      View baseInfoViewView = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoViewView == null) {
        break missingId;
      }
      // The include is found first as a plain View, then bound by its own class.
      LayoutAiSongBaseInfoBinding baseInfoView = LayoutAiSongBaseInfoBinding.bind(baseInfoViewView);

      id = R.id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.progress_sb;
      SeekBar progressSb = ViewBindings.findChildViewById(rootView, id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.ai_write_tv;
      TextView aiWriteTv = ViewBindings.findChildViewById(rootView, id);
      if (aiWriteTv == null) {
        break missingId;
      }

      id = R.id.self_write_tv;
      TextView selfWriteTv = ViewBindings.findChildViewById(rootView, id);
      if (selfWriteTv == null) {
        break missingId;
      }

      id = R.id.copy_lyric_tv;
      TextView copyLyricTv = ViewBindings.findChildViewById(rootView, id);
      if (copyLyricTv == null) {
        break missingId;
      }

      id = R.id.lyric_vp;
      // Like every lookup here, the result is assigned to the field's type, so a view of another
      // class under this id fails with ClassCastException.
      ViewPager2 lyricVp = ViewBindings.findChildViewById(rootView, id);
      if (lyricVp == null) {
        break missingId;
      }

      id = R.id.like_ll;
      LinearLayout likeLl = ViewBindings.findChildViewById(rootView, id);
      if (likeLl == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.dislike_ll;
      LinearLayout dislikeLl = ViewBindings.findChildViewById(rootView, id);
      if (dislikeLl == null) {
        break missingId;
      }

      id = R.id.dislike_iv;
      ImageView dislikeIv = ViewBindings.findChildViewById(rootView, id);
      if (dislikeIv == null) {
        break missingId;
      }

      id = R.id.edit_lyric_tv;
      TextView editLyricTv = ViewBindings.findChildViewById(rootView, id);
      if (editLyricTv == null) {
        break missingId;
      }

      id = R.id.make_video_tv;
      TextView makeVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (makeVideoTv == null) {
        break missingId;
      }

      id = R.id.re_create_song;
      View reCreateSongView = ViewBindings.findChildViewById(rootView, id);
      if (reCreateSongView == null) {
        break missingId;
      }
      LayoutAiSongRecreateBinding reCreateSong = LayoutAiSongRecreateBinding.bind(reCreateSongView);

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is any
      // other view class.
      return new AIMusicDetailBinding((LinearLayout) rootView, baseInfoView, productTv, shareIv, playIv, progressSb, durationTv, tabLl, aiWriteTv, selfWriteTv, copyLyricTv, lyricVp, likeLl, likeIv, dislikeLl, dislikeIv, editLyricTv, makeVideoTv, reCreateSong);
    }
    // getResourceName gives the full name with package, type and entry, e.g. one ending in
    // id/like_iv when like_iv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding fails at once with the id named, rather than leaving a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
