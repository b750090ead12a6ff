/*
 * Binds a navigation bar layout with a RelativeLayout root, a close ImageView, a
 * FastClickImageView and a TextView. The root is exposed twice, as rootView and as container.
 * inflate creates the tree and hands it to bind, which finds the three children by ID and throws,
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.netease.nis.quicklogin.view.FastClickImageView;

public final class QuickLoginNavigationBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCustomClose;

  @NonNull
  public final FastClickImageView ydIvNavigation;

  /**
   * Holds the same object as rootView, because bind passes the cast root into both constructor
   * slots. Changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView ydTvNavigation;

  public QuickLoginNavigationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCustomClose, @NonNull FastClickImageView ydIvNavigation,
      @NonNull RelativeLayout container, @NonNull TextView ydTvNavigation) {
    this.rootView = rootView;
    this.ivCustomClose = ivCustomClose;
    this.ydIvNavigation = ydIvNavigation;
    this.container = container;
    this.ydTvNavigation = ydTvNavigation;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLoginNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLoginNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that a non-null parent can still supply layout params. The optional add
    // follows.
    View root = inflater.inflate(R.layout.yd_quick_login_navigation_bar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLoginNavigationBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run iv_custom_close, yd_iv_navigation, yd_tv_navigation. If several are absent,
      // only the first in this order appears in the exception.
      id = R.id.iv_custom_close;
      ImageView ivCustomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomClose == null) {
        break missingId;
      }

      id = R.id.yd_iv_navigation;
      FastClickImageView ydIvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ydIvNavigation == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so the root is cast instead of looked up.
      // Because this sits after two lookups, a root that is not a RelativeLayout throws
      // ClassCastException only once those two views exist.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.yd_tv_navigation;
      TextView ydTvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ydTvNavigation == null) {
        break missingId;
      }

      // container fills both the first and fourth arguments, which is why rootView and container
      // are identical.
      return new QuickLoginNavigationBarBinding(container, ivCustomClose,
          ydIvNavigation, container, ydTvNavigation);
    }
    // Reached only by break. id names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
