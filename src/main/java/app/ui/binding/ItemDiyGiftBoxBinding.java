/*
 * Binds the item_diy_gift_box layout into its ConstraintLayout root plus five child views found by
 * ID. bind looks the children up in field order and stops at the first missing one, throwing with
 * its resource name. On success, inflate and bind return a holder whose fields are all non-null.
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

public final class ItemDiyGiftBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconSelectIv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView nameTv;

  /**
   * Found by ID under rootView rather than taken from it, so it is a separate view from the
   * layout's own root.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  public ItemDiyGiftBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView iconSelectIv, @NonNull ImageView ivIcon, @NonNull TextView nameTv,
      @NonNull ConstraintLayout rootCl) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconSelectIv = iconSelectIv;
    this.ivIcon = ivIcon;
    this.nameTv = nameTv;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyGiftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyGiftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. The root is added by hand when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_diy_gift_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyGiftBoxBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_select_iv;
      ImageView iconSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectIv == null) {
        break missingId;
      }

      // This ID comes from cn.dorlalin.rtc.R rather than the app's R, so the layout must use that
      // resource for the lookup to succeed.
      id = cn.dorlalin.rtc.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.root_cl;
      ConstraintLayout rootCl = ViewBindings.findChildViewById(rootView, id);
      if (rootCl == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type, even when all five children exist.
      return new ItemDiyGiftBoxBinding((ConstraintLayout) rootView, descTv, iconSelectIv, ivIcon,
          nameTv, rootCl);
    }
    // Only the first failure is reported. For example, if name_tv and root_cl are both absent, the
    // message names name_tv, since it is checked before root_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
