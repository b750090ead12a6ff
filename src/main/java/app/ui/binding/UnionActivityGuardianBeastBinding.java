/*
 * Binds the union_activity_guardian_beast layout, whose RelativeLayout root holds an included
 * title bar, a LinearLayout, a TextView and a FrameLayout. inflate feeds the root into bind, which
 * finds each child by ID and stores it in a final field. The title bar is kept as a nested
 * TitleBarBinding rather than a raw View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

public final class UnionActivityGuardianBeastBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A nested binding, not a View, built from the include's root by TitleBarBinding.bind.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Bound to ID ll_nodata.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Bound to ID textView.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout webviewContainer;

  public UnionActivityGuardianBeastBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TitleBarBinding titleBar, @NonNull LinearLayout noDataLayout,
      @NonNull TextView contentText, @NonNull FrameLayout webviewContainer) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.noDataLayout = noDataLayout;
    this.contentText = contentText;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UnionActivityGuardianBeastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionActivityGuardianBeastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from it; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.union_activity_guardian_beast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionActivityGuardianBeastBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      // The include is found by its include ID on this layout and then bound on its own; anything
      // TitleBarBinding.bind throws propagates directly, not through this label.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.ll_nodata;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new UnionActivityGuardianBeastBinding((RelativeLayout) rootView, titleBar, noDataLayout,
          contentText, webviewContainer);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
