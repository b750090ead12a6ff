/*
 * Binds layout_preview_tl, whose root is a FrameLayout holding a RoundedImageView and two
 * TextViews. Either inflate overload leads into bind, which resolves the three children once and
 * keeps them with the root in final fields. Any absent child aborts the bind with an exception
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PreviewTlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nickTv;

  public PreviewTlBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatarView,
      @NonNull TextView contentTv, @NonNull TextView nickTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentTv = contentTv;
    this.nickTv = nickTv;
  }

  /**
   * Returns the root typed as FrameLayout; getRoot returns the same object typed as View.
   */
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
  public static PreviewTlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewTlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. attachToParent then adds it
    // via addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_preview_tl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewTlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, content, nick. When a break exits the block, id keeps the value of the
    // one that failed.
    missingId: {
      id = R.id.avatar_view;
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = ViewBindings.findChildViewById(rootView, id);
      if (nickTv == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root and runs only after all three children are found, so a
      // root of another type throws ClassCastException here.
      return new PreviewTlBinding((FrameLayout) rootView, avatarView, contentTv, nickTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
