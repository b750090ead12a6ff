/*
 * Binds one row of the red packet detail list: an avatar, nickname, time, diamond count and a best
 * luck label inside a ConstraintLayout. inflate builds the row from its layout and hands the root
 * to bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * missing. contentLayout is not looked up: it is the row's root, so it and rootView refer to the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class RedPacketDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bestLuckText;

  @NonNull
  public final TextView diamondCountText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView timeText;

  public RedPacketDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bestLuckText, @NonNull TextView diamondCountText,
      @NonNull RoundedImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView nickNameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.bestLuckText = bestLuckText;
    this.diamondCountText = diamondCountText;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.nickNameText = nickNameText;
    this.timeText = timeText;
  }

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
  public static RedPacketDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root that need a parent's LayoutParams are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row's own root is returned; attaching, when asked, is done
    // by addView next.
    View root = inflater.inflate(R.layout.layout_red_packet_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Order matters for the error only: best luck, diamond count, avatar, nickname, then time.
      // The first null decides which id is reported.
      id = R.id.best_luck_tv;
      TextView bestLuckText = ViewBindings.findChildViewById(rootView, id);
      if (bestLuckText == null) {
        break missingId;
      }

      id = R.id.diamond_count_tv;
      TextView diamondCountText = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so there is no lookup or null check for it. A root of
      // any other type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R, not this package's R. The item's layout must use that id
      // for the time text.
      id = cn.lannenia.im.R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new RedPacketDetailItemBinding((ConstraintLayout) rootView, bestLuckText,
          diamondCountText, avatarImage, contentLayout, nickNameText, timeText);
    }
    // The name is resolved through rootView's resources, so the message shows the full resource
    // name of whichever id failed, including tv_time from the other R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
