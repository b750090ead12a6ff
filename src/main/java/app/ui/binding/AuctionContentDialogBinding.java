/*
 * Gives typed access to the auction_content_dialog layout: a ConstraintLayout root holding title,
 * price and confirm texts, a close icon, a top background image, a loading view and four
 * RecyclerView lists, each with its own title text (expire, gift, level, relation). inflate builds
 * the view tree and hands it to bind. bind resolves each child id in a fixed order, treats the
 * first one not found as fatal, and then passes all views to the constructor. The root view is
 * reachable under three fields: rootView, rootLayout and auctionContentRootCl.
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

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * Binding 类，用于访问布局文件中的视图。
 */
public final class AuctionContentDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot; rootLayout and auctionContentRootCl refer to
   * this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set by the constructor to the same instance as rootView, so both names reach one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout auctionContentBgCl;

  @NonNull
  public final ImageView auctionContentCloseIv;

  @NonNull
  public final TextView auctionContentConfirmTxt;

  @NonNull
  public final LinearLayout auctionContentContainerLl;

  /**
   * List for the expire section; bind only requires that it exists and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView auctionContentExpireRv;

  @NonNull
  public final TextView auctionContentExpireTitleTxt;

  @NonNull
  public final RecyclerView auctionContentGiftRv;

  @NonNull
  public final TextView auctionContentGiftTitleTxt;

  @NonNull
  public final RecyclerView auctionContentLevelRv;

  @NonNull
  public final TextView auctionContentLevelTitleTxt;

  /**
   * bind only checks that a view with this id exists and casts it to LoadingView.
   */
  @NonNull
  public final LoadingView auctionContentLoadingView;

  @NonNull
  public final TextView auctionContentPriceTxt;

  @NonNull
  public final RecyclerView auctionContentRelationRv;

  @NonNull
  public final TextView auctionContentRelationTitleTxt;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout auctionContentRootCl;

  /**
   * Typed as a plain View, so a view of any class carrying this id in the layout is accepted.
   */
  @NonNull
  public final View auctionContentTitleLineView;

  @NonNull
  public final TextView auctionContentTitleTxt;

  @NonNull
  public final ImageView auctionContentTopBgIv;

  /**
   * Takes one argument per view except rootLayout, which is copied from rootView. Arguments bind
   * by position, and several share a type, so a swapped pair would still compile and store the
   * wrong view.
   */
  public AuctionContentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout auctionContentBgCl, @NonNull ImageView auctionContentCloseIv,
      @NonNull TextView auctionContentConfirmTxt, @NonNull LinearLayout auctionContentContainerLl,
      @NonNull RecyclerView auctionContentExpireRv, @NonNull TextView auctionContentExpireTitleTxt,
      @NonNull RecyclerView auctionContentGiftRv, @NonNull TextView auctionContentGiftTitleTxt,
      @NonNull RecyclerView auctionContentLevelRv, @NonNull TextView auctionContentLevelTitleTxt,
      @NonNull LoadingView auctionContentLoadingView, @NonNull TextView auctionContentPriceTxt,
      @NonNull RecyclerView auctionContentRelationRv,
      @NonNull TextView auctionContentRelationTitleTxt,
      @NonNull ConstraintLayout auctionContentRootCl, @NonNull View auctionContentTitleLineView,
      @NonNull TextView auctionContentTitleTxt, @NonNull ImageView auctionContentTopBgIv) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.auctionContentBgCl = auctionContentBgCl;
    this.auctionContentCloseIv = auctionContentCloseIv;
    this.auctionContentConfirmTxt = auctionContentConfirmTxt;
    this.auctionContentContainerLl = auctionContentContainerLl;
    this.auctionContentExpireRv = auctionContentExpireRv;
    this.auctionContentExpireTitleTxt = auctionContentExpireTitleTxt;
    this.auctionContentGiftRv = auctionContentGiftRv;
    this.auctionContentGiftTitleTxt = auctionContentGiftTitleTxt;
    this.auctionContentLevelRv = auctionContentLevelRv;
    this.auctionContentLevelTitleTxt = auctionContentLevelTitleTxt;
    this.auctionContentLoadingView = auctionContentLoadingView;
    this.auctionContentPriceTxt = auctionContentPriceTxt;
    this.auctionContentRelationRv = auctionContentRelationRv;
    this.auctionContentRelationTitleTxt = auctionContentRelationTitleTxt;
    this.auctionContentRootCl = auctionContentRootCl;
    this.auctionContentTitleLineView = auctionContentTitleLineView;
    this.auctionContentTitleTxt = auctionContentTitleTxt;
    this.auctionContentTopBgIv = auctionContentTopBgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only shapes the root's layout parameters. The root is
    // added by hand in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auction_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionContentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written. If both auctionContentBgCl and auctionContentTitleTxt were
    // absent, the exception would name auctionContentBgCl, the first one checked.
    missingId: {
      id = R.id.auctionContentBgCl;
      // The generic return of findChildViewById is assigned straight to ConstraintLayout; a view
      // of another class under this id throws ClassCastException here.
      ConstraintLayout auctionContentBgCl = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentBgCl == null) {
        break missingId;
      }

      id = R.id.auctionContentCloseIv;
      ImageView auctionContentCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentCloseIv == null) {
        break missingId;
      }

      id = R.id.auctionContentConfirmTxt;
      TextView auctionContentConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentConfirmTxt == null) {
        break missingId;
      }

      id = R.id.auctionContentContainerLl;
      LinearLayout auctionContentContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentContainerLl == null) {
        break missingId;
      }

      id = R.id.auctionContentExpireRv;
      RecyclerView auctionContentExpireRv = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentExpireRv == null) {
        break missingId;
      }

      id = R.id.auctionContentExpireTitleTxt;
      TextView auctionContentExpireTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentExpireTitleTxt == null) {
        break missingId;
      }

      id = R.id.auctionContentGiftRv;
      RecyclerView auctionContentGiftRv = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentGiftRv == null) {
        break missingId;
      }

      id = R.id.auctionContentGiftTitleTxt;
      TextView auctionContentGiftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentGiftTitleTxt == null) {
        break missingId;
      }

      id = R.id.auctionContentLevelRv;
      RecyclerView auctionContentLevelRv = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentLevelRv == null) {
        break missingId;
      }

      id = R.id.auctionContentLevelTitleTxt;
      TextView auctionContentLevelTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentLevelTitleTxt == null) {
        break missingId;
      }

      id = R.id.auctionContentLoadingView;
      LoadingView auctionContentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentLoadingView == null) {
        break missingId;
      }

      id = R.id.auctionContentPriceTxt;
      TextView auctionContentPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentPriceTxt == null) {
        break missingId;
      }

      id = R.id.auctionContentRelationRv;
      RecyclerView auctionContentRelationRv = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentRelationRv == null) {
        break missingId;
      }

      id = R.id.auctionContentRelationTitleTxt;
      TextView auctionContentRelationTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentRelationTitleTxt == null) {
        break missingId;
      }

      // The root's own id is not searched for, since findChildViewById looks only among the root's
      // children. The root itself is reused, and the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      ConstraintLayout auctionContentRootCl = (ConstraintLayout) rootView;

      id = R.id.auctionContentTitleLineView;
      View auctionContentTitleLineView = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentTitleLineView == null) {
        break missingId;
      }

      id = R.id.auctionContentTitleTxt;
      TextView auctionContentTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentTitleTxt == null) {
        break missingId;
      }

      id = R.id.auctionContentTopBgIv;
      ImageView auctionContentTopBgIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionContentTopBgIv == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView, rootLayout and
      // auctionContentRootCl all hold the same object.
      return new AuctionContentDialogBinding((ConstraintLayout) rootView, auctionContentBgCl,
          auctionContentCloseIv, auctionContentConfirmTxt, auctionContentContainerLl,
          auctionContentExpireRv, auctionContentExpireTitleTxt, auctionContentGiftRv,
          auctionContentGiftTitleTxt, auctionContentLevelRv, auctionContentLevelTitleTxt,
          auctionContentLoadingView, auctionContentPriceTxt, auctionContentRelationRv,
          auctionContentRelationTitleTxt, auctionContentRootCl, auctionContentTitleLineView,
          auctionContentTitleTxt, auctionContentTopBgIv);
    }
    // Only reached after a break; id then still holds the id of the failed lookup, which
    // getResourceName turns into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries that name. For example,
    // a layout lacking auctionContentCloseIv yields a message ending in that id's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
