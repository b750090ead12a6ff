/*
 * Wraps one lucky_sign_dialog_item view tree, a FrameLayout root holding a day text, a reward card
 * frame, a reward image, reward name and amount texts and a claimed image. inflate builds the
 * tree, bind looks up the six children by id, and the constructor keeps them alongside the root.
 * Because every field is final, a new tree always needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LuckySignDialogItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView luckySignClaimedIv;

  @NonNull
  public final TextView luckySignDayTxt;

  @NonNull
  public final TextView luckySignRewardAmountTxt;

  /**
   * A FrameLayout distinct from rootView. Both have the same type, so bind tells them apart only
   * by id.
   */
  @NonNull
  public final FrameLayout luckySignRewardCardFl;

  @NonNull
  public final ImageView luckySignRewardIv;

  @NonNull
  public final TextView luckySignRewardNameTxt;

  /**
   * Stores each argument without validation. bind is the path that guarantees all six children
   * belong to this root.
   */
  public LuckySignDialogItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView luckySignClaimedIv, @NonNull TextView luckySignDayTxt,
      @NonNull TextView luckySignRewardAmountTxt, @NonNull FrameLayout luckySignRewardCardFl,
      @NonNull ImageView luckySignRewardIv, @NonNull TextView luckySignRewardNameTxt) {
    this.rootView = rootView;
    this.luckySignClaimedIv = luckySignClaimedIv;
    this.luckySignDayTxt = luckySignDayTxt;
    this.luckySignRewardAmountTxt = luckySignRewardAmountTxt;
    this.luckySignRewardCardFl = luckySignRewardCardFl;
    this.luckySignRewardIv = luckySignRewardIv;
    this.luckySignRewardNameTxt = luckySignRewardNameTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckySignDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the item's root layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckySignDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When the flag is true, addView below does it instead.
    View root = inflater.inflate(R.layout.lucky_sign_dialog_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six ids in field order, starting with luckySignClaimedIv. The first one not found
   * is the one reported.
   */
  @NonNull
  public static LuckySignDialogItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.luckySignClaimedIv;
      ImageView luckySignClaimedIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignClaimedIv == null) {
        break missingId;
      }

      id = R.id.luckySignDayTxt;
      TextView luckySignDayTxt = ViewBindings.findChildViewById(rootView, id);
      if (luckySignDayTxt == null) {
        break missingId;
      }

      id = R.id.luckySignRewardAmountTxt;
      TextView luckySignRewardAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (luckySignRewardAmountTxt == null) {
        break missingId;
      }

      id = R.id.luckySignRewardCardFl;
      FrameLayout luckySignRewardCardFl = ViewBindings.findChildViewById(rootView, id);
      if (luckySignRewardCardFl == null) {
        break missingId;
      }

      id = R.id.luckySignRewardIv;
      ImageView luckySignRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignRewardIv == null) {
        break missingId;
      }

      id = R.id.luckySignRewardNameTxt;
      TextView luckySignRewardNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (luckySignRewardNameTxt == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, not with the
      // missing-view error.
      return new LuckySignDialogItemBinding((FrameLayout) rootView, luckySignClaimedIv,
          luckySignDayTxt, luckySignRewardAmountTxt, luckySignRewardCardFl, luckySignRewardIv,
          luckySignRewardNameTxt);
    }
    // id was set just before the failed lookup, so its resource name identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws and never returns a partly filled binding, so a caller holding an instance can rely
    // on every field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
