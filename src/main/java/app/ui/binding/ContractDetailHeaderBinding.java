/*
 * Wraps the contract_detail_header_view layout, exposing its ConstraintLayout root and fifteen
 * child views. These form left and right sets of five views each (a RoundedImageView, an
 * SVGAImageView, two text views and one more image view), plus five views shared between them.
 * inflate builds the tree and hands it to bind. bind resolves every child by id in a fixed order
 * and throws, naming the first one absent, so any binding it returns has all sixteen fields set.
 * getRoot and getRootLayout return the same root object.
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
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ContractDetailHeaderBinding implements ViewBinding {
  /**
   * The same object bind received as its root view, cast to ConstraintLayout; getRoot returns it
   * typed as a plain View.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView centerContractLevelIv;

  @NonNull
  public final ImageView contractTimeBgIv;

  /**
   * contractTimeDateTxt and contractTimeTxt are typed TypeFontTextView, so the layout must declare
   * that class for both ids or bind fails with ClassCastException when assigning them.
   */
  @NonNull
  public final TypeFontTextView contractTimeDateTxt;

  @NonNull
  public final TypeFontTextView contractTimeTxt;

  @NonNull
  public final ImageView contractTypeIconIv;

  @NonNull
  public final ImageView leftAvatarAddressIv;

  @NonNull
  public final RoundedImageView leftAvatarIv;

  @NonNull
  public final SVGAImageView leftContractSvga;

  @NonNull
  public final TextView leftLoveNikeNameTxt;

  @NonNull
  public final TextView leftNameTxt;

  @NonNull
  public final ImageView rightAvatarAddressIv;

  @NonNull
  public final RoundedImageView rightAvatarIv;

  @NonNull
  public final SVGAImageView rightContractSvga;

  @NonNull
  public final TextView rightLoveNikeNameTxt;

  @NonNull
  public final TextView rightNameTxt;

  @NonNull
  public static ContractDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so layout params come from it, but never attached here; attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.contract_detail_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameters are positional and several share a type: five ImageViews and four TextViews.
   * Swapping two of the same type compiles but wires a field to the wrong view, so keep the order
   * matching the field list, as bind does.
   */
  public ContractDetailHeaderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView centerContractLevelIv, @NonNull ImageView contractTimeBgIv,
      @NonNull TypeFontTextView contractTimeDateTxt, @NonNull TypeFontTextView contractTimeTxt,
      @NonNull ImageView contractTypeIconIv, @NonNull ImageView leftAvatarAddressIv,
      @NonNull RoundedImageView leftAvatarIv, @NonNull SVGAImageView leftContractSvga,
      @NonNull TextView leftLoveNikeNameTxt, @NonNull TextView leftNameTxt,
      @NonNull ImageView rightAvatarAddressIv, @NonNull RoundedImageView rightAvatarIv,
      @NonNull SVGAImageView rightContractSvga, @NonNull TextView rightLoveNikeNameTxt,
      @NonNull TextView rightNameTxt) {
    this.rootLayout = rootLayout;
    this.centerContractLevelIv = centerContractLevelIv;
    this.contractTimeBgIv = contractTimeBgIv;
    this.contractTimeDateTxt = contractTimeDateTxt;
    this.contractTimeTxt = contractTimeTxt;
    this.contractTypeIconIv = contractTypeIconIv;
    this.leftAvatarAddressIv = leftAvatarAddressIv;
    this.leftAvatarIv = leftAvatarIv;
    this.leftContractSvga = leftContractSvga;
    this.leftLoveNikeNameTxt = leftLoveNikeNameTxt;
    this.leftNameTxt = leftNameTxt;
    this.rightAvatarAddressIv = rightAvatarAddressIv;
    this.rightAvatarIv = rightAvatarIv;
    this.rightContractSvga = rightContractSvga;
    this.rightLoveNikeNameTxt = rightLoveNikeNameTxt;
    this.rightNameTxt = rightNameTxt;
  }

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
  public static ContractDetailHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Fifteen lookups run in the order of the fields, and each null result breaks to the throw
    // with id still naming that lookup. For example, a layout lacking only rightNameTxt passes the
    // first fourteen checks and reports rightNameTxt.
    missingId: {
      id = R.id.centerContractLevelIv;;
      ImageView centerContractLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (centerContractLevelIv == null) {
        break missingId;
      }

      id = R.id.contractTimeBgIv;;
      ImageView contractTimeBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contractTimeBgIv == null) {
        break missingId;
      }

      id = R.id.contractTimeDateTxt;;
      TypeFontTextView contractTimeDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractTimeDateTxt == null) {
        break missingId;
      }

      id = R.id.contractTimeTxt;;
      TypeFontTextView contractTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractTimeTxt == null) {
        break missingId;
      }

      id = R.id.contractTypeIconIv;;
      ImageView contractTypeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (contractTypeIconIv == null) {
        break missingId;
      }

      id = R.id.leftAvatarAddressIv;;
      ImageView leftAvatarAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarAddressIv == null) {
        break missingId;
      }

      id = R.id.leftAvatarIv;;
      RoundedImageView leftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.leftContractSvga;;
      // A view with this id that is not an SVGAImageView fails the assignment with
      // ClassCastException instead of reaching the missing-view exception.
      SVGAImageView leftContractSvga = ViewBindings.findChildViewById(rootView, id);
      if (leftContractSvga == null) {
        break missingId;
      }

      id = R.id.leftLoveNikeNameTxt;;
      TextView leftLoveNikeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftLoveNikeNameTxt == null) {
        break missingId;
      }

      id = R.id.leftNameTxt;;
      TextView leftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftNameTxt == null) {
        break missingId;
      }

      id = R.id.rightAvatarAddressIv;;
      ImageView rightAvatarAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarAddressIv == null) {
        break missingId;
      }

      id = R.id.rightAvatarIv;;
      RoundedImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.rightContractSvga;;
      SVGAImageView rightContractSvga = ViewBindings.findChildViewById(rootView, id);
      if (rightContractSvga == null) {
        break missingId;
      }

      id = R.id.rightLoveNikeNameTxt;;
      TextView rightLoveNikeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightLoveNikeNameTxt == null) {
        break missingId;
      }

      id = R.id.rightNameTxt;;
      TextView rightNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightNameTxt == null) {
        break missingId;
      }

      // Reached only after all fifteen children are found. The root cast happens here, so a root
      // other than a ConstraintLayout throws ClassCastException.
      return new ContractDetailHeaderBinding((ConstraintLayout) rootView, centerContractLevelIv,
          contractTimeBgIv, contractTimeDateTxt, contractTimeTxt, contractTypeIconIv,
          leftAvatarAddressIv, leftAvatarIv, leftContractSvga, leftLoveNikeNameTxt, leftNameTxt,
          rightAvatarAddressIv, rightAvatarIv, rightContractSvga, rightLoveNikeNameTxt,
          rightNameTxt);
    }
    // Runs only on a break from the block above. getResourceName resolves the numeric id to its
    // full resource name for the message, and throws Resources.NotFoundException if the id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
