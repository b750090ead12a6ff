/*
 * Inflates its layout directly into a caller-supplied parent and binds that parent as the root
 * view. The avatar, mute status icon, SVGA animation view and nickname text are then looked up
 * among the parent's views. There is no detached inflate here: the views always end up inside the
 * given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class SoloOnlineItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView muteStatus;

  @NonNull
  public final SVGAImageView activeAnimation;

  @NonNull
  public final TextView nick;

  public SoloOnlineItemBinding(@NonNull View rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageView muteStatus, @NonNull SVGAImageView activeAnimation,
      @NonNull TextView nick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.muteStatus = muteStatus;
    this.activeAnimation = activeAnimation;
    this.nick = nick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoloOnlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked at runtime as well as annotated, because the layout is inflated into
    // it and it becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind then searches everything
    // under parent, not only the views just added.
    inflater.inflate(R.layout.merge_item_solo_online, parent);
    return bind(parent);
  }

  @NonNull
  public static SoloOnlineItemBinding bind(@NonNull View rootView) {
    // Lookups run avatar, mute icon, animation, nickname. A break leaves id at the ID that failed,
    // which getResourceName turns into the exception message.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_mute_status;
      ImageView muteStatus = ViewBindings.findChildViewById(rootView, id);
      if (muteStatus == null) {
        break missingId;
      }

      id = R.id.lottie_active;
      SVGAImageView activeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (activeAnimation == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      // When called from inflate, rootView is the parent, so getRoot returns that container rather
      // than a view this layout created.
      return new SoloOnlineItemBinding(rootView, avatar, muteStatus, activeAnimation, nick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
