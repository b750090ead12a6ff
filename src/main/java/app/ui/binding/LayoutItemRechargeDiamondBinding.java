/*
 * Binds the views of one recharge list entry: an inner content layout plus texts for the reward,
 * the diamond amount, the diamond reward and the money. inflate creates the layout and calls bind.
 * bind looks up the five child views in order and throws a NullPointerException naming the first
 * absent one. Once built, the binding only holds final references and does no further work.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class LayoutItemRechargeDiamondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TypeFontTextView diamondText;

  /**
   * Separate from rewardText: bind fills this from tv_diamond_reward, while rewardText comes from
   * rewardTv.
   */
  @NonNull
  public final TextView diamondRewardText;

  @NonNull
  public final TextView moneyText;

  /**
   * Plain field assignment; the binding never reads or updates these views itself.
   */
  public LayoutItemRechargeDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView rewardText,
      @NonNull TypeFontTextView diamondText, @NonNull TextView diamondRewardText,
      @NonNull TextView moneyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rewardText = rewardText;
    this.diamondText = diamondText;
    this.diamondRewardText = diamondRewardText;
    this.moneyText = moneyText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout parameters to the item root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here and addView runs only on request, a null parent works
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_item_recharge_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRechargeDiamondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.csContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rewardTv;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      // The declared type drives the cast inside the lookup, so tvDiamond must be a
      // TypeFontTextView in the layout.
      TypeFontTextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.tv_diamond_reward;
      TextView diamondRewardText = ViewBindings.findChildViewById(rootView, id);
      if (diamondRewardText == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. Casting the root to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new LayoutItemRechargeDiamondBinding((ConstraintLayout) rootView, contentLayout,
          rewardText, diamondText, diamondRewardText, moneyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
