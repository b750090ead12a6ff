/*
 * Inflates the item_recall_recharge_item layout and binds its ConstraintLayout root and three
 * required children: two text views and an image view. Inflation always goes through bind, which
 * checks the children in order. bind throws, naming the first missing id, before any binding is
 * built.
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

public final class RecallRechargeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView rewardNameTv;

  public RecallRechargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView rewardIv, @NonNull TextView rewardNameTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.rewardIv = rewardIv;
    this.rewardNameTv = rewardNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecallRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecallRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false, so the returned view is the root. It is
    // attached below only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recall_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecallRechargeItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checked first, so if every child is missing the error names desc_tv.
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      ImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.reward_name_tv;
      TextView rewardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameTv == null) {
        break missingId;
      }

      // Reached only when desc_tv, reward_iv and reward_name_tv were all found. A
      // non-ConstraintLayout root fails on this cast instead.
      return new RecallRechargeItemBinding((ConstraintLayout) rootView, descTv, rewardIv,
          rewardNameTv);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message
    // identifies the layout child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
