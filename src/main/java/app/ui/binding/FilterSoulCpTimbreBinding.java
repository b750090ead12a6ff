/*
 * Binds R.layout.item_filter_soul_cp_timbre, whose root is a single TextView exposed both as
 * rootView and as timbreTv. bind does no id lookups, only a null check and a cast.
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

public final class FilterSoulCpTimbreBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same instance as rootView, so either field reaches the one TextView.
   */
  @NonNull
  public final TextView timbreTv;

  public FilterSoulCpTimbreBinding(@NonNull TextView rootView, @NonNull TextView timbreTv) {
    this.rootView = rootView;
    this.timbreTv = timbreTv;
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
  public static FilterSoulCpTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSoulCpTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_soul_cp_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSoulCpTimbreBinding bind(@NonNull View rootView) {
    // A null root would otherwise cast without error and yield a binding with null fields despite
    // their @NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView timbreTv = (TextView) rootView;

    return new FilterSoulCpTimbreBinding((TextView) rootView, timbreTv);
  }
}
