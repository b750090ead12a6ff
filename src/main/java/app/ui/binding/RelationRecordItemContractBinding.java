/*
 * Binds a layout root and eleven child views, including two SVGAImageView animations from the
 * svgaplayer library, to final fields. inflate creates the view tree and calls bind on its root.
 * bind checks each child by id in a fixed order and casts the root partway through the sequence.
 * The first missing child ends the process with a NullPointerException naming its id, so a
 * returned binding has no null fields.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class RelationRecordItemContractBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView contractBackground;

  @NonNull
  public final TextView contractDescText;

  @NonNull
  public final ImageView contractIcon;

  /**
   * Same object as rootLayout: bind passes the cast root in both positions.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView mineAvatar;

  /**
   * Typed as SVGAImageView, so the view under this id must be that class or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView mineLevelAnimation;

  @NonNull
  public final TextView mineNickText;

  @NonNull
  public final RoundedImageView otherAvatar;

  @NonNull
  public final SVGAImageView otherLevelAnimation;

  @NonNull
  public final TextView otherNickText;

  @NonNull
  public final TextView relationTimeText;

  public RelationRecordItemContractBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView contractBackground, @NonNull TextView contractDescText,
      @NonNull ImageView contractIcon, @NonNull ConstraintLayout container,
      @NonNull RoundedImageView mineAvatar, @NonNull SVGAImageView mineLevelAnimation,
      @NonNull TextView mineNickText, @NonNull RoundedImageView otherAvatar,
      @NonNull SVGAImageView otherLevelAnimation, @NonNull TextView otherNickText,
      @NonNull TextView relationTimeText) {
    this.rootLayout = rootLayout;
    this.contractBackground = contractBackground;
    this.contractDescText = contractDescText;
    this.contractIcon = contractIcon;
    this.container = container;
    this.mineAvatar = mineAvatar;
    this.mineLevelAnimation = mineLevelAnimation;
    this.mineNickText = mineNickText;
    this.otherAvatar = otherAvatar;
    this.otherLevelAnimation = otherLevelAnimation;
    this.otherNickText = otherNickText;
    this.relationTimeText = relationTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static RelationRecordItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationRecordItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation, while false stops inflate from
    // attaching; the explicit addView below does that when requested.
    View root = inflater.inflate(R.layout.relation_record_item_contract, parent, false);
    // A null parent combined with attachToParent true fails on addView, so callers attaching must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationRecordItemContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and a break at any of them skips the rest, so only the first
      // absent view is named.
      id = R.id.contractBgIv;
      RoundedImageView contractBackground = ViewBindings.findChildViewById(rootView, id);
      if (contractBackground == null) {
        break missingId;
      }

      id = R.id.contractDescTxt;
      TextView contractDescText = ViewBindings.findChildViewById(rootView, id);
      if (contractDescText == null) {
        break missingId;
      }

      id = R.id.contractIconIv;
      ImageView contractIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractIcon == null) {
        break missingId;
      }

      // The root is cast after three lookups and before the remaining seven. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even if a later view is also
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.mineAvatarIv;
      RoundedImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mineLevelSvga;
      SVGAImageView mineLevelAnimation = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelAnimation == null) {
        break missingId;
      }

      id = R.id.mineNikeTxt;
      TextView mineNickText = ViewBindings.findChildViewById(rootView, id);
      if (mineNickText == null) {
        break missingId;
      }

      id = R.id.otherAvatarIv;
      RoundedImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.otherLevelSvga;
      SVGAImageView otherLevelAnimation = ViewBindings.findChildViewById(rootView, id);
      if (otherLevelAnimation == null) {
        break missingId;
      }

      id = R.id.otherNikeTxt;
      TextView otherNickText = ViewBindings.findChildViewById(rootView, id);
      if (otherNickText == null) {
        break missingId;
      }

      id = R.id.relationTimeTxt;
      TextView relationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (relationTimeText == null) {
        break missingId;
      }

      // container appears twice, filling both rootLayout and the container field with the same
      // root.
      return new RelationRecordItemContractBinding(container, contractBackground,
          contractDescText, contractIcon, container, mineAvatar, mineLevelAnimation, mineNickText,
          otherAvatar, otherLevelAnimation, otherNickText, relationTimeText);
    }
    // id holds the lookup that failed. For example, if the other user's animation view is absent,
    // id is R.id.otherLevelSvga, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
