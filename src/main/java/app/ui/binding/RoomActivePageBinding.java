/*
 * Wraps fragment_room_active_page so callers get its root and the web view inside it as typed
 * fields. bind does a single lookup and either returns the binding or throws a
 * NullPointerException naming id wb.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.webview.DorlalinWebView;
import cn.lannenia.sweet.R;

/**
 * Binding for a ConstraintLayout root holding a DorlalinWebView under id wb. Both inflate overloads
 * end in bind, so a layout without wb always fails there.
 */
public final class RoomActivePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DorlalinWebView wb;

  @NonNull
  public static RoomActivePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; attaching is done by the addView
    // call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_active_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RoomActivePageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull DorlalinWebView wb) {
    this.rootLayout = rootLayout;
    this.wb = wb;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomActivePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wb;
      // Searched below the root, so the web view must be a descendant and not the root itself.
      DorlalinWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new RoomActivePageBinding((ConstraintLayout) rootView, webView);
    }
    // Only one id is checked, so the message always names wb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
