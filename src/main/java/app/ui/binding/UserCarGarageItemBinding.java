/*
 * Binds the item_user_car_garage layout: a ConstraintLayout root with a rarity image, an SVGA
 * animation view, name, wear and expire texts, and a nested ConstraintLayout. inflate creates the
 * row and calls bind. bind looks up the six children in order and throws on the first one absent,
 * naming its id; otherwise it builds the binding with the root cast to ConstraintLayout.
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

/**
 * Binding 类，用于访问布局文件中的视图。
 */
public final class UserCarGarageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRarity;

  /**
   * bind only verifies that this SVGAImageView exists and casts it, leaving loading and playback
   * to callers.
   */
  @NonNull
  public final SVGAImageView svgaCar;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWear;

  /**
   * Found among the root's children by findChildViewById, so it is a separate nested
   * ConstraintLayout, not rootView.
   */
  @NonNull
  public final ConstraintLayout vgItemCarGarage;

  public UserCarGarageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRarity,
      @NonNull SVGAImageView svgaCar, @NonNull TextView tvExpire, @NonNull TextView tvName,
      @NonNull TextView tvWear, @NonNull ConstraintLayout vgItemCarGarage) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCarGarageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCarGarageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so parent only supplies layout parameters; the add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_car_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCarGarageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: a layout missing both iv_rarity and tv_name reports iv_rarity.
      id = R.id.iv_rarity;
      ImageView ivRarity = ViewBindings.findChildViewById(rootView, id);
      if (ivRarity == null) {
        break missingId;
      }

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

      id = R.id.vg_item_car_garage;
      ConstraintLayout vgItemCarGarage = ViewBindings.findChildViewById(rootView, id);
      if (vgItemCarGarage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new UserCarGarageItemBinding((ConstraintLayout) rootView, ivRarity, svgaCar, tvExpire,
          tvName, tvWear, vgItemCarGarage);
    }
    // id still holds the failed lookup's id here, which getResourceName turns into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
