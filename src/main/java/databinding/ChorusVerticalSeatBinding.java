/*
 * Binds the seat column: a count text and an inner LinearLayout, both taken from the inflated root
 * by bind. bind checks only the root for null. It takes both children with plain findViewById and
 * has no missing-view exception of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.lannenia.peanut.R;

/**
 * Typed references to the views of R.layout.chorus_vertical_seat, the chorus room's seat column
 * with its head count.
 */
public final class ChorusVerticalSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final LinearLayout chorusVerticalSeatLl;

  private ChorusVerticalSeatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumber,
      @NonNull LinearLayout chorusVerticalSeatLl) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.chorusVerticalSeatLl = chorusVerticalSeatLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChorusVerticalSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChorusVerticalSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chorus_vertical_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChorusVerticalSeatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // findViewById searches the root and its descendants and returns null when an id is absent;
    // whatever it returns is passed straight to the constructor.
    return new ChorusVerticalSeatBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_number), rootView.findViewById(R.id.chorus_vertical_seat_ll));
  }
}
