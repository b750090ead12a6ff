/*
 * Wraps a layout whose root view is itself a RoundedImageView in a ViewBinding. The inflate
 * methods build the view tree from family_message_tab_recommend_item_small and pass its root to
 * bind. bind casts the root and stores it in both fields, so getRoot, getRootView and itemImage
 * all return one object.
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

public final class FamilyMessageTabRecommendItemSmallBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView itemImage;

  public FamilyMessageTabRecommendItemSmallBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RoundedImageView getRootView() {
    return rootView;
  }

  @NonNull
  public static FamilyMessageTabRecommendItemSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMessageTabRecommendItemSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Adding happens next, only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.family_message_tab_recommend_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMessageTabRecommendItemSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image, so a root of any other type throws ClassCastException here.
    RoundedImageView itemImage = (RoundedImageView) rootView;

    // rootView and itemImage are deliberately the same object.
    return new FamilyMessageTabRecommendItemSmallBinding(itemImage, itemImage);
  }
}
