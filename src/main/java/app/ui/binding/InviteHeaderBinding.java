/*
 * Binds the layout_dialog_invite_header layout: a ConstraintLayout root that doubles as the invite
 * layout, two RatioImageViews, two LinearLayouts, and description, recruit and reward labels.
 * inflate creates the tree and calls bind. bind resolves the seven children by id in a fixed
 * order, with the root cast in between. It either returns the full holder or throws naming the
 * first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.RatioImageView;
import cn.lannenia.sweet.R;

public final class InviteHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final RatioImageView recruitTalentsImage;

  @NonNull
  public final LinearLayout recruitTalentsLayout;

  @NonNull
  public final TextView recruitTalentsText;

  @NonNull
  public final RatioImageView rewardCoinImage;

  @NonNull
  public final LinearLayout rewardCoinLayout;

  @NonNull
  public final TextView rewardCoinText;

  /**
   * The parameter order groups the images, layouts, container and texts, which differs from the
   * field order. Arguments must follow this signature, not the field list.
   */
  public InviteHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView recruitTalentsImage, @NonNull RatioImageView rewardCoinImage,
      @NonNull LinearLayout recruitTalentsLayout, @NonNull LinearLayout rewardCoinLayout,
      @NonNull ConstraintLayout inviteLayout, @NonNull TextView descText,
      @NonNull TextView recruitTalentsText, @NonNull TextView rewardCoinText) {
    this.rootView = rootView;
    this.descText = descText;
    this.inviteLayout = inviteLayout;
    this.recruitTalentsImage = recruitTalentsImage;
    this.recruitTalentsLayout = recruitTalentsLayout;
    this.recruitTalentsText = recruitTalentsText;
    this.rewardCoinImage = rewardCoinImage;
    this.rewardCoinLayout = rewardCoinLayout;
    this.rewardCoinText = rewardCoinText;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout for callers that need layout methods.
   */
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
  public static InviteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the header. It is added to parent only when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_invite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The lookup order is images, then layouts, then the root cast, then texts, and the first
    // absent view ends the block.
    missingId: {
      id = R.id.iv_union_invite_recruit_talents;
      RatioImageView recruitTalentsImage = ViewBindings.findChildViewById(rootView, id);
      if (recruitTalentsImage == null) {
        break missingId;
      }

      id = R.id.iv_union_invite_reward_coin;
      RatioImageView rewardCoinImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinImage == null) {
        break missingId;
      }

      id = R.id.ll_union_invite_recruit_talents;
      LinearLayout recruitTalentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitTalentsLayout == null) {
        break missingId;
      }

      id = R.id.ll_union_invite_reward_coin;
      LinearLayout rewardCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinLayout == null) {
        break missingId;
      }

      // The invite layout is the root itself, not a child, so it is cast rather than searched for
      // and cannot trigger the missing-view message. A root of another type throws
      // ClassCastException here, after the four earlier lookups.
      ConstraintLayout inviteLayout = (ConstraintLayout) rootView;

      id = R.id.tv_union_invite_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_union_invite_recruit_talents;
      TextView recruitTalentsText = ViewBindings.findChildViewById(rootView, id);
      if (recruitTalentsText == null) {
        break missingId;
      }

      id = R.id.tv_union_invite_reward_coin;
      TextView rewardCoinText = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinText == null) {
        break missingId;
      }

      // inviteLayout is passed as both rootView and inviteLayout, so the two fields refer to one
      // object.
      return new InviteHeaderBinding(inviteLayout, recruitTalentsImage, rewardCoinImage,
          recruitTalentsLayout, rewardCoinLayout, inviteLayout, descText, recruitTalentsText,
          rewardCoinText);
    }
    // Example: if all images and layouts are found but tv_union_invite_desc is not, the cast runs,
    // id becomes R.id.tv_union_invite_desc, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
