/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up. bind wraps
 * the root and exposes it twice, as rootView and as contentText, which refer to the same object.
 * inflate builds the view and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class GameHgtInitBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView contentText;

  public GameHgtInitBinding(@NonNull TextView rootView, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @NonNull
  public TextView getRootTextView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHgtInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHgtInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_game_hgt_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHgtInitBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here. Passing any
    // view other than a TextView then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same reference, so setting text on contentText changes the root view
    // itself.
    return new GameHgtInitBinding((TextView) rootView, (TextView) rootView);
  }
}
