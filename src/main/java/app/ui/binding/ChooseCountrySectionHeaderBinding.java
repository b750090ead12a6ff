/*
 * Wraps R.layout.item_choose_country_section_header, whose root is itself a TextView, so bind does
 * no child lookups: it checks the root for null and exposes it under two fields. The inflate
 * overloads create the view and pass it to bind.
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

public final class ChooseCountrySectionHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Refers to the same TextView instance as rootView, so a change made through either field shows
   * through both.
   */
  @NonNull
  public final TextView headerTv;

  public ChooseCountrySectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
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
  public static ChooseCountrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCountrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_country_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCountrySectionHeaderBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would yield a binding whose
    // two fields are both null despite their @NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView headerTv = (TextView) rootView;

    return new ChooseCountrySectionHeaderBinding((TextView) rootView, headerTv);
  }
}
