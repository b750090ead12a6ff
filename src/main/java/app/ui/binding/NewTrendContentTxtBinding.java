/*
 * Binds layout item_new_trend_content_txt, whose root is a single CustomExpandableTextView with no
 * children to find. bind therefore only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.peanut.widget.CustomExpandableTextView;
import cn.lannenia.sweet.R;

public final class NewTrendContentTxtBinding implements ViewBinding {
  @NonNull
  public final CustomExpandableTextView rootView;

  /**
   * Always the same object as rootView, exposed under a content name for callers.
   */
  @NonNull
  public final CustomExpandableTextView contentText;

  public NewTrendContentTxtBinding(@NonNull CustomExpandableTextView rootView,
      @NonNull CustomExpandableTextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public CustomExpandableTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static NewTrendContentTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendContentTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_trend_content_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendContentTxtBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly because a cast of null succeeds, so without this check
    // bind would produce a binding holding null. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the content text view.
    CustomExpandableTextView contentText = (CustomExpandableTextView) rootView;

    // A root of another type has already failed at the cast with ClassCastException. On success,
    // both fields point at the same view.
    return new NewTrendContentTxtBinding(contentText, contentText);
  }
}
