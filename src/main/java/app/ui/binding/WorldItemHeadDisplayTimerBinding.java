/*
 * Binds the world_item_head_display_timer layout, whose root is a single TextView, and exposes
 * that one view under two field names.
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

public final class WorldItemHeadDisplayTimerBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  /**
   * Same object as rootText; there is no separate child to look up.
   */
  @NonNull
  public final TextView timerText;

  public WorldItemHeadDisplayTimerBinding(@NonNull TextView rootText, @NonNull TextView timerText) {
    this.rootText = rootText;
    this.timerText = timerText;
  }

  @NonNull
  public TextView getRootText() {
    return rootText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootText;
  }

  @NonNull
  public static WorldItemHeadDisplayTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldItemHeadDisplayTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.world_item_head_display_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldItemHeadDisplayTimerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case rejected by name here, and the
    // message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView timerText = (TextView) rootView;

    return new WorldItemHeadDisplayTimerBinding((TextView) rootView, timerText);
  }
}
