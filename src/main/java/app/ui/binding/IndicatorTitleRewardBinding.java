/*
 * Binds indicator_title_reward, whose ConstraintLayout root must hold an ImageView with ID
 * rewardIndicatorIv. Either inflate overload builds the tree and calls bind. bind fetches that one
 * view and throws with its resource name when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IndicatorTitleRewardBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * The only required descendant; the field name matches its ID rewardIndicatorIv.
   */
  @NonNull public final ImageView rewardIndicatorIv;

  public IndicatorTitleRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rewardIndicatorIv) {
    this.rootView = rootView;
    this.rewardIndicatorIv = rewardIndicatorIv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorTitleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTitleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens below only when requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.indicator_title_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches inside the root, so the root itself carrying this ID would not satisfy
      // it.
      id = R.id.rewardIndicatorIv;
      ImageView rewardIndicatorIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardIndicatorIv == null) {
        break missingId;
      }

      // The root is cast directly and must be a ConstraintLayout, or ClassCastException is thrown.
      return new IndicatorTitleRewardBinding((ConstraintLayout) rootView, rewardIndicatorIv);
    }
    // id can only be rewardIndicatorIv here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
