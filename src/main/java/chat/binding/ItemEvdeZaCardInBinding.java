/*
 * Wraps R.layout.item_wishing_house_card_in, whose root is a ConstraintLayout with no child
 * references, so binding only checks the root and casts it.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.im.R;

public final class ItemEvdeZaCardInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemEvdeZaCardInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvdeZaCardInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvdeZaCardInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wishing_house_card_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvdeZaCardInBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and leave the @NonNull field null; with no child lookup to fail
    // first, this check rejects a null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws a ClassCastException here.
    return new ItemEvdeZaCardInBinding((ConstraintLayout) rootView);
  }
}
