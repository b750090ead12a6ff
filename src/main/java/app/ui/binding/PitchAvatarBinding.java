/*
 * Wraps a layout whose root is itself a ShapeableImageView, so the binding does no child lookups
 * and its only view is the root. inflate builds the view and passes it to bind, which rejects null
 * and then casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class PitchAvatarBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  public PitchAvatarBinding(@NonNull ShapeableImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ShapeableImageView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PitchAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PitchAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_pitch_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, bind only checks for null and casts. A root that is not a
   * ShapeableImageView throws ClassCastException rather than the missing-view exception the other
   * bindings use.
   */
  @NonNull
  public static PitchAvatarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PitchAvatarBinding((ShapeableImageView) rootView);
  }
}
