/*
 * Wraps the auction role selection dialog layout in typed references to its root ConstraintLayout
 * and three text views. Both inflate overloads funnel into bind, which finds each child by id and
 * builds the instance. A caller with an already inflated view can call bind directly. The fields
 * are final and set once, so a binding always points at the view tree it was built from.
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

import cn.lannenia.sweet.R;

public final class AuctionRoleSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView auctionRoleSelectLeftTxt;

  @NonNull
  public final TextView auctionRoleSelectRightTxt;

  @NonNull
  public final TextView auctionRoleSelectTitleTxt;

  @NonNull
  public static AuctionRoleSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionRoleSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root
    // without adding it. The add is done by hand below. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.auction_role_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public AuctionRoleSelectDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView auctionRoleSelectLeftTxt, @NonNull TextView auctionRoleSelectRightTxt,
      @NonNull TextView auctionRoleSelectTitleTxt) {
    this.rootLayout = rootLayout;
    this.auctionRoleSelectLeftTxt = auctionRoleSelectLeftTxt;
    this.auctionRoleSelectRightTxt = auctionRoleSelectRightTxt;
    this.auctionRoleSelectTitleTxt = auctionRoleSelectTitleTxt;
  }

  @NonNull
  public static AuctionRoleSelectDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left at the first child that is not found, so id still holds that
    // child's id. Only when all three lookups succeed does the method return from inside the
    // block.
    missingId: {
      id = R.id.auctionRoleSelectLeftTxt;
      TextView auctionRoleSelectLeftTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionRoleSelectLeftTxt == null) {
        break missingId;
      }

      id = R.id.auctionRoleSelectRightTxt;
      TextView auctionRoleSelectRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionRoleSelectRightTxt == null) {
        break missingId;
      }

      id = R.id.auctionRoleSelectTitleTxt;
      TextView auctionRoleSelectTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionRoleSelectTitleTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new AuctionRoleSelectDialogBinding((ConstraintLayout) rootView,
          auctionRoleSelectLeftTxt, auctionRoleSelectRightTxt, auctionRoleSelectTitleTxt);
    }
    // getResourceName turns the failing id into its full name, in the form package:id/entry, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
}
