/*
 * Binds item_union_pet_feed_count, whose root is a single AppCompatTextView with no children to
 * look up; rootView and countTxt are that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class ItemUnionPetFeedCountBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView countTxt;

  @NonNull
  public static ItemUnionPetFeedCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnionPetFeedCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done via addView so the text view
    // itself is bound.
    View root = inflater.inflate(R.layout.item_union_pet_feed_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnionPetFeedCountBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView before the cast;
    // the @NonNull annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here. There is no missing-id path, because
    // nothing is looked up by id.
    AppCompatTextView countTxt = (AppCompatTextView) rootView;

    return new ItemUnionPetFeedCountBinding((AppCompatTextView) rootView, countTxt);
  }

  public ItemUnionPetFeedCountBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView countTxt) {
    this.rootView = rootView;
    this.countTxt = countTxt;
  }

  @NonNull
  public AppCompatTextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
