/*
 * Binds four child views, among them SVGA and Lottie animation views, to a container supplied by
 * the caller instead of to a root of its own. inflate adds the layout's views straight into that
 * container and then binds the container, so getRoot returns the caller's parent. bind can also be
 * used on a container already filled with these views. A missing child makes bind throw rather
 * than return a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class AvatarLiveViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SVGAImageView SVGAActive;

  @NonNull
  public final ImageView avatarBgIv;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final LottieAnimationView lottieView;

  public AvatarLiveViewBinding(@NonNull View rootView, @NonNull SVGAImageView SVGAActive,
      @NonNull ImageView avatarBgIv, @NonNull RoundedImageView avatarView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.SVGAActive = SVGAActive;
    this.avatarBgIv = avatarBgIv;
    this.avatarView = avatarView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This variant has no parent-less overload, since the inflated views must be placed directly
   * into an existing container.
   */
  @NonNull
  public static AvatarLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail before inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and in that case it returns parent rather than
    // a separate root. That is why bind is handed parent.
    inflater.inflate(R.layout.layout_avatar_live_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarLiveViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is set before each lookup, so the thrown message names the first missing view in this
    // order. For example, if avatar_view and lottie_view are both absent, it names avatar_view.
    missingId: {
      id = R.id.SVGAActive;
      SVGAImageView SVGAActive = ViewBindings.findChildViewById(rootView, id);
      if (SVGAActive == null) {
        break missingId;
      }

      id = R.id.avatar_bg_iv;
      ImageView avatarBgIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgIv == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new AvatarLiveViewBinding(rootView, SVGAActive, avatarBgIv, avatarView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
