/*
 * Gives typed access to the required views of the item_union_guide_recommend_list layout: avatar,
 * name, description and member-count text, a join image, a tag image inside a tag row, and a
 * RendaLorImageView. The inflate methods build the tree and pass its root to bind. bind casts the
 * root first, then looks up eight children in order, throwing with the resource name of the first
 * one it cannot find. The root ConstraintLayout is held twice, as rootLayout and innerLayout.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class UnionGuideRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Same instance as rootLayout, not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final RoundedImageView unionAvatarIv;

  @NonNull
  public final TextView unionDescTv;

  @NonNull
  public final ImageView unionGuideJoinIv;

  @NonNull
  public final TextView unionNameTv;

  @NonNull
  public final RendaLorImageView unionPetPagView;

  @NonNull
  public final RoundedImageView unionTagIv;

  @NonNull
  public final LinearLayout unionTagLl;

  @NonNull
  public final TextView unionUserNumTv;

  public UnionGuideRecommendBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout innerLayout, @NonNull RoundedImageView unionAvatarIv,
      @NonNull TextView unionDescTv, @NonNull ImageView unionGuideJoinIv,
      @NonNull TextView unionNameTv, @NonNull RendaLorImageView unionPetPagView,
      @NonNull RoundedImageView unionTagIv, @NonNull LinearLayout unionTagLl,
      @NonNull TextView unionUserNumTv) {
    this.rootLayout = rootLayout;
    this.innerLayout = innerLayout;
    this.unionAvatarIv = unionAvatarIv;
    this.unionDescTv = unionDescTv;
    this.unionGuideJoinIv = unionGuideJoinIv;
    this.unionNameTv = unionNameTv;
    this.unionPetPagView = unionPetPagView;
    this.unionTagIv = unionTagIv;
    this.unionTagLl = unionTagLl;
    this.unionUserNumTv = unionUserNumTv;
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
  public static UnionGuideRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionGuideRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build fitting layout params, since attachToRoot is false;
    // addView attaches the view when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_union_guide_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches below rootView and never matches
   * rootView itself. Typed locals make a child of the wrong class throw ClassCastException rather
   * than take the missing-view path.
   */
  @NonNull
  public static UnionGuideRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException at once, before a missing child could cause the NullPointerException
      // below.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.union_avatar_iv;
      RoundedImageView unionAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (unionAvatarIv == null) {
        break missingId;
      }

      id = R.id.union_desc_tv;
      TextView unionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (unionDescTv == null) {
        break missingId;
      }

      id = R.id.unionGuideJoinIv;
      ImageView unionGuideJoinIv = ViewBindings.findChildViewById(rootView, id);
      if (unionGuideJoinIv == null) {
        break missingId;
      }

      id = R.id.union_name_tv;
      TextView unionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unionNameTv == null) {
        break missingId;
      }

      id = R.id.unionPetPagView;
      RendaLorImageView unionPetPagView = ViewBindings.findChildViewById(rootView, id);
      if (unionPetPagView == null) {
        break missingId;
      }

      id = R.id.union_tag_iv;
      RoundedImageView unionTagIv = ViewBindings.findChildViewById(rootView, id);
      if (unionTagIv == null) {
        break missingId;
      }

      id = R.id.union_tag_ll;
      LinearLayout unionTagLl = ViewBindings.findChildViewById(rootView, id);
      if (unionTagLl == null) {
        break missingId;
      }

      id = R.id.union_user_num_tv;
      TextView unionUserNumTv = ViewBindings.findChildViewById(rootView, id);
      if (unionUserNumTv == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout, giving the same object as innerLayout.
      return new UnionGuideRecommendBinding((ConstraintLayout) rootView, innerLayout,
          unionAvatarIv, unionDescTv, unionGuideJoinIv, unionNameTv, unionPetPagView, unionTagIv,
          unionTagLl, unionUserNumTv);
    }
    // Example: if union_tag_iv is missing, id holds that id, the message ends with its
    // package:id/union_tag_iv name, and the union_tag_ll and union_user_num_tv lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
