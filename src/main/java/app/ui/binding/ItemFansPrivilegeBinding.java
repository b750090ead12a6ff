/*
 * Binds the item_fans_privilege layout: a ConstraintLayout root with two text views and a
 * NetImageView, all found by ID. inflate creates the tree and passes it to bind. bind checks
 * gift_hint, gift_name_tv and gift_view in that order, returning a holder only when all three are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemFansPrivilegeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView giftHint;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final NetImageView giftView;

  public ItemFansPrivilegeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftHint,
      @NonNull TextView giftNameTv, @NonNull NetImageView giftView) {
    this.rootView = rootView;
    this.giftHint = giftHint;
    this.giftNameTv = giftNameTv;
    this.giftView = giftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. The later addView runs only for attachToParent true, so
    // a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.item_fans_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansPrivilegeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.gift_hint;
      TextView giftHint = ViewBindings.findChildViewById(rootView, id);
      if (giftHint == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      TextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_view;
      NetImageView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemFansPrivilegeBinding((ConstraintLayout) rootView, giftHint, giftNameTv,
          giftView);
    }
    // Converts the failing ID to its full resource name for the message. If gift_hint is missing,
    // the later two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
