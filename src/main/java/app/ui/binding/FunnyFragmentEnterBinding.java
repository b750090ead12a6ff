/*
 * Binds funny_fragment_enter, whose LinearLayout root must contain three LinearLayouts with IDs
 * firstEnterLl, secondEnterLl and thirdEnterLl. inflate builds the tree and passes it to bind.
 * bind resolves the three views in that order, stops at the first one missing and throws with its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FunnyFragmentEnterBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Found by ID firstEnterLl; secondEnter and thirdEnter likewise drop the Ll suffix of
   * secondEnterLl and thirdEnterLl.
   */
  @NonNull public final LinearLayout firstEnter;

  @NonNull public final LinearLayout secondEnter;

  @NonNull public final LinearLayout thirdEnter;

  /**
   * Assigns without checks; bind is the path that ensures all three views exist.
   */
  public FunnyFragmentEnterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstEnter, @NonNull LinearLayout secondEnter,
      @NonNull LinearLayout thirdEnter) {
    this.rootView = rootView;
    this.firstEnter = firstEnter;
    this.secondEnter = secondEnter;
    this.thirdEnter = thirdEnter;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnyFragmentEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyFragmentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a parent, if given, only shapes the root's layout params until
    // addView below.
    View root = inflater.inflate(R.layout.funny_fragment_enter, parent, false);
    // parent must be non-null whenever this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyFragmentEnterBinding bind(@NonNull View rootView) {
    int id;
    // If secondEnterLl is absent, id still holds R.id.secondEnterLl when the block is left, and
    // thirdEnterLl is never searched.
    missingId: {
      id = R.id.firstEnterLl;
      LinearLayout firstEnter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstEnter == null) {
        break missingId;
      }

      id = R.id.secondEnterLl;
      LinearLayout secondEnter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondEnter == null) {
        break missingId;
      }

      id = R.id.thirdEnterLl;
      LinearLayout thirdEnter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdEnter == null) {
        break missingId;
      }

      // This root must be a LinearLayout, not a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new FunnyFragmentEnterBinding((LinearLayout) rootView, firstEnter, secondEnter,
          thirdEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
