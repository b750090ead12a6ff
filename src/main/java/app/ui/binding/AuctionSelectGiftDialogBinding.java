/*
 * Holds typed references to fourteen child views of one layout plus its ConstraintLayout root, so
 * callers reach each view through a final field instead of repeated lookups. Callers get an
 * instance from inflate, which builds the view tree and hands its root to bind, or they call bind
 * directly on a tree inflated elsewhere. bind resolves each child by id and passes all of them to
 * the constructor. If any child is absent, bind throws rather than return a partial binding. A
 * binding stays tied to the one view tree it was built from, since every field is set once in the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AuctionSelectGiftDialogBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to this type, so a layout
   * whose top element is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout auctionSelectGiftBalanceLl;

  @NonNull
  public final TextView auctionSelectGiftBalanceTxt;

  @NonNull
  public final ConstraintLayout auctionSelectGiftBottomCl;

  @NonNull
  public final View auctionSelectGiftBottomLineView;

  @NonNull
  public final ImageView auctionSelectGiftCloseIv;

  @NonNull
  public final TextView auctionSelectGiftConfirmTxt;

  @NonNull
  public final ImageView auctionSelectGiftDecorationIv;

  @NonNull
  public final TextView auctionSelectGiftDescTxt;

  @NonNull
  public final LinearLayout auctionSelectGiftOtherLl;

  @NonNull
  public final TextView auctionSelectGiftOtherTxt;

  @NonNull
  public final TextView auctionSelectGiftRechargeTxt;

  /**
   * Only the view itself is bound here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView auctionSelectGiftRv;

  @NonNull
  public final View auctionSelectGiftTitleLineView;

  @NonNull
  public final TextView auctionSelectGiftTitleTxt;

  /**
   * Stores the views exactly as given, without checks. bind is the path that ensures none is null,
   * so direct callers must supply real views themselves.
   */
  public AuctionSelectGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout auctionSelectGiftBalanceLl,
      @NonNull TextView auctionSelectGiftBalanceTxt,
      @NonNull ConstraintLayout auctionSelectGiftBottomCl,
      @NonNull View auctionSelectGiftBottomLineView,
      @NonNull ImageView auctionSelectGiftCloseIv, @NonNull TextView auctionSelectGiftConfirmTxt,
      @NonNull ImageView auctionSelectGiftDecorationIv, @NonNull TextView auctionSelectGiftDescTxt,
      @NonNull LinearLayout auctionSelectGiftOtherLl,
      @NonNull TextView auctionSelectGiftOtherTxt, @NonNull TextView auctionSelectGiftRechargeTxt,
      @NonNull RecyclerView auctionSelectGiftRv,
      @NonNull View auctionSelectGiftTitleLineView,
      @NonNull TextView auctionSelectGiftTitleTxt) {
    this.rootView = rootView;
    this.auctionSelectGiftBalanceLl = auctionSelectGiftBalanceLl;
    this.auctionSelectGiftBalanceTxt = auctionSelectGiftBalanceTxt;
    this.auctionSelectGiftBottomCl = auctionSelectGiftBottomCl;
    this.auctionSelectGiftBottomLineView = auctionSelectGiftBottomLineView;
    this.auctionSelectGiftCloseIv = auctionSelectGiftCloseIv;
    this.auctionSelectGiftConfirmTxt = auctionSelectGiftConfirmTxt;
    this.auctionSelectGiftDecorationIv = auctionSelectGiftDecorationIv;
    this.auctionSelectGiftDescTxt = auctionSelectGiftDescTxt;
    this.auctionSelectGiftOtherLl = auctionSelectGiftOtherLl;
    this.auctionSelectGiftOtherTxt = auctionSelectGiftOtherTxt;
    this.auctionSelectGiftRechargeTxt = auctionSelectGiftRechargeTxt;
    this.auctionSelectGiftRv = auctionSelectGiftRv;
    this.auctionSelectGiftTitleLineView = auctionSelectGiftTitleLineView;
    this.auctionSelectGiftTitleTxt = auctionSelectGiftTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams from the root's layout attributes, so
   * they take effect only once the view is added to a container.
   */
  @NonNull
  public static AuctionSelectGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionSelectGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's LayoutParams from
    // that parent while leaving attachment to the step below. The returned view is therefore
    // always the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.auction_select_gift_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionSelectGiftDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is written just before each lookup, so when a break leaves the block it still holds the
    // id of the view that was not found. Lookups run in field order: with both
    // auctionSelectGiftBottomCl and auctionSelectGiftRechargeTxt absent, id holds the BottomCl id
    // at the break, and only that view is reported.
    missingId: {
      id = R.id.auctionSelectGiftBalanceLl;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view matches. The assignment casts the match to the declared
      // type, so a view of another class throws ClassCastException.
      LinearLayout auctionSelectGiftBalanceLl = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftBalanceLl == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftBalanceTxt;
      TextView auctionSelectGiftBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftBalanceTxt == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftBottomCl;
      ConstraintLayout auctionSelectGiftBottomCl = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftBottomCl == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftBottomLineView;
      View auctionSelectGiftBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftBottomLineView == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftCloseIv;
      ImageView auctionSelectGiftCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftCloseIv == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftConfirmTxt;
      TextView auctionSelectGiftConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftConfirmTxt == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftDecorationIv;
      ImageView auctionSelectGiftDecorationIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftDecorationIv == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftDescTxt;
      TextView auctionSelectGiftDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftDescTxt == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftOtherLl;
      LinearLayout auctionSelectGiftOtherLl = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftOtherLl == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftOtherTxt;
      TextView auctionSelectGiftOtherTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftOtherTxt == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftRechargeTxt;
      TextView auctionSelectGiftRechargeTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftRechargeTxt == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftRv;
      RecyclerView auctionSelectGiftRv = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftRv == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftTitleLineView;
      View auctionSelectGiftTitleLineView = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftTitleLineView == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftTitleTxt;
      TextView auctionSelectGiftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftTitleTxt == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view, so every field of the new binding is
      // non-null.
      return new AuctionSelectGiftDialogBinding((ConstraintLayout) rootView,
          auctionSelectGiftBalanceLl, auctionSelectGiftBalanceTxt, auctionSelectGiftBottomCl,
          auctionSelectGiftBottomLineView, auctionSelectGiftCloseIv, auctionSelectGiftConfirmTxt,
          auctionSelectGiftDecorationIv, auctionSelectGiftDescTxt, auctionSelectGiftOtherLl,
          auctionSelectGiftOtherTxt, auctionSelectGiftRechargeTxt, auctionSelectGiftRv,
          auctionSelectGiftTitleLineView, auctionSelectGiftTitleTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
