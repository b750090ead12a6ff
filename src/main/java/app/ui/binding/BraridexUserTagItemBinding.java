/*
 * Wraps a layout whose root is a single TextView, so one object serves as both the binding's root
 * and its only bound view. inflate builds the tree, and bind casts that root into a binding.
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

public final class BraridexUserTagItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootTextView;

  public BraridexUserTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView rootTextView) {
    this.rootView = rootView;
    this.rootTextView = rootTextView;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BraridexUserTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraridexUserTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout parameters. The view is
    // then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater
        .inflate(cn.lannenia.sweet.R.layout.braridex_dialog_user_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraridexUserTagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here because the root itself is the TextView, so a root of any other
    // type fails this cast with a ClassCastException.
    TextView textView = (TextView) rootView;
    return new BraridexUserTagItemBinding(textView, textView);
  }
}
