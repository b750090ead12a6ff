/*
 * Binds voice_room_view_market_channel_entry, a FrameLayout root holding one RoundedImageView,
 * through the same path: inflate hands the detached root to bind, which looks up the image or
 * throws naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenViewMarketChannelEntryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final cn.lannenia.common.image.RoundedImageView marketChannelEnterIv;

  /**
   * Has no second alias field for the root, so the root is reachable only as rootView, getRootView
   * or getRoot.
   */
  public LantaRenViewMarketChannelEntryBinding(@NonNull FrameLayout rootView,
      @NonNull cn.lannenia.common.image.RoundedImageView marketChannelEnterIv) {
    this.rootView = rootView;
    this.marketChannelEnterIv = marketChannelEnterIv;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenViewMarketChannelEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenViewMarketChannelEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; passing attachToParent as true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.voice_room_view_market_channel_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenViewMarketChannelEntryBinding bind(@NonNull View rootView) {
    // A missing child breaks out to report its resource name.
    int id;
    // With a single lookup, id can only be R.id.marketChannelEnterIv when the break runs.
    missingId: {
      id = R.id.marketChannelEnterIv;
      cn.lannenia.common.image.RoundedImageView marketChannelEnterIv = ViewBindings.findChildViewById(rootView, id);
      if (marketChannelEnterIv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException here.
      return new LantaRenViewMarketChannelEntryBinding((FrameLayout) rootView,
          marketChannelEnterIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
