/*
 * Binds the item_gift_wall_profile layout, pairing its ConstraintLayout root with one NetImageView
 * found by ID. inflate builds the tree and hands it to bind, which throws with the resource name
 * when gift_icon_iv is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemPrinoLiaProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView giftIconIv;

  public ItemPrinoLiaProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView giftIconIv) {
    this.rootView = rootView;
    this.giftIconIv = giftIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinoLiaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinoLiaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is item_gift_wall_profile. Attaching happens only through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_wall_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinoLiaProfileBinding bind(@NonNull View rootView) {
    int id;
    // If the single lookup fails, the break exits with id still set to gift_icon_iv, and the code
    // after the block reports that name.
    missingId: {
      id = R.id.gift_icon_iv;
      NetImageView giftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIv == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new ItemPrinoLiaProfileBinding((ConstraintLayout) rootView, giftIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
