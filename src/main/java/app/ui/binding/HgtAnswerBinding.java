/*
 * Binds a layout consisting of a single TextView root. The root is stored both as rootView and as
 * contentText, so the two fields alias one view. The inflate overloads create that view and hand
 * it to bind, which performs no ID lookups at all.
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

public final class HgtAnswerBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView contentText;

  public HgtAnswerBinding(@NonNull TextView rootView, @NonNull TextView contentText) {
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
  public static HgtAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HgtAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hgt_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HgtAnswerBinding bind(@NonNull View rootView) {
    // Explicit null check, because @NonNull is only advisory. A non-TextView root is rejected next
    // by the cast rather than here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One view fills both constructor slots, so the binding never holds two different TextViews.
    return new HgtAnswerBinding((TextView) rootView, (TextView) rootView);
  }
}
