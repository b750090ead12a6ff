/*
 * Wraps the fragment_message_space layout, whose root view is a Space with no bound children, so
 * the binding carries only that root. Both inflate overloads end in bind, which checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class FragmentMessageSpaceBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public FragmentMessageSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Space getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding happens below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSpaceBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast unchanged and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a Space.
    return new FragmentMessageSpaceBinding((Space) rootView);
  }
}
