/*
 * Wraps the fragment_voice_room_dispatch_hall layout, whose FrameLayout root has no bound child
 * views, so the binding holds only the root. The inflate overloads inflate the layout and hand it
 * to bind, which checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class FragmentLantaRenSelteDexBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentLantaRenSelteDexBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLantaRenSelteDexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantaRenSelteDexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView below when
    // attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voice_room_dispatch_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantaRenSelteDexBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast unchanged and be stored in the final
    // field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new FragmentLantaRenSelteDexBinding((FrameLayout) rootView);
  }
}
