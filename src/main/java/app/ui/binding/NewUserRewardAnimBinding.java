/*
 * Inflates the layout_new_user_reward_anim layout, or wraps an existing copy, and binds a
 * MotionLayout root plus one NetImageView. bind looks up only icon_reward. animLayout is the cast
 * root itself, so it is the same object as rootView. A missing icon_reward raises a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class NewUserRewardAnimBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final NetImageView iconReward;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final MotionLayout animLayout;

  public NewUserRewardAnimBinding(@NonNull MotionLayout rootView,
      @NonNull NetImageView iconReward, @NonNull MotionLayout animLayout) {
    this.rootView = rootView;
    this.iconReward = iconReward;
    this.animLayout = animLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as MotionLayout.
   */
  @NonNull
  public MotionLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NewUserRewardAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRewardAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater, so inflate returns the MotionLayout itself.
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_user_reward_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRewardAnimBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The only ID lookup in bind, so it is the only ID the error can report.
      id = R.id.icon_reward;
      NetImageView iconReward = ViewBindings.findChildViewById(rootView, id);
      if (iconReward == null) {
        break missingId;
      }

      // A root that is not a MotionLayout throws ClassCastException here instead of the
      // missing-view error.
      MotionLayout animLayout = (MotionLayout) rootView;

      return new NewUserRewardAnimBinding(animLayout, iconReward, animLayout);
    }
    // Only icon_reward can reach this point, giving the prefix plus its package:id/icon_reward
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
