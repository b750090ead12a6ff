/*
 * Wraps the item_voice_room_heat_rank layout, whose root is itself a single TextView, so bind has
 * no child lookups that could fail.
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

public final class ItemLantaRenHeatRankBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootTv;

  public ItemLantaRenHeatRankBinding(@NonNull TextView rootView, @NonNull TextView rootTv) {
    this.rootView = rootView;
    this.rootTv = rootTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLantaRenHeatRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLantaRenHeatRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters, while attaching is done separately so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.item_voice_room_heat_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLantaRenHeatRankBinding bind(@NonNull View rootView) {
    // A null root is rejected up front, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootTv = (TextView) rootView;

    // Both fields receive the same TextView, so rootView and rootTv are one object. A root that is
    // not a TextView fails at the cast above.
    return new ItemLantaRenHeatRankBinding(rootTv, rootTv);
  }
}
