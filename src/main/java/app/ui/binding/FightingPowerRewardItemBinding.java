/*
 * Binds the reward item layout of a fighting-power dialog: a ConstraintLayout root with a
 * background image, a day text, a gift icon and a gift name. bind looks the four children up in
 * order and either builds the binding or throws with the first missing id's resource name. The
 * root is exposed under two fields that refer to one object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FightingPowerRewardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not passed in separately. The constructor assigns it the same ConstraintLayout as rootView, so
   * the two fields are always one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView rewardBgIv;

  @NonNull
  public final TextView rewardDayTxt;

  @NonNull
  public final ImageView rewardGiftIconIv;

  @NonNull
  public final TextView rewardGiftNameTxt;

  /**
   * There is no rootLayout parameter, because the constructor derives it from rootView.
   */
  public FightingPowerRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rewardBgIv, @NonNull TextView rewardDayTxt,
      @NonNull ImageView rewardGiftIconIv, @NonNull TextView rewardGiftNameTxt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.rewardBgIv = rewardBgIv;
    this.rewardDayTxt = rewardDayTxt;
    this.rewardGiftIconIv = rewardGiftIconIv;
    this.rewardGiftNameTxt = rewardGiftNameTxt;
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
  public static FightingPowerRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FightingPowerRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching happens below, and only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.attach_dialog_my_fighting_power_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FightingPowerRewardItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in this order and the first null ends the block. If rewardGiftIconIv is
      // missing, the first two views are found, id holds rewardGiftIconIv, and rewardGiftNameTxt
      // is never looked up.
      id = R.id.rewardBgIv;
      ImageView rewardBgIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardBgIv == null) {
        break missingId;
      }

      id = R.id.rewardDayTxt;
      TextView rewardDayTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardDayTxt == null) {
        break missingId;
      }

      id = R.id.rewardGiftIconIv;
      ImageView rewardGiftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftIconIv == null) {
        break missingId;
      }

      id = R.id.rewardGiftNameTxt;
      TextView rewardGiftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftNameTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and that same object also
      // becomes rootLayout.
      return new FightingPowerRewardItemBinding((ConstraintLayout) rootView, rewardBgIv,
          rewardDayTxt, rewardGiftIconIv, rewardGiftNameTxt);
    }
    // The message names the id that was current at the break, as a full resource name ending in
    // id/ plus the view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
