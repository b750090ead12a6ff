/*
 * Binds the popup_game_show_first_guide layout, which exposes no child views: bind only checks the
 * root for null and casts it to FrameLayout, and inflate feeds the newly inflated root into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class GameShowGuidePopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public static GameShowGuidePopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static GameShowGuidePopupBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.popup_game_show_first_guide, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  public GameShowGuidePopupBinding(@NonNull FrameLayout rootLayout) {
      this.rootLayout = rootLayout;
  }

  @NonNull
  public static GameShowGuidePopupBinding bind(@NonNull View rootView) {
    // The parameter is annotated NonNull but still checked, so a null root fails with the message
    // rootView instead of at the cast.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new GameShowGuidePopupBinding((FrameLayout) rootView);
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
