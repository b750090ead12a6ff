/*
 * Holds typed references to the views of the contract_view_limit_relation_item layout: a
 * ConstraintLayout root and its image, text, layout, avatar and plain View children. inflate
 * creates the tree from that layout and hands the root to bind. bind resolves every child by id in
 * a fixed order, casts the root, and only then calls the constructor, so callers never receive a
 * partly filled binding. Every field is final and assigned once, in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class ContractLimitRelationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Must be a CommonNetImageView in the layout; a plain ImageView under contractBgCommImageView
   * fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final CommonNetImageView contractBgImage;

  @NonNull
  public final LinearLayout contractChildLayout;

  @NonNull
  public final TextView contractDescText;

  @NonNull
  public final TextView contractFetchTimeText;

  @NonNull
  public final ImageView contractHideIcon;

  @NonNull
  public final ImageView contractIcon;

  @NonNull
  public final LinearLayout contractOperatorLayout;

  @NonNull
  public final TextView contractOperatorText;

  @NonNull
  public final TextView contractProgressHintText;

  @NonNull
  public final LinearLayout contractProgressLayout;

  @NonNull
  public final ImageView contractSourceIcon;

  /**
   * This is the same object as rootLayout. bind fills it by casting rootView instead of looking up
   * a child, so changes through either field reach the one root view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView haveSameText;

  /**
   * Typed as plain View, as are lineView and rightProgressView, so the layout may use any view
   * class under these ids without breaking bind.
   */
  @NonNull
  public final View leftProgressView;

  @NonNull
  public final ImageView limitContractUpIcon;

  @NonNull
  public final TextView limitMoreRelationText;

  @NonNull
  public final View lineView;

  /**
   * Like otherAvatar, the layout must declare an AvatarView or a subclass under this id, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarView mineAvatar;

  @NonNull
  public final TextView mineLevelText;

  @NonNull
  public final TextView mineNickText;

  @NonNull
  public final AvatarView otherAvatar;

  @NonNull
  public final TextView otherLevelText;

  @NonNull
  public final TextView otherNickText;

  @NonNull
  public final ImageView relationLevelIcon;

  @NonNull
  public final ImageView relationNameplateIcon;

  @NonNull
  public final TextView relationTimeText;

  @NonNull
  public final View rightProgressView;

  /**
   * The parameter order must match the call in bind exactly. Neighbouring parameters often share a
   * type (TextView, ImageView, View), so swapping two still compiles but wires the wrong views.
   */
  public ContractLimitRelationItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonNetImageView contractBgImage, @NonNull LinearLayout contractChildLayout,
      @NonNull TextView contractDescText, @NonNull TextView contractFetchTimeText,
      @NonNull ImageView contractHideIcon, @NonNull ImageView contractIcon,
      @NonNull LinearLayout contractOperatorLayout, @NonNull TextView contractOperatorText,
      @NonNull TextView contractProgressHintText, @NonNull LinearLayout contractProgressLayout,
      @NonNull ImageView contractSourceIcon, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView haveSameText, @NonNull View leftProgressView,
      @NonNull ImageView limitContractUpIcon, @NonNull TextView limitMoreRelationText,
      @NonNull View lineView, @NonNull AvatarView mineAvatar, @NonNull TextView mineLevelText,
      @NonNull TextView mineNickText, @NonNull AvatarView otherAvatar,
      @NonNull TextView otherLevelText, @NonNull TextView otherNickText,
      @NonNull ImageView relationLevelIcon, @NonNull ImageView relationNameplateIcon,
      @NonNull TextView relationTimeText, @NonNull View rightProgressView) {
    this.rootLayout = rootLayout;
    this.contractBgImage = contractBgImage;
    this.contractChildLayout = contractChildLayout;
    this.contractDescText = contractDescText;
    this.contractFetchTimeText = contractFetchTimeText;
    this.contractHideIcon = contractHideIcon;
    this.contractIcon = contractIcon;
    this.contractOperatorLayout = contractOperatorLayout;
    this.contractOperatorText = contractOperatorText;
    this.contractProgressHintText = contractProgressHintText;
    this.contractProgressLayout = contractProgressLayout;
    this.contractSourceIcon = contractSourceIcon;
    this.containerLayout = containerLayout;
    this.haveSameText = haveSameText;
    this.leftProgressView = leftProgressView;
    this.limitContractUpIcon = limitContractUpIcon;
    this.limitMoreRelationText = limitMoreRelationText;
    this.lineView = lineView;
    this.mineAvatar = mineAvatar;
    this.mineLevelText = mineLevelText;
    this.mineNickText = mineNickText;
    this.otherAvatar = otherAvatar;
    this.otherLevelText = otherLevelText;
    this.otherNickText = otherNickText;
    this.relationLevelIcon = relationLevelIcon;
    this.relationNameplateIcon = relationNameplateIcon;
    this.relationTimeText = relationTimeText;
    this.rightProgressView = rightProgressView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers avoid a cast.
   */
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
  public static ContractLimitRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are ignored. The container that later
    // adds the root decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractLimitRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this root and not the parent, because bind must
    // receive the root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contract_view_limit_relation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractLimitRelationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Each step assigns id before its lookup. A break therefore leaves id on the failing view,
      // and the code after the block builds its message from that value.
      id = R.id.contractBgCommImageView;
      CommonNetImageView contractBgImage = ViewBindings.findChildViewById(rootView, id);
      if (contractBgImage == null) {
        break missingId;
      }

      id = R.id.contractChildLl;
      LinearLayout contractChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractChildLayout == null) {
        break missingId;
      }

      id = R.id.contractDescTxt;
      TextView contractDescText = ViewBindings.findChildViewById(rootView, id);
      if (contractDescText == null) {
        break missingId;
      }

      id = R.id.contractFetchTimeTxt;
      TextView contractFetchTimeText = ViewBindings.findChildViewById(rootView, id);
      if (contractFetchTimeText == null) {
        break missingId;
      }

      id = R.id.contractHideIv;
      ImageView contractHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractHideIcon == null) {
        break missingId;
      }

      id = R.id.contractIconIv;
      ImageView contractIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractIcon == null) {
        break missingId;
      }

      id = R.id.contractOperatorLl;
      LinearLayout contractOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractOperatorLayout == null) {
        break missingId;
      }

      id = R.id.contractOperatorTxt;
      TextView contractOperatorText = ViewBindings.findChildViewById(rootView, id);
      if (contractOperatorText == null) {
        break missingId;
      }

      id = R.id.contractProgressHintTxt;
      TextView contractProgressHintText = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressHintText == null) {
        break missingId;
      }

      id = R.id.contractProgressLl;
      LinearLayout contractProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressLayout == null) {
        break missingId;
      }

      id = R.id.contractSourceIconIv;
      ImageView contractSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractSourceIcon == null) {
        break missingId;
      }

      // This cast does not touch id. A root that is not a ConstraintLayout throws
      // ClassCastException here only when the eleven lookups above have all passed; an earlier
      // missing child ends in the NullPointerException instead.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.haveSameTxt;
      TextView haveSameText = ViewBindings.findChildViewById(rootView, id);
      if (haveSameText == null) {
        break missingId;
      }

      id = R.id.leftProgressV;
      View leftProgressView = ViewBindings.findChildViewById(rootView, id);
      if (leftProgressView == null) {
        break missingId;
      }

      id = R.id.limitContractUpIv;
      ImageView limitContractUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (limitContractUpIcon == null) {
        break missingId;
      }

      id = R.id.limitMoreRelationTxt;
      TextView limitMoreRelationText = ViewBindings.findChildViewById(rootView, id);
      if (limitMoreRelationText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mineAvatarIv;
      AvatarView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mineLevelTxt;
      TextView mineLevelText = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelText == null) {
        break missingId;
      }

      // The id is spelled mineNikeTxt while the field is mineNickText, and otherNikeTxt pairs with
      // otherNickText the same way. Search the layout by the id, and keep both sides in step when
      // renaming.
      id = R.id.mineNikeTxt;
      TextView mineNickText = ViewBindings.findChildViewById(rootView, id);
      if (mineNickText == null) {
        break missingId;
      }

      id = R.id.otherAvatarIv;
      AvatarView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.otherLevelTxt;
      TextView otherLevelText = ViewBindings.findChildViewById(rootView, id);
      if (otherLevelText == null) {
        break missingId;
      }

      id = R.id.otherNikeTxt;
      TextView otherNickText = ViewBindings.findChildViewById(rootView, id);
      if (otherNickText == null) {
        break missingId;
      }

      id = R.id.relationLevelIv;
      ImageView relationLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (relationLevelIcon == null) {
        break missingId;
      }

      id = R.id.relationNameplateIv;
      ImageView relationNameplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (relationNameplateIcon == null) {
        break missingId;
      }

      id = R.id.relationTimeTxt;
      TextView relationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (relationTimeText == null) {
        break missingId;
      }

      id = R.id.rightProgressV;
      View rightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (rightProgressView == null) {
        break missingId;
      }

      // rootView is cast again here rather than reusing containerLayout. Both casts give the same
      // object, so rootLayout and containerLayout end up identical.
      return new ContractLimitRelationItemBinding((ConstraintLayout) rootView, contractBgImage,
          contractChildLayout, contractDescText, contractFetchTimeText, contractHideIcon,
          contractIcon, contractOperatorLayout, contractOperatorText, contractProgressHintText,
          contractProgressLayout, contractSourceIcon, containerLayout, haveSameText,
          leftProgressView, limitContractUpIcon, limitMoreRelationText, lineView, mineAvatar,
          mineLevelText, mineNickText, otherAvatar, otherLevelText, otherNickText, relationLevelIcon,
          relationNameplateIcon, relationTimeText, rightProgressView);
    }
    // For example, if only relationTimeTxt is missing, every earlier lookup and the root cast
    // pass, id holds R.id.relationTimeTxt, and the message ends with id/relationTimeTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
