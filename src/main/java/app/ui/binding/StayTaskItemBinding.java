/*
 * Binds a reward task item laid out in a ConstraintLayout, including its two Guideline views,
 * three reward images and a timer text. inflate creates the item without attaching it through the
 * inflater, then bind collects the six required children by id in a fixed order. The first id
 * found missing is named in the exception, and the root is cast to ConstraintLayout only once all
 * lookups pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class StayTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Guidelines are looked up and held like the visible children, so a layout without left_guide or
   * top_guide fails to bind.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ImageView rewardGetImage;

  /**
   * Typed as NetImageView, so the view with reward_icon_iv must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NetImageView rewardIconImage;

  @NonNull
  public final ImageView rewardLockImage;

  @NonNull
  public final TextView rewardTimerText;

  @NonNull
  public final Guideline topGuide;

  public StayTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline leftGuide,
      @NonNull ImageView rewardGetImage, @NonNull NetImageView rewardIconImage,
      @NonNull ImageView rewardLockImage, @NonNull TextView rewardTimerText,
      @NonNull Guideline topGuide) {
    this.rootLayout = rootView;
    this.leftGuide = leftGuide;
    this.rewardGetImage = rewardGetImage;
    this.rewardIconImage = rewardIconImage;
    this.rewardLockImage = rewardLockImage;
    this.rewardTimerText = rewardTimerText;
    this.topGuide = topGuide;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StayTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StayTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stay_task, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the returned root as the item itself; this dereferences
      // parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StayTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.reward_get_iv;
      ImageView rewardGetImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardGetImage == null) {
        break missingId;
      }

      id = R.id.reward_icon_iv;
      NetImageView rewardIconImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardIconImage == null) {
        break missingId;
      }

      id = R.id.reward_lock_iv;
      ImageView rewardLockImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardLockImage == null) {
        break missingId;
      }

      id = R.id.reward_timer_tv;
      TextView rewardTimerText = ViewBindings.findChildViewById(rootView, id);
      if (rewardTimerText == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      return new StayTaskItemBinding((ConstraintLayout) rootView, leftGuide, rewardGetImage,
          rewardIconImage, rewardLockImage, rewardTimerText, topGuide);
    }
    // getResourceName gives the package:id/name form of the last id tried, so a layout without
    // reward_lock_iv yields a message ending in id/reward_lock_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
