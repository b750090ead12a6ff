/*
 * Binds the views of the diy-gift dialog layout: eighteen child views looked up by id plus the
 * root, all exposed as final fields. inflate creates the layout and passes its root to bind. bind
 * walks the ids in a fixed order, stops at the first one absent and throws with its resource name;
 * otherwise it hands every reference to the constructor. The root appears twice, as rootView and
 * as root, and both hold the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogDiyGiftBinding implements ViewBinding {
  /**
   * Same object as root; getRoot and getRootLayout return this one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout csAllSeats;

  @NonNull
  public final ImageView diyGiftBgIv;

  @NonNull
  public final RecyclerView diyGiftBoxRv;

  @NonNull
  public final ConstraintLayout diyGiftCl;

  @NonNull
  public final ConstraintLayout diyGiftInfoCl;

  @NonNull
  public final ImageView diyGiftSendIv;

  @NonNull
  public final TextView emptySeatTv;

  @NonNull
  public final RecyclerView includeGiftRv;

  @NonNull
  public final TextView includeGiftTv;

  @NonNull
  public final TextView includeValueTv;

  @NonNull
  public final RecyclerView myPackageGiftRv;

  @NonNull
  public final TextView myPackageGiftTv;

  @NonNull
  public final ImageView nullHintIv;

  @NonNull
  public final TextView nullHintTv;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout, so it
   * always equals rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvSeatUsers;

  @NonNull
  public final LinearLayout seatGroup;

  /**
   * Typed only as View, so bind needs just a view with this id to exist, of any class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Stores the references in the order given, with no checks; bind passes the same cast root
   * object as both rootView and root.
   */
  public DialogDiyGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout csAllSeats, @NonNull ImageView diyGiftBgIv,
      @NonNull RecyclerView diyGiftBoxRv, @NonNull ConstraintLayout diyGiftCl,
      @NonNull ConstraintLayout diyGiftInfoCl, @NonNull ImageView diyGiftSendIv,
      @NonNull TextView emptySeatTv, @NonNull RecyclerView includeGiftRv,
      @NonNull TextView includeGiftTv, @NonNull TextView includeValueTv,
      @NonNull RecyclerView myPackageGiftRv, @NonNull TextView myPackageGiftTv,
      @NonNull ImageView nullHintIv, @NonNull TextView nullHintTv,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvSeatUsers,
      @NonNull LinearLayout seatGroup, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.csAllSeats = csAllSeats;
    this.diyGiftBgIv = diyGiftBgIv;
    this.diyGiftBoxRv = diyGiftBoxRv;
    this.diyGiftCl = diyGiftCl;
    this.diyGiftInfoCl = diyGiftInfoCl;
    this.diyGiftSendIv = diyGiftSendIv;
    this.emptySeatTv = emptySeatTv;
    this.includeGiftRv = includeGiftRv;
    this.includeGiftTv = includeGiftTv;
    this.includeValueTv = includeValueTv;
    this.myPackageGiftRv = myPackageGiftRv;
    this.myPackageGiftTv = myPackageGiftTv;
    this.nullHintIv = nullHintIv;
    this.nullHintTv = nullHintTv;
    this.root = root;
    this.rvSeatUsers = rvSeatUsers;
    this.seatGroup = seatGroup;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Same object as getRoot returns, typed as ConstraintLayout so callers need no cast.
   */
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
  public static DialogDiyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters, then adds the root
   * by hand when asked; attachToParent true requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogDiyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_diy_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so the code after the labeled block can name the missing view.
   * For example, if csAllSeats exists but diy_gift_bg_iv does not, the block is left with id
   * holding diy_gift_bg_iv and the message ends with that resource's name. Later lookups are not
   * attempted once one fails.
   */
  @NonNull
  public static DialogDiyGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.csAllSeats;
      FrameLayout csAllSeats = ViewBindings.findChildViewById(rootView, id);
      if (csAllSeats == null) {
        break missingId;
      }

      id = R.id.diy_gift_bg_iv;
      ImageView diyGiftBgIv = ViewBindings.findChildViewById(rootView, id);
      if (diyGiftBgIv == null) {
        break missingId;
      }

      id = R.id.diy_gift_box_rv;
      RecyclerView diyGiftBoxRv = ViewBindings.findChildViewById(rootView, id);
      if (diyGiftBoxRv == null) {
        break missingId;
      }

      id = R.id.diy_gift_cl;
      ConstraintLayout diyGiftCl = ViewBindings.findChildViewById(rootView, id);
      if (diyGiftCl == null) {
        break missingId;
      }

      id = R.id.diy_gift_info_cl;
      ConstraintLayout diyGiftInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (diyGiftInfoCl == null) {
        break missingId;
      }

      id = R.id.diy_gift_send_iv;
      ImageView diyGiftSendIv = ViewBindings.findChildViewById(rootView, id);
      if (diyGiftSendIv == null) {
        break missingId;
      }

      id = R.id.empty_seat_tv;
      TextView emptySeatTv = ViewBindings.findChildViewById(rootView, id);
      if (emptySeatTv == null) {
        break missingId;
      }

      id = R.id.include_gift_rv;
      RecyclerView includeGiftRv = ViewBindings.findChildViewById(rootView, id);
      if (includeGiftRv == null) {
        break missingId;
      }

      id = R.id.include_gift_tv;
      TextView includeGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (includeGiftTv == null) {
        break missingId;
      }

      id = R.id.include_value_tv;
      TextView includeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (includeValueTv == null) {
        break missingId;
      }

      id = R.id.my_package_gift_rv;
      RecyclerView myPackageGiftRv = ViewBindings.findChildViewById(rootView, id);
      if (myPackageGiftRv == null) {
        break missingId;
      }

      id = R.id.my_package_gift_tv;
      TextView myPackageGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (myPackageGiftTv == null) {
        break missingId;
      }

      id = R.id.null_hint_iv;
      ImageView nullHintIv = ViewBindings.findChildViewById(rootView, id);
      if (nullHintIv == null) {
        break missingId;
      }

      id = R.id.null_hint_tv;
      TextView nullHintTv = ViewBindings.findChildViewById(rootView, id);
      if (nullHintTv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the fourteen lookups above succeed; a missing view before this point is reported
      // first, as NullPointerException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_seat_users;
      RecyclerView rvSeatUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatUsers == null) {
        break missingId;
      }

      id = R.id.seat_group;
      LinearLayout seatGroup = ViewBindings.findChildViewById(rootView, id);
      if (seatGroup == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast again here, and the same object goes into both rootView and root.
      return new DialogDiyGiftBinding((ConstraintLayout) rootView, csAllSeats, diyGiftBgIv,
          diyGiftBoxRv, diyGiftCl, diyGiftInfoCl, diyGiftSendIv, emptySeatTv, includeGiftRv,
          includeGiftTv, includeValueTv, myPackageGiftRv, myPackageGiftTv, nullHintIv, nullHintTv,
          root, rvSeatUsers, seatGroup, view, view2);
    }
    // Reached only through a break, with id still holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
