/*
 * Binds the item_voice_room_gameplay_duration_cell layout, whose whole content is one TextView
 * root. There are no children to look up, so bind only rejects null and casts the root.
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

public final class GameplayDurationCellBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public GameplayDurationCellBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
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
  public static GameplayDurationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameplayDurationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell is inflated detached and added to parent only on request, which requires parent to
    // be non-null then.
    View root = inflater.inflate(R.layout.item_voice_room_gameplay_duration_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameplayDurationCellBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check. A null root throws
    // NullPointerException with the message rootView instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    return new GameplayDurationCellBinding((TextView) rootView);
  }
}
