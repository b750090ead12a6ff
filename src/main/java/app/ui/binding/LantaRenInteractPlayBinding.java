/*
 * Gives typed access to the views of voice_room_layout_interact_play: two TextViews, a
 * DorlalinWebView and the FrameLayout root. inflate builds the tree and passes it to bind. bind
 * checks three ids below the root and then calls the constructor.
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

import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

public final class LantaRenInteractPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView lantaRenInteractPlayLoadingTv;

  @NonNull
  public final TextView lantaRenInteractPlayRetryTv;

  /**
   * Same object as rootView. bind fills both from the root view, so container needs no id lookup
   * and can never be the view reported missing.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DorlalinWebView lantaRenInteractPlayWebView;

  public LantaRenInteractPlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lantaRenInteractPlayLoadingTv,
      @NonNull TextView lantaRenInteractPlayRetryTv, @NonNull FrameLayout container,
      @NonNull DorlalinWebView lantaRenInteractPlayWebView) {
    this.rootView = rootView;
    this.lantaRenInteractPlayLoadingTv = lantaRenInteractPlayLoadingTv;
    this.lantaRenInteractPlayRetryTv = lantaRenInteractPlayRetryTv;
    this.container = container;
    this.lantaRenInteractPlayWebView = lantaRenInteractPlayWebView;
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
  public static LantaRenInteractPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenInteractPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. Adding happens just below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voice_room_layout_interact_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenInteractPlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lantaRenInteractPlayLoadingTv;
      TextView lantaRenInteractPlayLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenInteractPlayLoadingTv == null) {
        break missingId;
      }

      id = R.id.lantaRenInteractPlayRetryTv;
      TextView lantaRenInteractPlayRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenInteractPlayRetryTv == null) {
        break missingId;
      }

      // Taken by a cast, not a lookup, because findChildViewById only searches below rootView and
      // never returns the root itself. A root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.lantaRenInteractPlayWebView;
      DorlalinWebView lantaRenInteractPlayWebView = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenInteractPlayWebView == null) {
        break missingId;
      }

      return new LantaRenInteractPlayBinding((FrameLayout) rootView,
          lantaRenInteractPlayLoadingTv, lantaRenInteractPlayRetryTv, container,
          lantaRenInteractPlayWebView);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
