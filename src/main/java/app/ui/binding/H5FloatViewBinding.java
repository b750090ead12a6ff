/*
 * Binds the layout_h5_float_view layout: a close image, a countdown text and a NetImageView icon
 * inside a ConstraintLayout root. Here bind casts the root itself and passes it as the separate
 * rootLayout argument. Instances built by bind therefore have rootView and rootLayout pointing at
 * one view, while direct constructor callers may pass two different ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class H5FloatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetImageView staticIcon;

  public H5FloatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView countDownTv, @NonNull ConstraintLayout rootLayout,
      @NonNull NetImageView staticIcon) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.countDownTv = countDownTv;
    this.rootLayout = rootLayout;
    this.staticIcon = staticIcon;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static H5FloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5FloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_h5_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5FloatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      // The cast sits between lookups and has no ID. A root of the wrong type throws
      // ClassCastException here, after close_iv and count_down_tv were found but before
      // static_icon is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.static_icon;
      NetImageView staticIcon = ViewBindings.findChildViewById(rootView, id);
      if (staticIcon == null) {
        break missingId;
      }

      return new H5FloatViewBinding((ConstraintLayout) rootView, closeIv, countDownTv, rootLayout,
          staticIcon);
    }
    // Only close_iv, count_down_tv or static_icon can be named here; the rootLayout step never
    // breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
