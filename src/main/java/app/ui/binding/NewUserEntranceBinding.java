/*
 * Binds a layout holding a motion-animated entrance, a network image and a circular progress bar
 * to typed fields. inflate() creates it from layout_new_user_entrance and bind() looks up the
 * three children in order. bind() throws NullPointerException with the resource name of the first
 * child missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.CircleProgressBar;
import cn.lannenia.sweet.R;

public final class NewUserEntranceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetImageView iconEntrance;

  /**
   * Found as a descendant of the FrameLayout root, not as the root itself, so the
   * new_user_entrance ID must sit on a child view.
   */
  @NonNull
  public final MotionLayout newUserEntrance;

  @NonNull
  public final CircleProgressBar pbTime;

  public NewUserEntranceBinding(@NonNull FrameLayout rootView, @NonNull NetImageView iconEntrance,
      @NonNull MotionLayout newUserEntrance, @NonNull CircleProgressBar pbTime) {
    this.rootView = rootView;
    this.iconEntrance = iconEntrance;
    this.newUserEntrance = newUserEntrance;
    this.pbTime = pbTime;
  }

  /**
   * Returns the same instance as getRoot(), typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent only provides LayoutParams. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_new_user_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_entrance;
      NetImageView iconEntrance = ViewBindings.findChildViewById(rootView, id);
      if (iconEntrance == null) {
        break missingId;
      }

      id = R.id.new_user_entrance;
      MotionLayout newUserEntrance = ViewBindings.findChildViewById(rootView, id);
      if (newUserEntrance == null) {
        break missingId;
      }

      id = R.id.pb_time;
      CircleProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type fails this cast after the lookups have
      // succeeded.
      return new NewUserEntranceBinding((FrameLayout) rootView, iconEntrance, newUserEntrance,
          pbTime);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
