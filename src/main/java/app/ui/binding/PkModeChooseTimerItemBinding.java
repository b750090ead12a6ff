/*
 * Wraps dialog_open_pk_mode_item_choose_timer, whose root is itself the only view the holder
 * exposes. The root is a single TextView, so bind does no id lookups. Instead it casts the root
 * and stores it twice.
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

public final class PkModeChooseTimerItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView timerText;

  public PkModeChooseTimerItemBinding(@NonNull TextView rootView, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.timerText = timerText;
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
  public static PkModeChooseTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkModeChooseTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_open_pk_mode_item_choose_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkModeChooseTimerItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // timerText and rootView end up as the same TextView object. A root that is not a TextView
    // throws ClassCastException.
    TextView timerText = (TextView) rootView;

    return new PkModeChooseTimerItemBinding((TextView) rootView, timerText);
  }
}
