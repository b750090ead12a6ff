/*
 * Wraps the popup_arena_contest_tip layout, whose root is itself an AppCompatTextView with no
 * child views to look up. inflate builds the tree and passes it to bind, which only checks for
 * null and casts the root.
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

public final class PopupArenaContestTipBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * Refers to the same text view as rootView; bind passes the root for both constructor arguments.
   */
  @NonNull
  public final AppCompatTextView getRoot;

  public PopupArenaContestTipBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView getRoot) {
    this.rootView = rootView;
    this.getRoot = getRoot;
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

  @NonNull
  public static PopupArenaContestTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupArenaContestTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_arena_contest_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupArenaContestTipBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the missing-id path, since no child lookup can
    // fail here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root text view is also the layout's only bound view.
    return new PopupArenaContestTipBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
