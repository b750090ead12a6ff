/*
 * Wraps the adapter_funny_banner_avatar layout and exposes its FrameLayout root twice, as rootView
 * and as layout, plus the one child found under iv_avatar. The inflate overloads create the tree
 * and pass it to bind, which throws NullPointerException naming iv_avatar when that child is
 * missing.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class FunnyBannerAvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final RoundedImageView avatar;

  public FunnyBannerAvatarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull RoundedImageView avatar) {
    this.rootView = rootView;
    this.layout = layout;
    this.avatar = avatar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnyBannerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyBannerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_funny_banner_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyBannerAvatarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself serves as layout, so layout and rootView are the same object; a root of
      // another type throws ClassCastException here, before any lookup.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.iv_avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      return new FunnyBannerAvatarBinding((FrameLayout) rootView, layout, avatar);
    }
    // Only reachable when the iv_avatar lookup failed, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
