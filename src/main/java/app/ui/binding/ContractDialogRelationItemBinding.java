/*
 * Holds references to the sixteen child views of one contract relation item, under a
 * ConstraintLayout root. The item pairs a "mine" side and an "other" side, each with an avatar, an
 * SVGA level view, a level text and a nick text, plus contract texts and limit icons. inflate
 * creates the layout and passes its root to bind. bind resolves every id before building the
 * binding, and throws naming the first id it cannot find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ContractDialogRelationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView contractBgIv;

  @NonNull
  public final TextView contractDescTxt;

  @NonNull
  public final TextView contractUpTxt;

  @NonNull
  public final ImageView limitContractHideIv;

  @NonNull
  public final ImageView limitContractUpIv;

  /**
   * A ConstraintLayout Group has no drawing of its own. Changing its visibility or elevation
   * applies to every view it references, so callers can hide the limit-level views through this
   * one field.
   */
  @NonNull
  public final Group limitLevelGroup;

  @NonNull
  public final ImageView limitLevelIconIv;

  @NonNull
  public final RoundedImageView mineAvatarIv;

  /**
   * The two SVGA fields are SVGAImageView players from the svgaplayer library. Each side of the
   * item has its own player, so the two animations can be started and stopped independently.
   */
  @NonNull
  public final SVGAImageView mineLevelSvga;

  @NonNull
  public final TextView mineLevelTxt;

  @NonNull
  public final TextView mineNikeTxt;

  @NonNull
  public final RoundedImageView otherAvatarIv;

  @NonNull
  public final SVGAImageView otherLevelSvga;

  @NonNull
  public final TextView otherLevelTxt;

  @NonNull
  public final TextView otherNikeTxt;

  /**
   * Arguments are positional and several share a type: six TextViews, three ImageViews and three
   * RoundedImageViews. Swapping two of the same type still compiles, but wires the wrong view to a
   * field. The order here must match the call at the end of bind.
   */
  public ContractDialogRelationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView contractBgIv, @NonNull TextView contractDescTxt,
      @NonNull TextView contractUpTxt, @NonNull ImageView limitContractHideIv,
      @NonNull ImageView limitContractUpIv, @NonNull Group limitLevelGroup,
      @NonNull ImageView limitLevelIconIv, @NonNull RoundedImageView mineAvatarIv,
      @NonNull SVGAImageView mineLevelSvga, @NonNull TextView mineLevelTxt,
      @NonNull TextView mineNikeTxt, @NonNull RoundedImageView otherAvatarIv,
      @NonNull SVGAImageView otherLevelSvga, @NonNull TextView otherLevelTxt,
      @NonNull TextView otherNikeTxt) {
    this.rootView = rootView;
    this.contractBgIv = contractBgIv;
    this.contractDescTxt = contractDescTxt;
    this.contractUpTxt = contractUpTxt;
    this.limitContractHideIv = limitContractHideIv;
    this.limitContractUpIv = limitContractUpIv;
    this.limitLevelGroup = limitLevelGroup;
    this.limitLevelIconIv = limitLevelIconIv;
    this.mineAvatarIv = mineAvatarIv;
    this.mineLevelSvga = mineLevelSvga;
    this.mineLevelTxt = mineLevelTxt;
    this.mineNikeTxt = mineNikeTxt;
    this.otherAvatarIv = otherAvatarIv;
    this.otherLevelSvga = otherLevelSvga;
    this.otherLevelTxt = otherLevelTxt;
    this.otherNikeTxt = otherNikeTxt;
  }

  /**
   * Gives the same object as getRoot, already typed as ConstraintLayout.
   */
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
  public static ContractDialogRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDialogRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item root itself, with layout params taken
    // from parent when parent is non-null. bind needs that root, not the container. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.contract_dialog_relation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDialogRelationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null ends the block. If both contractDescTxt and
    // otherNikeTxt were missing, the message would name contractDescTxt only. findChildViewById
    // returns a generic type, so a view of the wrong class under any of these ids throws
    // ClassCastException at its assignment instead of returning null.
    missingId: {
      id = R.id.contractBgIv;
      RoundedImageView contractBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contractBgIv == null) {
        break missingId;
      }

      id = R.id.contractDescTxt;
      TextView contractDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractDescTxt == null) {
        break missingId;
      }

      id = R.id.contractUpTxt;
      TextView contractUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractUpTxt == null) {
        break missingId;
      }

      id = R.id.limitContractHideIv;
      ImageView limitContractHideIv = ViewBindings.findChildViewById(rootView, id);
      if (limitContractHideIv == null) {
        break missingId;
      }

      id = R.id.limitContractUpIv;
      ImageView limitContractUpIv = ViewBindings.findChildViewById(rootView, id);
      if (limitContractUpIv == null) {
        break missingId;
      }

      id = R.id.limitLevelGroup;
      Group limitLevelGroup = ViewBindings.findChildViewById(rootView, id);
      if (limitLevelGroup == null) {
        break missingId;
      }

      id = R.id.limitLevelIconIv;
      ImageView limitLevelIconIv = ViewBindings.findChildViewById(rootView, id);
      if (limitLevelIconIv == null) {
        break missingId;
      }

      id = R.id.mineAvatarIv;
      RoundedImageView mineAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarIv == null) {
        break missingId;
      }

      id = R.id.mineLevelSvga;
      SVGAImageView mineLevelSvga = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelSvga == null) {
        break missingId;
      }

      id = R.id.mineLevelTxt;
      TextView mineLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelTxt == null) {
        break missingId;
      }

      id = R.id.mineNikeTxt;
      TextView mineNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineNikeTxt == null) {
        break missingId;
      }

      id = R.id.otherAvatarIv;
      RoundedImageView otherAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarIv == null) {
        break missingId;
      }

      id = R.id.otherLevelSvga;
      SVGAImageView otherLevelSvga = ViewBindings.findChildViewById(rootView, id);
      if (otherLevelSvga == null) {
        break missingId;
      }

      id = R.id.otherLevelTxt;
      TextView otherLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherLevelTxt == null) {
        break missingId;
      }

      id = R.id.otherNikeTxt;
      TextView otherNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherNikeTxt == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast requires the bound view to
      // be a ConstraintLayout.
      return new ContractDialogRelationItemBinding((ConstraintLayout) rootView, contractBgIv,
          contractDescTxt, contractUpTxt, limitContractHideIv, limitContractUpIv, limitLevelGroup,
          limitLevelIconIv, mineAvatarIv, mineLevelSvga, mineLevelTxt, mineNikeTxt, otherAvatarIv,
          otherLevelSvga, otherLevelTxt, otherNikeTxt);
    }
    // id still holds the id whose lookup returned null. getResourceName converts it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
