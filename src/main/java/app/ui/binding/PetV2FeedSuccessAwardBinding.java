/*
 * Binds the item_pet_v2_feed_success_award layout: under a ConstraintLayout root it holds two
 * RoundedImageViews and four TextViews. inflate produces the tree and passes it to bind, which is
 * the only caller of the constructor inside this class. bind fills all six children or throws, so
 * a binding it returns never has a missing view.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetV2FeedSuccessAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * backgroundImage and awardIconImage share the RoundedImageView type, so only their IDs, bgIv
   * and petAwardIconIv, tell them apart.
   */
  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final TextView awardDescText;

  @NonNull
  public final RoundedImageView awardIconImage;

  @NonNull
  public final TextView awardNameText;

  @NonNull
  public final TextView awardTagText;

  @NonNull
  public final TextView highestRewardText;

  @NonNull
  public static PetV2FeedSuccessAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetV2FeedSuccessAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The root is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pet_v2_feed_success_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public PetV2FeedSuccessAwardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView backgroundImage, @NonNull TextView awardDescText,
      @NonNull RoundedImageView awardIconImage, @NonNull TextView awardNameText,
      @NonNull TextView awardTagText, @NonNull TextView highestRewardText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.awardDescText = awardDescText;
    this.awardIconImage = awardIconImage;
    this.awardNameText = awardNameText;
    this.awardTagText = awardTagText;
    this.highestRewardText = highestRewardText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PetV2FeedSuccessAwardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The six children are checked in the order bgIv, petAwardDescTv, petAwardIconIv,
      // petAwardNameTv, petAwardTagTv, tvHighestReward. Reordering these steps changes which ID is
      // reported when several are absent.
      id = R.id.bgIv;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.petAwardDescTv;
      TextView awardDescText = ViewBindings.findChildViewById(rootView, id);
      if (awardDescText == null) {
        break missingId;
      }

      id = R.id.petAwardIconIv;
      RoundedImageView awardIconImage = ViewBindings.findChildViewById(rootView, id);
      if (awardIconImage == null) {
        break missingId;
      }

      id = R.id.petAwardNameTv;
      TextView awardNameText = ViewBindings.findChildViewById(rootView, id);
      if (awardNameText == null) {
        break missingId;
      }

      id = R.id.petAwardTagTv;
      TextView awardTagText = ViewBindings.findChildViewById(rootView, id);
      if (awardTagText == null) {
        break missingId;
      }

      id = R.id.tvHighestReward;
      TextView highestRewardText = ViewBindings.findChildViewById(rootView, id);
      if (highestRewardText == null) {
        break missingId;
      }

      return new PetV2FeedSuccessAwardBinding((ConstraintLayout) rootView, backgroundImage,
          awardDescText, awardIconImage, awardNameText, awardTagText, highestRewardText);
    }
    // id holds the last ID assigned before the break. For instance, if petAwardTagTv is the first
    // child not found, the exception message ends with that resource's name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
