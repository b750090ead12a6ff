/*
 * Binds the fragment_gift_wall layout, whose root is itself a RecyclerView, so the binding holds
 * no looked-up children: bind only checks and casts the root.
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

public final class PrinoLiaBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RecyclerView primaryList;

  public PrinoLiaBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
    this.rootView = rootView;
    this.primaryList = primaryList;
  }

  @NonNull
  public RecyclerView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only check is for a null root, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or passed root is not a RecyclerView.
    RecyclerView primaryList = (RecyclerView) rootView;

    return new PrinoLiaBinding((RecyclerView) rootView, primaryList);
  }
}
