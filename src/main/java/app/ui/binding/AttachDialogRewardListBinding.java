/*
 * Binds the reward list dialog layout, whose root is a ConstraintLayout holding two back images, a
 * MagicIndicator and a HackyViewPager. inflate creates the tree and passes it to bind. bind looks
 * up the four children in declaration order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id it could
 * not find.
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

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewBinding for {@code R.layout.attach_dialog_reward_list}.
 */
public final class AttachDialogRewardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView awardBackBgIv;

  @NonNull
  public final ImageView awardBackIv;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final HackyViewPager viewPager;

  public AttachDialogRewardListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView awardBackBgIv, @NonNull ImageView awardBackIv,
      @NonNull MagicIndicator indicator, @NonNull HackyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.awardBackBgIv = awardBackBgIv;
    this.awardBackIv = awardBackIv;
    this.indicator = indicator;
    this.viewPager = viewPager;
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
  public static AttachDialogRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachDialogRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; adding to it is done here by hand, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.attach_dialog_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachDialogRewardListBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error below.
    int id;
    // A break from this block carries the last assigned id to the throw below. Example: if
    // awardIndicator is missing, both images are found, id equals R.id.awardIndicator, and
    // awardViewPager is never searched.
    missingId: {
      id = R.id.attachAwardBackBgIv;
      ImageView awardBackBgIv = ViewBindings.findChildViewById(rootView, id);
      if (awardBackBgIv == null) {
        break missingId;
      }

      id = R.id.attachAwardBackIv;
      ImageView awardBackIv = ViewBindings.findChildViewById(rootView, id);
      if (awardBackIv == null) {
        break missingId;
      }

      id = R.id.awardIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.awardViewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AttachDialogRewardListBinding((ConstraintLayout) rootView, awardBackBgIv,
          awardBackIv, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
