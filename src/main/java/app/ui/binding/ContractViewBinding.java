/*
 * Binds a layout of fourteen required child views under a ConstraintLayout root: inflate builds
 * it, bind resolves each child by id, and the constructor stores them. The children include
 * matching mine and other groups, each with an avatar, an SVGA view and a name text, plus shared
 * description, background, level, detail and nameplate views. Every id comes from the imported R
 * class. Lookups run in field order and halt at the first missing view, which a
 * NullPointerException names.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ContractViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonNetImageView announcementLevelIcon;

  @NonNull
  public final TextView contractDesc;

  @NonNull
  public final RendaLorImageView cpContractBg;

  @NonNull
  public final ConstraintLayout cpContractDetail;

  @NonNull
  public final RendaLorImageView cpContractLevel;

  @NonNull
  public final ImageView cpLevelIcon;

  @NonNull
  public final RoundedImageView mineAvatar;

  @NonNull
  public final SVGAImageView mineLevelSvga;

  @NonNull
  public final TextView mineNikeName;

  @NonNull
  public final RoundedImageView otherAvatar;

  @NonNull
  public final SVGAImageView otherLevelSvga;

  @NonNull
  public final TextView otherNikeName;

  @NonNull
  public final TextView relationListEnter;

  /**
   * Last of the fourteen lookups, so any missing view before it stops binding before it is
   * searched.
   */
  @NonNull
  public final ImageView relationNameplate;

  /**
   * Takes the root first and then the fourteen children in field order, and bind passes them in
   * that same order, so reordering the parameters means changing that call too. Several parameters
   * share a type (four TextViews, two ImageViews, two RoundedImageViews, two SVGAImageViews, two
   * RendaLorImageViews), so swapping two of them would still compile.
   */
  public ContractViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNetImageView announcementLevelIcon, @NonNull TextView contractDesc,
      @NonNull RendaLorImageView cpContractBg, @NonNull ConstraintLayout cpContractDetail,
      @NonNull RendaLorImageView cpContractLevel, @NonNull ImageView cpLevelIcon,
      @NonNull RoundedImageView mineAvatar, @NonNull SVGAImageView mineLevelSvga,
      @NonNull TextView mineNikeName, @NonNull RoundedImageView otherAvatar,
      @NonNull SVGAImageView otherLevelSvga, @NonNull TextView otherNikeName,
      @NonNull TextView relationListEnter, @NonNull ImageView relationNameplate) {
    this.rootView = rootView;
    this.announcementLevelIcon = announcementLevelIcon;
    this.contractDesc = contractDesc;
    this.cpContractBg = cpContractBg;
    this.cpContractDetail = cpContractDetail;
    this.cpContractLevel = cpContractLevel;
    this.cpLevelIcon = cpLevelIcon;
    this.mineAvatar = mineAvatar;
    this.mineLevelSvga = mineLevelSvga;
    this.mineNikeName = mineNikeName;
    this.otherAvatar = otherAvatar;
    this.otherLevelSvga = otherLevelSvga;
    this.otherNikeName = otherNikeName;
    this.relationListEnter = relationListEnter;
    this.relationNameplate = relationNameplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached; attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contract_view_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and leaves id at the lookup that failed. For example, a missing
    // mineNikeTxt is reported after the first eight lookups succeed, and the last five ids are
    // never searched.
    missingId: {
      id = R.id.announcementLevelIconIv;
      CommonNetImageView announcementLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (announcementLevelIcon == null) {
        break missingId;
      }

      id = R.id.contractDescTxt;
      TextView contractDesc = ViewBindings.findChildViewById(rootView, id);
      if (contractDesc == null) {
        break missingId;
      }

      id = R.id.cpContractBgPag;
      RendaLorImageView cpContractBg = ViewBindings.findChildViewById(rootView, id);
      if (cpContractBg == null) {
        break missingId;
      }

      // cpContractDetailCl is itself a ConstraintLayout inside the root; the lookup searches the
      // root's descendants, so views nested below it are found as well.
      id = R.id.cpContractDetailCl;
      ConstraintLayout cpContractDetail = ViewBindings.findChildViewById(rootView, id);
      if (cpContractDetail == null) {
        break missingId;
      }

      id = R.id.cpContractLevelPag;
      RendaLorImageView cpContractLevel = ViewBindings.findChildViewById(rootView, id);
      if (cpContractLevel == null) {
        break missingId;
      }

      id = R.id.cpLevelIv;
      ImageView cpLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelIcon == null) {
        break missingId;
      }

      id = R.id.mineAvatarIv;
      RoundedImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mineLevelSvga;
      SVGAImageView mineLevelSvga = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelSvga == null) {
        break missingId;
      }

      id = R.id.mineNikeTxt;
      TextView mineNikeName = ViewBindings.findChildViewById(rootView, id);
      if (mineNikeName == null) {
        break missingId;
      }

      id = R.id.otherAvatarIv;
      RoundedImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.otherLevelSvga;
      SVGAImageView otherLevelSvga = ViewBindings.findChildViewById(rootView, id);
      if (otherLevelSvga == null) {
        break missingId;
      }

      id = R.id.otherNikeTxt;
      TextView otherNikeName = ViewBindings.findChildViewById(rootView, id);
      if (otherNikeName == null) {
        break missingId;
      }

      id = R.id.relationListEnterTxt;
      TextView relationListEnter = ViewBindings.findChildViewById(rootView, id);
      if (relationListEnter == null) {
        break missingId;
      }

      id = R.id.relationNameplateIv;
      ImageView relationNameplate = ViewBindings.findChildViewById(rootView, id);
      if (relationNameplate == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list; the root cast needs a
      // ConstraintLayout.
      return new ContractViewBinding((ConstraintLayout) rootView, announcementLevelIcon,
          contractDesc, cpContractBg, cpContractDetail, cpContractLevel, cpLevelIcon, mineAvatar,
          mineLevelSvga, mineNikeName, otherAvatar, otherLevelSvga, otherNikeName, relationListEnter,
          relationNameplate);
    }
    // getResourceName turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
