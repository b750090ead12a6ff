/*
 * Gives typed, final references to the views of the attach_dialog_reward_comm_list_child layout.
 * Both inflate overloads build the view tree and pass it to bind. bind finds six child views by id
 * in a fixed order, casts the tree's root to ConstraintLayout and hands all seven to the
 * constructor. bind can also be called on its own for a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RewardCommListChildBinding implements ViewBinding {
  /**
   * Not found by id: bind casts the view it receives to ConstraintLayout and stores it here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rewardBottomInfoLayout;

  @NonNull
  public final TextView rewardHintText;

  @NonNull
  public final RecyclerView rewardListView;

  @NonNull
  public final LinearLayout rewardMineLayout;

  @NonNull
  public final TextView rewardRankHintText;

  @NonNull
  public final ImageView rewardTitleBackground;

  public RewardCommListChildBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rewardBottomInfoLayout, @NonNull TextView rewardHintText,
      @NonNull RecyclerView rewardListView, @NonNull LinearLayout rewardMineLayout,
      @NonNull TextView rewardRankHintText, @NonNull ImageView rewardTitleBackground) {
    this.rootLayout = rootLayout;
    this.rewardBottomInfoLayout = rewardBottomInfoLayout;
    this.rewardHintText = rewardHintText;
    this.rewardListView = rewardListView;
    this.rewardMineLayout = rewardMineLayout;
    this.rewardRankHintText = rewardRankHintText;
    this.rewardTitleBackground = rewardTitleBackground;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getBindingRoot() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RewardCommListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardCommListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies LayoutParams for the new root and
    // inflate returns that root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.attach_dialog_reward_comm_list_child, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if the layout lacks a required id, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static RewardCommListChildBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return and falling through to
    // the throw with id still holding the failing lookup's id.
    missingId: {
      id = R.id.rewardBottomInfoCl;
      ConstraintLayout rewardBottomInfoLayout = ViewBindings.findChildViewById(rootView, R.id.rewardBottomInfoCl);
      if (rewardBottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.rewardHintTxt;
      TextView rewardHintText = ViewBindings.findChildViewById(rootView, R.id.rewardHintTxt);
      if (rewardHintText == null) {
        break missingId;
      }

      id = R.id.rewardListRv;
      RecyclerView rewardListView = ViewBindings.findChildViewById(rootView, R.id.rewardListRv);
      if (rewardListView == null) {
        break missingId;
      }

      id = R.id.rewardMineLl;
      LinearLayout rewardMineLayout = ViewBindings.findChildViewById(rootView, R.id.rewardMineLl);
      if (rewardMineLayout == null) {
        break missingId;
      }

      id = R.id.rewardRankHintTxt;
      TextView rewardRankHintText = ViewBindings.findChildViewById(rootView, R.id.rewardRankHintTxt);
      if (rewardRankHintText == null) {
        break missingId;
      }

      id = R.id.rewardTitleBg;
      ImageView rewardTitleBackground = ViewBindings.findChildViewById(rootView, R.id.rewardTitleBg);
      if (rewardTitleBackground == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after every lookup has passed.
      return new RewardCommListChildBinding((ConstraintLayout) rootView, rewardBottomInfoLayout,
          rewardHintText, rewardListView, rewardMineLayout, rewardRankHintText,
          rewardTitleBackground);
    }
    // getResourceName gives the id in package:type/entry form, so a failure at the third lookup
    // names the rewardListRv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
