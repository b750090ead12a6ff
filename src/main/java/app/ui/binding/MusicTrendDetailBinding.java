/*
 * Inflates a large ConstraintLayout screen and resolves thirty-five child views by id into final
 * fields, so callers need no findViewById calls of their own. Both inflate overloads inflate
 * detached, attach to the parent only on request, and pass the root to bind. bind looks views up
 * one after another, stops at the first one missing and throws naming it, or else builds the
 * binding in a single constructor call. One child is wrapped in its own IncludeSlideBaseBinding
 * instead of being stored as a view, and the root is stored twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.MusicDetailSeekBar;
import cn.lannenia.peanut.widget.CustomExpandableTextView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;
import com.lannenia.work.view.barrage.BarrageView;

public final class MusicTrendDetailBinding implements ViewBinding {
  /**
   * The inflated root; getRootLayout and getRoot both return it, and rootContainer refers to the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BarrageView barrageView;

  @NonNull
  public final NetImageView bgCoverIv;

  /**
   * Typed only as View, so callers get no subclass methods from it without a cast; maskView is the
   * same.
   */
  @NonNull
  public final View bgLayout;

  @NonNull
  public final ConstraintLayout bottomInfoLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView coverLayout;

  @NonNull
  public final CustomExpandableTextView desTv;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView goCoverTv;

  /**
   * A ConstraintLayout Group: setting its visibility changes the views it references, so one call
   * shows or hides several views; mvDetailGroup and videoOrSongAIGroup work the same way.
   */
  @NonNull
  public final Group highLightGroup;

  @NonNull
  public final ZegoLyricView lyricView;

  @NonNull
  public final FrameLayout lyricViewFl;

  @NonNull
  public final View maskView;

  @NonNull
  public final Group mvDetailGroup;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView playButtonIv;

  @NonNull
  public final NetImageView praiseIconIv;

  @NonNull
  public final TextView pureMusicTv;

  @NonNull
  public final NetImageView rankIv;

  /**
   * Holds a nested binding built by IncludeSlideBaseBinding.bind from the view found under the
   * rightInfoLayout id, not that view itself.
   */
  @NonNull
  public final IncludeSlideBaseBinding rightInfoLayout;

  /**
   * Filled from a cast of the root, not from a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MusicDetailSeekBar seekBar;

  @NonNull
  public final ImageView sendIv;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView songCoverTv;

  /**
   * Only the view reference is bound; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView songInfoRv;

  @NonNull
  public final TextView songNameLyricTv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final TextView songUseTv;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final Group videoOrSongAIGroup;

  /**
   * Arguments are positional and must follow the field order. Several neighbours share a type,
   * such as the runs of TextViews, so swapping two still compiles and only shows up as wrong views
   * at run time.
   */
  public MusicTrendDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull BarrageView barrageView, @NonNull NetImageView bgCoverIv, @NonNull View bgLayout,
      @NonNull ConstraintLayout bottomInfoLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CardView coverLayout, @NonNull CustomExpandableTextView desTv,
      @NonNull ImageView downloadIv, @NonNull ConstraintLayout downloadLayout,
      @NonNull TextView downloadTv, @NonNull TextView goCoverTv, @NonNull Group highLightGroup,
      @NonNull ZegoLyricView lyricView, @NonNull FrameLayout lyricViewFl, @NonNull View maskView,
      @NonNull Group mvDetailGroup, @NonNull TextView nickNameTv, @NonNull ImageView playButtonIv,
      @NonNull NetImageView praiseIconIv, @NonNull TextView pureMusicTv,
      @NonNull NetImageView rankIv, @NonNull IncludeSlideBaseBinding rightInfoLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull MusicDetailSeekBar seekBar,
      @NonNull ImageView sendIv, @NonNull TextView sendTv, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView songCoverTv, @NonNull RecyclerView songInfoRv,
      @NonNull TextView songNameLyricTv, @NonNull TextView songNameTv,
      @NonNull TextView songUseTv, @NonNull ConstraintLayout topLayout,
      @NonNull FrameLayout videoLayout, @NonNull Group videoOrSongAIGroup) {
    this.rootView = rootView;
    this.banner = banner;
    this.barrageView = barrageView;
    this.bgCoverIv = bgCoverIv;
    this.bgLayout = bgLayout;
    this.bottomInfoLayout = bottomInfoLayout;
    this.bottomLayout = bottomLayout;
    this.coverLayout = coverLayout;
    this.desTv = desTv;
    this.downloadIv = downloadIv;
    this.downloadLayout = downloadLayout;
    this.downloadTv = downloadTv;
    this.goCoverTv = goCoverTv;
    this.highLightGroup = highLightGroup;
    this.lyricView = lyricView;
    this.lyricViewFl = lyricViewFl;
    this.maskView = maskView;
    this.mvDetailGroup = mvDetailGroup;
    this.nickNameTv = nickNameTv;
    this.playButtonIv = playButtonIv;
    this.praiseIconIv = praiseIconIv;
    this.pureMusicTv = pureMusicTv;
    this.rankIv = rankIv;
    this.rightInfoLayout = rightInfoLayout;
    this.rootContainer = rootContainer;
    this.seekBar = seekBar;
    this.sendIv = sendIv;
    this.sendTv = sendTv;
    this.shareLayout = shareLayout;
    this.songCoverTv = songCoverTv;
    this.songInfoRv = songInfoRv;
    this.songNameLyricTv = songNameLyricTv;
    this.songNameTv = songNameTv;
    this.songUseTv = songUseTv;
    this.topLayout = topLayout;
    this.videoLayout = videoLayout;
    this.videoOrSongAIGroup = videoOrSongAIGroup;
  }

  /**
   * Returns the root typed as ConstraintLayout, sparing callers the cast that getRoot's View
   * return type would need.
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

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to turn them into
   * layout params, and nothing is attached.
   */
  @NonNull
  public static MusicTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new view rather than the parent;
    // attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_music_trend_detail, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException in addView, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so if a view is missing the exception is thrown after the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Every lookup must succeed; the first null leaves the labelled block and no partial binding is
   * ever returned.
   */
  @NonNull
  public static MusicTrendDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so with several ids missing only the earliest is named; for
    // example, a layout lacking both banner and seekBar reports banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.barrage_view;
      BarrageView barrageView = ViewBindings.findChildViewById(rootView, id);
      if (barrageView == null) {
        break missingId;
      }

      // The ids mix camelCase names such as bgCoverIv with underscored ones such as barrage_view,
      // and each lookup uses the constant with its own spelling.
      id = R.id.bgCoverIv;
      NetImageView bgCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverIv == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bottomInfoLayout;
      ConstraintLayout bottomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      CardView coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.desTv;
      CustomExpandableTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.downloadIv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.downloadTv;
      TextView downloadTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.goCoverTv;
      TextView goCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (goCoverTv == null) {
        break missingId;
      }

      // A Group is a View subclass placed in the layout, so it is found by id like any other
      // child.
      id = R.id.highLightGroup;
      Group highLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (highLightGroup == null) {
        break missingId;
      }

      id = R.id.lyricView;
      ZegoLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.lyricViewFl;
      FrameLayout lyricViewFl = ViewBindings.findChildViewById(rootView, id);
      if (lyricViewFl == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.mvDetailGroup;
      Group mvDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (mvDetailGroup == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.playButtonIv;
      ImageView playButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (playButtonIv == null) {
        break missingId;
      }

      id = R.id.praiseIconIv;
      NetImageView praiseIconIv = ViewBindings.findChildViewById(rootView, id);
      if (praiseIconIv == null) {
        break missingId;
      }

      id = R.id.pureMusicTv;
      TextView pureMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (pureMusicTv == null) {
        break missingId;
      }

      id = R.id.rankIv;
      NetImageView rankIv = ViewBindings.findChildViewById(rootView, id);
      if (rankIv == null) {
        break missingId;
      }

      // Found as a plain View because only the nested binding needs its type; it goes straight to
      // IncludeSlideBaseBinding.bind.
      id = R.id.rightInfoLayout;
      View rightInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightInfoLayout == null) {
        break missingId;
      }
      // Anything the nested bind throws passes out of this method unchanged, and because it runs
      // before the remaining lookups, a fault inside the included layout is reported ahead of a
      // missing seekBar.
      IncludeSlideBaseBinding binding_rightInfoLayout = IncludeSlideBaseBinding.bind(rightInfoLayout);

      // The cast sits mid-sequence: a root that is not a ConstraintLayout throws a
      // ClassCastException here, after the first twenty-three lookups but before the last twelve.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      MusicDetailSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sendIv;
      ImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      id = R.id.sendTv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.songCoverTv;
      TextView songCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (songCoverTv == null) {
        break missingId;
      }

      id = R.id.songInfoRv;
      RecyclerView songInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (songInfoRv == null) {
        break missingId;
      }

      id = R.id.songNameLyricTv;
      TextView songNameLyricTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameLyricTv == null) {
        break missingId;
      }

      id = R.id.songNameTv;
      TextView songNameTv = ViewBindings.findChildViewById(rootView, id);
      if (songNameTv == null) {
        break missingId;
      }

      id = R.id.songUseTv;
      TextView songUseTv = ViewBindings.findChildViewById(rootView, id);
      if (songUseTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoOrSongAIGroup;
      Group videoOrSongAIGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoOrSongAIGroup == null) {
        break missingId;
      }

      // (ConstraintLayout) rootView and rootContainer are the same object, passed once as rootView
      // and once as rootContainer.
      return new MusicTrendDetailBinding((ConstraintLayout) rootView, banner, barrageView, bgCoverIv,
          bgLayout, bottomInfoLayout, bottomLayout, coverLayout, desTv, downloadIv, downloadLayout,
          downloadTv, goCoverTv, highLightGroup, lyricView, lyricViewFl, maskView, mvDetailGroup,
          nickNameTv, playButtonIv, praiseIconIv, pureMusicTv, rankIv, binding_rightInfoLayout,
          rootContainer, seekBar, sendIv, sendTv, shareLayout, songCoverTv, songInfoRv,
          songNameLyricTv, songNameTv, songUseTv, topLayout, videoLayout, videoOrSongAIGroup);
    }
    // id holds the last constant assigned before the break, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
