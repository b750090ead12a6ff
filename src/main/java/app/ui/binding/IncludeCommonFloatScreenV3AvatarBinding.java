/*
 * Binds the include_common_float_screen_v3_avatar layout, whose FrameLayout root holds two
 * required child views. bind looks up avatar_dress_iv and then avatar_iv, and throws naming the
 * first one absent. Otherwise it builds a binding whose getRoot and getRootLayout both return that
 * root.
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
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class IncludeCommonFloatScreenV3AvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CommonNetImageView avatarDressImage;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public static IncludeCommonFloatScreenV3AvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonFloatScreenV3AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent's type; the
    // attach, if requested, is done separately so that bind gets the layout root.
    View root = inflater.inflate(R.layout.include_common_float_screen_v3_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonFloatScreenV3AvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing, the error names avatar_dress_iv.
      id = R.id.avatar_dress_iv;
      // The found view is assigned through findChildViewById's generic return type. A view of
      // another class under this ID throws ClassCastException here.
      CommonNetImageView avatarDressImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarDressImage == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new IncludeCommonFloatScreenV3AvatarBinding((FrameLayout) rootView, avatarDressImage,
          avatarImage);
    }
    // id holds the ID of the lookup that broke out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public IncludeCommonFloatScreenV3AvatarBinding(@NonNull FrameLayout rootLayout,
      @NonNull CommonNetImageView avatarDressImage, @NonNull RoundedImageView avatarImage) {
    this.rootLayout = rootLayout;
    this.avatarDressImage = avatarDressImage;
    this.avatarImage = avatarImage;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as rootLayout, typed as View for the ViewBinding interface.
    return rootLayout;
  }
}
