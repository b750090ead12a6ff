/*
 * Binds the item_new_voice_room_search_rank_tab layout, whose root is a MagicIndicator with no
 * children looked up by ID. Both fields end up holding the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ItemNewLantaRenSearchRankTabBinding implements ViewBinding {
  @NonNull
  public final MagicIndicator rootView;

  @NonNull
  public final MagicIndicator indicator;

  public ItemNewLantaRenSearchRankTabBinding(@NonNull MagicIndicator rootView,
      @NonNull MagicIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public MagicIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewLantaRenSearchRankTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewLantaRenSearchRankTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_new_voice_room_search_rank_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewLantaRenSearchRankTabBinding bind(@NonNull View rootView) {
    // No ID lookup can fail here, so the only checks are this explicit null test and the cast
    // below. The cast throws ClassCastException for a root that is not a MagicIndicator.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the indicator.
    MagicIndicator indicator = (MagicIndicator) rootView;

    return new ItemNewLantaRenSearchRankTabBinding(indicator, indicator);
  }
}
