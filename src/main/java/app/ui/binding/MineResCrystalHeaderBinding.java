/*
 * Wraps a header layout that is inflated straight into a caller's container and exposes its one
 * back image. inflate attaches the layout's views to the given parent and then binds against that
 * same parent, so the binding's root is the container itself rather than a new view, while bind
 * works on any view that already contains the image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class MineResCrystalHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView crystalBackImage;

  public MineResCrystalHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatImageView crystalBackImage) {
    this.rootView = rootView;
    this.crystalBackImage = crystalBackImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineResCrystalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs before any inflating, so a null parent fails without touching the inflater
    // or the layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_mine_res_crystal_header, parent);
    // The two-argument inflate attaches the new views to parent, so bind must search the parent's
    // children for the image.
    return bind(parent);
  }

  @NonNull
  public static MineResCrystalHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = cn.lannenia.sweet.R.id.aci_mine_res_crystal_back;
      AppCompatImageView crystalBackImage = ViewBindings.findChildViewById(rootView, id);
      if (crystalBackImage == null) {
        break missingId;
      }

      return new MineResCrystalHeaderBinding(rootView, crystalBackImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
