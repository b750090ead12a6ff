/*
 * Binds the auction order dialog layout: a root ConstraintLayout holding four ImageViews, an inner
 * ConstraintLayout and a HackyViewPager. bind resolves each child by an auction-prefixed id and
 * stores it under a shorter field name. For example, field closeIv comes from id auctionCloseIv
 * and contentBg from auctionContentBgCl. A missing child aborts binding with an exception naming
 * the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

public final class AuctionOrderDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final ImageView preTabIv;

  @NonNull
  public final ImageView recordTabIv;

  /**
   * bind fills this from the same cast root as rootView, so the two fields always refer to one
   * instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final HackyViewPager viewPager;

  public AuctionOrderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout contentBg,
      @NonNull ImageView preTabIv, @NonNull ImageView recordTabIv,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView topBgIv,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentBg = contentBg;
    this.preTabIv = preTabIv;
    this.recordTabIv = recordTabIv;
    this.rootLayout = rootLayout;
    this.topBgIv = topBgIv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AuctionOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout gets layout params from parent but is not attached here. When attachToParent is
    // true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.auction_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. If both auctionCloseIv and auctionViewPager were missing,
      // only auctionCloseIv would be reported.
      id = R.id.auctionCloseIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.auctionContentBgCl;
      ConstraintLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.auctionPreTabIv;
      ImageView preTabIv = ViewBindings.findChildViewById(rootView, id);
      if (preTabIv == null) {
        break missingId;
      }

      id = R.id.auctionRecordTabIv;
      ImageView recordTabIv = ViewBindings.findChildViewById(rootView, id);
      if (recordTabIv == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself. id keeps its last value across
      // this step, so this step can never be the reported failure.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.auctionTopBgIv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      id = R.id.auctionViewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and rootLayout both receive the same ConstraintLayout instance here.
      return new AuctionOrderDialogBinding((ConstraintLayout) rootView, closeIv, contentBg, preTabIv,
          recordTabIv, rootLayout, topBgIv, viewPager);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
