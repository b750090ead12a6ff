/*
 * Binds the floating screen message layout, whose root is a FrameLayout. Inside are two
 * NetImageViews, a NotScrollView, a nested ConstraintLayout, two TextViews and a plain View. Both
 * inflate overloads end in bind, which resolves seven ids in order. bind returns a binding with
 * all seven views set, or throws naming the first id it cannot find. Unlike most bindings in this
 * package, the root type here is FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.NotScrollView;
import cn.lannenia.sweet.R;

public final class FloatScreenMsgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetImageView bgIv;

  /**
   * Typed as plain View, so any view class under centerEnterView binds without a cast failure.
   */
  @NonNull
  public final View centerEnterView;

  @NonNull
  public final NotScrollView containerFl;

  /**
   * csContent is a ConstraintLayout nested inside the FrameLayout root. It is a child found by id,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final TextView goWatchTxt;

  @NonNull
  public final NetImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  public FloatScreenMsgBinding(@NonNull FrameLayout rootView, @NonNull NetImageView bgIv,
      @NonNull View centerEnterView, @NonNull NotScrollView containerFl,
      @NonNull ConstraintLayout csContent, @NonNull TextView goWatchTxt,
      @NonNull NetImageView ivIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.centerEnterView = centerEnterView;
    this.containerFl = containerFl;
    this.csContent = csContent;
    this.goWatchTxt = goWatchTxt;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  /**
   * Returns the root typed as FrameLayout, the same object as getRoot.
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
  public static FloatScreenMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // The class-qualified call reaches the same three-argument overload as an unqualified call
    // would.
    return FloatScreenMsgBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FloatScreenMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent, and parent only provides
    // layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_float_screen_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FloatScreenMsgBinding.bind(root);
  }

  @NonNull
  public static FloatScreenMsgBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's children, not the root view itself. So none of these
    // ids can match the FrameLayout root.
    missingId: {
      id = R.id.bg_iv;
      NetImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // The layout must contain a view with this id even if it draws nothing, or bind throws.
      id = R.id.centerEnterView;
      View centerEnterView = ViewBindings.findChildViewById(rootView, id);
      if (centerEnterView == null) {
        break missingId;
      }

      id = R.id.container_fl;
      NotScrollView containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.cs_content;
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.goWatchTxt;
      TextView goWatchTxt = ViewBindings.findChildViewById(rootView, id);
      if (goWatchTxt == null) {
        break missingId;
      }

      // iv_icon is resolved through cn.dorlalin.rtc.R. The view under that id must be a NetImageView,
      // or the assignment throws ClassCastException.
      id = cn.dorlalin.rtc.R.id.iv_icon;
      NetImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. Passing a view inflated from a layout with another
      // root type fails here, after all children were found.
      return new FloatScreenMsgBinding((FrameLayout) rootView, bgIv, centerEnterView, containerFl,
          csContent, goWatchTxt, ivIcon, tvMessage);
    }
    // id is the last id tried, and that lookup was the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
