/*
 * Binds the layout_pop_item layout, whose root is itself a TextView with no children to look up.
 * Both fields hold that one TextView, and getRootTextView and getRoot return it under different
 * static types.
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

/**
 * ViewBinding for R.layout.layout_pop_item
 */
public final class PopItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the TextView root itself, which bind casts; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public PopItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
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
  public static PopItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, the only checks are the null test above and this cast, which throws
    // ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;

    return new PopItemBinding(textView, textView);
  }
}
