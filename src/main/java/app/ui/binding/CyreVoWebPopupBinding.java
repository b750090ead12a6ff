/*
 * Wraps the web popup layout, holding its root FrameLayout and the DorlalinWebView inside it.
 * Callers either inflate the layout through one of the inflate overloads, which end in bind, or
 * call bind on a view they already have. bind checks that the web view exists and, if it does not,
 * throws with the missing ID's name.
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

import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

public final class CyreVoWebPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final DorlalinWebView webView;

  @NonNull
  public static CyreVoWebPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyreVoWebPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater takes layout params from it
    // but returns the layout's own root. The view is added by hand only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_anchor_growth_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyreVoWebPopupBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException first. contentLayout and rootLayout end up as the same view.
    FrameLayout contentLayout = (FrameLayout) rootView;
    int id;
    missingId: {
      id = R.id.cyreVoWebPopupWebView;
      DorlalinWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CyreVoWebPopupBinding((FrameLayout) rootView, contentLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CyreVoWebPopupBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentLayout, @NonNull DorlalinWebView webView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
