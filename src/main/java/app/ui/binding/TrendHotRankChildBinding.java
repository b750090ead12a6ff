/*
 * Binds the hot-rank child item layout, whose root is an ETADLayout. inflate creates
 * item_trend_v2_hot_rank_child and passes its root to bind. bind looks up eight children by id in
 * declaration order and throws a NullPointerException naming the first missing one. After all
 * lookups succeed, the root is cast to ETADLayout and stored twice, as rootView and as
 * rank_child_lay, so both fields point to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TrendHotRankChildBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View hotRankItemBottomSpaceV;

  @NonNull
  public final RoundedImageView hotRankItemCoverIv;

  @NonNull
  public final ImageView hotRankItemTagIv;

  @NonNull
  public final RoundedImageView hotRankItemUserAvatarIv;

  @NonNull
  public final ImageView hotRankLevelIv;

  @NonNull
  public final TextView hotRankSongNamext;

  /**
   * Also a plain View; bind checks only that a view with this id exists.
   */
  @NonNull
  public final View hotRankStateV;

  @NonNull
  public final TextView hotRankUserNameTxt;

  /**
   * Same object as rootView, filled from the root by a cast rather than a lookup.
   */
  @NonNull
  public final ETADLayout rank_child_lay;

  public TrendHotRankChildBinding(@NonNull ETADLayout rootView,
      @NonNull View hotRankItemBottomSpaceV, @NonNull RoundedImageView hotRankItemCoverIv,
      @NonNull ImageView hotRankItemTagIv, @NonNull RoundedImageView hotRankItemUserAvatarIv,
      @NonNull ImageView hotRankLevelIv, @NonNull TextView hotRankSongNamext,
      @NonNull View hotRankStateV, @NonNull TextView hotRankUserNameTxt,
      @NonNull ETADLayout rank_child_lay) {
    this.rootView = rootView;
    this.hotRankItemBottomSpaceV = hotRankItemBottomSpaceV;
    this.hotRankItemCoverIv = hotRankItemCoverIv;
    this.hotRankItemTagIv = hotRankItemTagIv;
    this.hotRankItemUserAvatarIv = hotRankItemUserAvatarIv;
    this.hotRankLevelIv = hotRankLevelIv;
    this.hotRankSongNamext = hotRankSongNamext;
    this.hotRankStateV = hotRankStateV;
    this.hotRankUserNameTxt = hotRankUserNameTxt;
    this.rank_child_lay = rank_child_lay;
  }

  /**
   * Typed accessor returning the same ETADLayout that getRoot returns as a View.
   */
  @NonNull
  public ETADLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendHotRankChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendHotRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the item root, which is what bind
    // expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_trend_v2_hot_rank_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendHotRankChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the first null result is reported. For example, if hotRankLevelIv and hotRankStateV are
    // both absent, the block breaks after the fifth lookup and the message names hotRankLevelIv.
    missingId: {
      id = R.id.hotRankItemBottomSpaceV;
      View hotRankItemBottomSpaceV = ViewBindings.findChildViewById(rootView, id);
      if (hotRankItemBottomSpaceV == null) {
        break missingId;
      }

      id = R.id.hotRankItemCoverIv;
      RoundedImageView hotRankItemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (hotRankItemCoverIv == null) {
        break missingId;
      }

      id = R.id.hotRankItemTagIv;
      ImageView hotRankItemTagIv = ViewBindings.findChildViewById(rootView, id);
      if (hotRankItemTagIv == null) {
        break missingId;
      }

      id = R.id.hotRankItemUserAvatarIv;
      RoundedImageView hotRankItemUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (hotRankItemUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.hotRankLevelIv;
      ImageView hotRankLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (hotRankLevelIv == null) {
        break missingId;
      }

      id = R.id.hotRankSongNamext;
      TextView hotRankSongNamext = ViewBindings.findChildViewById(rootView, id);
      if (hotRankSongNamext == null) {
        break missingId;
      }

      id = R.id.hotRankStateV;
      View hotRankStateV = ViewBindings.findChildViewById(rootView, id);
      if (hotRankStateV == null) {
        break missingId;
      }

      id = R.id.hotRankUserNameTxt;
      TextView hotRankUserNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (hotRankUserNameTxt == null) {
        break missingId;
      }

      // Unlike the lookups, this step has no null check. It is reached only when all eight
      // children were found, and a root that is not an ETADLayout throws ClassCastException here.
      ETADLayout rank_child_lay = (ETADLayout) rootView;

      return new TrendHotRankChildBinding((ETADLayout) rootView, hotRankItemBottomSpaceV,
          hotRankItemCoverIv, hotRankItemTagIv, hotRankItemUserAvatarIv, hotRankLevelIv,
          hotRankSongNamext, hotRankStateV, hotRankUserNameTxt, rank_child_lay);
    }
    // id holds the value set before the failed lookup, and getResourceName expands it to a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
