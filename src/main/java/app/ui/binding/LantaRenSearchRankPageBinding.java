/*
 * Binds the item_voice_room_search_rank_vp_page layout, whose root element is itself a
 * RecyclerView, so rootView and recyclerView always refer to the same object and bind performs no
 * child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class LantaRenSearchRankPageBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public LantaRenSearchRankPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRootRecyclerView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenSearchRankPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSearchRankPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_room_search_rank_vp_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSearchRankPageBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and be stored in the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is anything other than a RecyclerView; the same
    // reference then fills both constructor arguments.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LantaRenSearchRankPageBinding((RecyclerView) rootView, recyclerView);
  }
}
