/*
 * Wraps a layout whose root is itself a TextView: inflate creates it, and bind only checks and
 * casts the root, with no child lookups, so getRoot and getTextView return the same view.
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

public final class SelteDexListItemBinding2 implements ViewBinding {
  @NonNull
  public final TextView textView;

  public SelteDexListItemBinding2(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return textView;
  }

  @NonNull
  public TextView getTextView() {
    return textView;
  }

  @NonNull
  public static SelteDexListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_hall_list_popup_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexListItemBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type ends in ClassCastException here, while a null root is reported by
    // the check above with the message rootView.
    return new SelteDexListItemBinding2((TextView) rootView);
  }
}
