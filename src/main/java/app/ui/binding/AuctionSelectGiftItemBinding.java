/*
 * Wraps the auction_select_gift_item layout in typed, final view references. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id and either returns a
 * complete binding or throws NullPointerException naming the first id it could not find. The two
 * ImageViews and two TextViews are found below the root, while auctionSelectGiftRootLayout is the
 * root itself, cast, so it and rootView are one object. The root must be a ConstraintLayout, or
 * the casts in bind fail.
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

/**
 * The constructor checks nothing, so code that calls it directly instead of going through bind
 * must supply non-null views itself.
 */
public final class AuctionSelectGiftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView auctionSelectGiftBaseIv;

  @NonNull
  public final ImageView auctionSelectGiftIconIv;

  @NonNull
  public final ConstraintLayout auctionSelectGiftRootLayout;

  @NonNull
  public final TextView auctionSelectGiftNameTxt;

  @NonNull
  public final TextView auctionSelectGiftPriceTxt;

  public AuctionSelectGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView auctionSelectGiftBaseIv, @NonNull ImageView auctionSelectGiftIconIv,
      @NonNull ConstraintLayout auctionSelectGiftRootLayout,
      @NonNull TextView auctionSelectGiftNameTxt, @NonNull TextView auctionSelectGiftPriceTxt) {
    this.rootView = rootView;
    this.auctionSelectGiftBaseIv = auctionSelectGiftBaseIv;
    this.auctionSelectGiftIconIv = auctionSelectGiftIconIv;
    this.auctionSelectGiftRootLayout = auctionSelectGiftRootLayout;
    this.auctionSelectGiftNameTxt = auctionSelectGiftNameTxt;
    this.auctionSelectGiftPriceTxt = auctionSelectGiftPriceTxt;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use its layout
   * methods without a cast.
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
  public static AuctionSelectGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionSelectGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root rather than parent; parent
    // still supplies layout params, and any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.auction_select_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionSelectGiftItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so a failed lookup can be named in the exception
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, so reaching the return
    // means every view was found; lookups run in the order written, so the first absent id is the
    // one reported.
    missingId: {
      id = R.id.auctionSelectGiftBaseIv;
      ImageView auctionSelectGiftBaseIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftBaseIv == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftIconIv;
      ImageView auctionSelectGiftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftIconIv == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root of another class throws
      // ClassCastException before the name and price views are checked.
      ConstraintLayout auctionSelectGiftRootLayout = (ConstraintLayout) rootView;

      id = R.id.auctionSelectGiftNameTxt;
      TextView auctionSelectGiftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftNameTxt == null) {
        break missingId;
      }

      id = R.id.auctionSelectGiftPriceTxt;
      TextView auctionSelectGiftPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionSelectGiftPriceTxt == null) {
        break missingId;
      }

      return new AuctionSelectGiftItemBinding((ConstraintLayout) rootView,
          auctionSelectGiftBaseIv, auctionSelectGiftIconIv, auctionSelectGiftRootLayout,
          auctionSelectGiftNameTxt, auctionSelectGiftPriceTxt);
    }
    // With the price text absent, id still holds R.id.auctionSelectGiftPriceTxt here, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
