/*
 * Binds the item_hot_entry_fold layout, whose root is a single RoundedImageView with no children
 * to look up, so rootView and contentImageView both point to that one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemHotEntryFoldBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView contentImageView;

  public ItemHotEntryFoldBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView contentImageView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
  }

  @NonNull
  public RoundedImageView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotEntryFoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotEntryFoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_hot_entry_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotEntryFoldBinding bind(@NonNull View rootView) {
    // The null check is explicit because no child lookup runs that would fail on its own; the
    // exception message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a RoundedImageView.
    RoundedImageView contentImageView = (RoundedImageView) rootView;

    return new ItemHotEntryFoldBinding((RoundedImageView) rootView, contentImageView);
  }
}
