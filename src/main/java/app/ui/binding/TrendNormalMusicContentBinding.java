/*
 * Binds the include_trend_normal_music_content layout, exposing eight children found by ID plus
 * its ConstraintLayout root under two field names. inflate creates the tree and delegates to bind.
 * bind looks the children up one by one, takes the root itself as trendMusicContentCl partway
 * through, and stops at the first missing ID with an exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.NoScrollViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TrendNormalMusicContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView againIv;

  @NonNull
  public final MagicIndicator dressIndicator;

  /**
   * Typed only as View, so the layout may use any view class for this ID without failing the
   * binding.
   */
  @NonNull
  public final View dressView;

  @NonNull
  public final NoScrollViewPager dressViewPager;

  @NonNull
  public final FrameLayout musicContentFl;

  @NonNull
  public final ImageView musicEditBackIv;

  /**
   * The same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout trendMusicContentCl;

  @NonNull
  public final TextView musicEditTitleTv;

  @NonNull
  public final TextView normalModelTv;

  public TrendNormalMusicContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView againIv, @NonNull MagicIndicator dressIndicator, @NonNull View dressView,
      @NonNull NoScrollViewPager dressViewPager, @NonNull FrameLayout musicContentFl,
      @NonNull ImageView musicEditBackIv, @NonNull ConstraintLayout trendMusicContentCl,
      @NonNull TextView musicEditTitleTv, @NonNull TextView normalModelTv) {
    this.rootView = rootView;
    this.againIv = againIv;
    this.dressIndicator = dressIndicator;
    this.dressView = dressView;
    this.dressViewPager = dressViewPager;
    this.musicContentFl = musicContentFl;
    this.musicEditBackIv = musicEditBackIv;
    this.trendMusicContentCl = trendMusicContentCl;
    this.musicEditTitleTv = musicEditTitleTv;
    this.normalModelTv = normalModelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendNormalMusicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendNormalMusicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. The root is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_trend_normal_music_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendNormalMusicContentBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eight lookups, so after a break it holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.againIv;
      ImageView againIv = ViewBindings.findChildViewById(rootView, id);
      if (againIv == null) {
        break missingId;
      }

      id = R.id.dressIndicator;
      MagicIndicator dressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dressIndicator == null) {
        break missingId;
      }

      id = R.id.dressView;
      View dressView = ViewBindings.findChildViewById(rootView, id);
      if (dressView == null) {
        break missingId;
      }

      id = R.id.dressViewPager;
      NoScrollViewPager dressViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dressViewPager == null) {
        break missingId;
      }

      id = R.id.musicContentFl;
      FrameLayout musicContentFl = ViewBindings.findChildViewById(rootView, id);
      if (musicContentFl == null) {
        break missingId;
      }

      id = R.id.musicEditBackIv;
      ImageView musicEditBackIv = ViewBindings.findChildViewById(rootView, id);
      if (musicEditBackIv == null) {
        break missingId;
      }

      // No lookup happens at this step, so it cannot break out, and id keeps musicEditBackIv's
      // value. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // two text views are checked.
      ConstraintLayout trendMusicContentCl = (ConstraintLayout) rootView;

      id = R.id.musicEditTitleTv;
      TextView musicEditTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (musicEditTitleTv == null) {
        break missingId;
      }

      id = R.id.normalModelTv;
      TextView normalModelTv = ViewBindings.findChildViewById(rootView, id);
      if (normalModelTv == null) {
        break missingId;
      }

      // rootView and trendMusicContentCl are passed the same instance, so changes made through
      // either field affect one view.
      return new TrendNormalMusicContentBinding((ConstraintLayout) rootView, againIv,
          dressIndicator, dressView, dressViewPager, musicContentFl, musicEditBackIv,
          trendMusicContentCl, musicEditTitleTv, normalModelTv);
    }
    // Only the earliest failure in lookup order is reported. For example, if dressView and
    // normalModelTv are both missing, the message names dressView, and the views found before it
    // are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
