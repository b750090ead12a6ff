/*
 * Binds the item_funny_feed_high_light layout, rooted at an ETADLayout, to typed references for a
 * song name text, a RoundedImageView cover and a NetImageView score image. Both inflate overloads
 * lead into bind. bind casts the root, finds the three children by id, and throws with the
 * resource name of the first missing id. rootLayout and contentLayout hold the same root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemFunnyFeedHighLightBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final ETADLayout contentLayout;

  @NonNull
  public final TextView nameSongTv;

  @NonNull
  public final RoundedImageView songCoverIv;

  @NonNull
  public final NetImageView songScoreIv;

  public ItemFunnyFeedHighLightBinding(@NonNull ETADLayout rootLayout,
      @NonNull ETADLayout contentLayout, @NonNull TextView nameSongTv,
      @NonNull RoundedImageView songCoverIv, @NonNull NetImageView songScoreIv) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.nameSongTv = nameSongTv;
    this.songCoverIv = songCoverIv;
    this.songScoreIv = songScoreIv;
  }

  @NonNull
  public ETADLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFunnyFeedHighLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunnyFeedHighLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_funny_feed_high_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunnyFeedHighLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception.
      ETADLayout contentLayout = (ETADLayout) rootView;

      // id keeps the last id tried, so a break reports that view. If nameSongTv is absent, the
      // cover and score lookups are skipped.
      id = R.id.nameSongTv;
      TextView nameSongTv = ViewBindings.findChildViewById(rootView, id);
      if (nameSongTv == null) {
        break missingId;
      }

      id = R.id.songCoverIv;
      RoundedImageView songCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (songCoverIv == null) {
        break missingId;
      }

      id = R.id.songScoreIv;
      NetImageView songScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (songScoreIv == null) {
        break missingId;
      }

      return new ItemFunnyFeedHighLightBinding((ETADLayout) rootView, contentLayout, nameSongTv,
          songCoverIv, songScoreIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
