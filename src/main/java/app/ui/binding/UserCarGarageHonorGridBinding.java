/*
 * Binds a grid item layout: an ImageView, an SVGAImageView, three TextViews and an inner
 * ConstraintLayout under a root ConstraintLayout. inflate loads item_user_car_garage_honor_grid
 * and passes the root to bind. bind finds each child by id in declaration order, casts the root,
 * and throws an exception naming the first id that has no view.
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

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class UserCarGarageHonorGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRarity;

  /**
   * Typed as the SVGA player's SVGAImageView, so the layout must declare that class under
   * svga_car.
   */
  @NonNull
  public final SVGAImageView svgaCar;

  /**
   * 过期
   */
  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWear;

  /**
   * This ConstraintLayout is found by lookup as a child view. rootView, by contrast, is the cast
   * root.
   */
  @NonNull
  public final ConstraintLayout vgItemCarGarage;

  public UserCarGarageHonorGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRarity, @NonNull SVGAImageView svgaCar, @NonNull TextView tvExpire,
      @NonNull TextView tvName, @NonNull TextView tvWear,
      @NonNull ConstraintLayout vgItemCarGarage) {
    this.rootView = rootView;
    this.ivRarity = ivRarity;
    this.svgaCar = svgaCar;
    this.tvExpire = tvExpire;
    this.tvName = tvName;
    this.tvWear = tvWear;
    this.vgItemCarGarage = vgItemCarGarage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static UserCarGarageHonorGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCarGarageHonorGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds params from parent without attaching. A true attachToParent then calls
    // addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_user_car_garage_honor_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCarGarageHonorGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id pointing at the missing view.
      id = R.id.iv_rarity;
      ImageView ivRarity = ViewBindings.findChildViewById(rootView, id);
      if (ivRarity == null) {
        break missingId;
      }

      // If the view under svga_car is a plain ImageView rather than an SVGAImageView, this
      // assignment throws ClassCastException instead of the missing-id error.
      id = R.id.svga_car;
      SVGAImageView svgaCar = ViewBindings.findChildViewById(rootView, id);
      if (svgaCar == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      // The final lookup. Its absence is reported only when all five earlier children exist.
      id = R.id.vg_item_car_garage;
      ConstraintLayout vgItemCarGarage = ViewBindings.findChildViewById(rootView, id);
      if (vgItemCarGarage == null) {
        break missingId;
      }

      // All six lookups succeeded, and only now is the root cast to ConstraintLayout.
      return new UserCarGarageHonorGridBinding((ConstraintLayout) rootView, ivRarity, svgaCar,
          tvExpire, tvName, tvWear, vgItemCarGarage);
    }
    // For example, when only tv_wear is absent, id is R.id.tv_wear and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
