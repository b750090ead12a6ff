/*
 * Binds the views of one prop gift item laid out in a ConstraintLayout, including a NetImageView,
 * a RoundedImageView and a plain View. The inflate overloads build the tree and delegate to bind.
 * bind finds seven child views by id in order and throws on the first one that is absent. The
 * constructor only stores what bind found.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SudPropGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView propBgIv;

  @NonNull
  public final TextView propDescTxt;

  @NonNull
  public final ImageView propDiamondIconIv;

  @NonNull
  public final NetImageView propIconIv;

  @NonNull
  public final TextView propNameTxt;

  @NonNull
  public final TextView propPriceTxt;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View propSelectedBorderView;

  public SudPropGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView propBgIv, @NonNull TextView propDescTxt,
      @NonNull ImageView propDiamondIconIv, @NonNull NetImageView propIconIv,
      @NonNull TextView propNameTxt, @NonNull TextView propPriceTxt,
      @NonNull View propSelectedBorderView) {
    this.rootView = rootView;
    this.propBgIv = propBgIv;
    this.propDescTxt = propDescTxt;
    this.propDiamondIconIv = propDiamondIconIv;
    this.propIconIv = propIconIv;
    this.propNameTxt = propNameTxt;
    this.propPriceTxt = propPriceTxt;
    this.propSelectedBorderView = propSelectedBorderView;
  }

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
  public static SudPropGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudPropGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the item root, not parent. Attaching is done by
    // hand just after and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sud_dialog_prop_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudPropGiftItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A lookup that fails breaks out with id still set to it. For example, with propBgIv,
    // propDescTxt and propDiamondIconIv present but propIconIv absent, the exception names
    // propIconIv and the later views are never searched.
    missingId: {
      id = R.id.propBgIv;
      RoundedImageView propBgIv = ViewBindings.findChildViewById(rootView, id);
      if (propBgIv == null) {
        break missingId;
      }

      id = R.id.propDescTxt;
      TextView propDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (propDescTxt == null) {
        break missingId;
      }

      id = R.id.propDiamondIconIv;
      ImageView propDiamondIconIv = ViewBindings.findChildViewById(rootView, id);
      if (propDiamondIconIv == null) {
        break missingId;
      }

      id = R.id.propIconIv;
      // The found view is cast to NetImageView on assignment, so a different view class under this
      // id throws ClassCastException instead of the missing-view exception.
      NetImageView propIconIv = ViewBindings.findChildViewById(rootView, id);
      if (propIconIv == null) {
        break missingId;
      }

      id = R.id.propNameTxt;
      TextView propNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (propNameTxt == null) {
        break missingId;
      }

      id = R.id.propPriceTxt;
      TextView propPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (propPriceTxt == null) {
        break missingId;
      }

      id = R.id.propSelectedBorderView;
      View propSelectedBorderView = ViewBindings.findChildViewById(rootView, id);
      if (propSelectedBorderView == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new SudPropGiftItemBinding((ConstraintLayout) rootView, propBgIv, propDescTxt,
          propDiamondIconIv, propIconIv, propNameTxt, propPriceTxt, propSelectedBorderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
