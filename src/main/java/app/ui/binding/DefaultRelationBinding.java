/*
 * Binds the default relation layout: a ConstraintLayout root with ten required views. Matching
 * pairs of avatar, level-animation and name views stand for the current user and the other party,
 * alongside contract background, description, icon and nameplate views. inflate builds the tree
 * and hands the root to bind. bind looks each view up in order and either constructs the binding
 * or throws with the first missing id's resource name.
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
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class DefaultRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RendaLorImageView contractBgPag;

  @NonNull
  public final TextView contractDescTxt;

  @NonNull
  public final ImageView contractIconIv;

  /**
   * mineAvatarIv and otherAvatarIv share one type, as do the two SVGAImageView fields and the two
   * name TextViews. Only the id lookup in bind decides which is which.
   */
  @NonNull
  public final RoundedImageView mineAvatarIv;

  @NonNull
  public final SVGAImageView mineLevelSvga;

  @NonNull
  public final TextView mineNikeTxt;

  @NonNull
  public final RoundedImageView otherAvatarIv;

  @NonNull
  public final SVGAImageView otherLevelSvga;

  @NonNull
  public final TextView otherNikeTxt;

  @NonNull
  public final ImageView relationNameplateIv;

  /**
   * Adjacent parameters of the same type, such as mineAvatarIv and otherAvatarIv, can be swapped
   * without a compile error. The constructor only stores what it is given.
   */
  public DefaultRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RendaLorImageView contractBgPag, @NonNull TextView contractDescTxt,
      @NonNull ImageView contractIconIv, @NonNull RoundedImageView mineAvatarIv,
      @NonNull SVGAImageView mineLevelSvga, @NonNull TextView mineNikeTxt,
      @NonNull RoundedImageView otherAvatarIv, @NonNull SVGAImageView otherLevelSvga,
      @NonNull TextView otherNikeTxt, @NonNull ImageView relationNameplateIv) {
    this.rootView = rootView;
    this.contractBgPag = contractBgPag;
    this.contractDescTxt = contractDescTxt;
    this.contractIconIv = contractIconIv;
    this.mineAvatarIv = mineAvatarIv;
    this.mineLevelSvga = mineLevelSvga;
    this.mineNikeTxt = mineNikeTxt;
    this.otherAvatarIv = otherAvatarIv;
    this.otherLevelSvga = otherLevelSvga;
    this.otherNikeTxt = otherNikeTxt;
    this.relationNameplateIv = relationNameplateIv;
  }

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
  public static DefaultRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.contract_view_default_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultRelationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order and stop at the first null. If
      // mineLevelSvga is missing, id still holds mineLevelSvga when the block is left, and the
      // later five lookups never run.
      id = R.id.contractBgPag;
      // The result is cast to RendaLorImageView at this assignment. A view with this id but a
      // different class throws ClassCastException here, not the missing-view exception.
      RendaLorImageView contractBgPag = ViewBindings.findChildViewById(rootView, id);
      if (contractBgPag == null) {
        break missingId;
      }

      id = R.id.contractDescTxt;
      TextView contractDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractDescTxt == null) {
        break missingId;
      }

      id = R.id.contractIconIv;
      ImageView contractIconIv = ViewBindings.findChildViewById(rootView, id);
      if (contractIconIv == null) {
        break missingId;
      }

      id = R.id.mineAvatarIv;
      RoundedImageView mineAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarIv == null) {
        break missingId;
      }

      id = R.id.mineLevelSvga;
      // Resolves to an SVGAImageView by the same generic cast as the other lookups, so the layout
      // must declare that class or a subclass under this id.
      SVGAImageView mineLevelSvga = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelSvga == null) {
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

      id = R.id.otherNikeTxt;
      TextView otherNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherNikeTxt == null) {
        break missingId;
      }

      id = R.id.relationNameplateIv;
      ImageView relationNameplateIv = ViewBindings.findChildViewById(rootView, id);
      if (relationNameplateIv == null) {
        break missingId;
      }

      // Each argument must line up with its same-typed parameter, or the mine and other views
      // trade places without any error.
      return new DefaultRelationBinding((ConstraintLayout) rootView, contractBgPag,
          contractDescTxt, contractIconIv, mineAvatarIv, mineLevelSvga, mineNikeTxt, otherAvatarIv,
          otherLevelSvga, otherNikeTxt, relationNameplateIv);
    }
    // Only the first missing id is reported. The message joins the fixed prefix with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
