/*
 * Gives typed access to the views of the guardian_fragment_supply_station layout, a
 * ConstraintLayout root with image, text, list, layout and status bar children. inflate inflates
 * that layout and passes the root to bind. bind looks up each child by id in a fixed order, casts
 * it to its field type and passes all of them positionally to the constructor. If any lookup
 * returns null, bind stops there and throws a NullPointerException naming that id, so a
 * constructed instance has every field non-null. rootView and rootLayout always refer to the same
 * object.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class SupplyStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: the constructor fills it from the root, so it is the same
   * ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound to bargainHintTxt, a different id from supplyBargainHintTxt behind
   * supplyBargainHintText; bind requires both views to exist.
   */
  @NonNull
  public final TextView bargainHintText;

  /**
   * Bound to the id supplyBackIv; the field name differs from the id.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView supplyBargainHintText;

  @NonNull
  public final ImageView supplyBargainImage;

  @NonNull
  public final RendaLorImageView supplyBargainSuccessPag;

  @NonNull
  public final ImageView supplyBgImage;

  /**
   * A ConstraintLayout Group, a helper whose visibility and elevation apply to the views it
   * references; bind finds it like any other child and requires it to be present.
   */
  @NonNull
  public final Group supplyEmptyGroup;

  @NonNull
  public final TextView supplyEmptyHintText;

  /**
   * Bound to the id supplyEmptyView, yet cast to ImageView, so that view must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView supplyEmptyImage;

  /**
   * Bound to the id supplyGuideHandPag and cast to RendaLorImageView, the same type as
   * supplyBargainSuccessPag.
   */
  @NonNull
  public final RendaLorImageView supplyGuidePag;

  /**
   * Bound to the id supplyHaggleDisplayInfoLl; the field name drops part of the id.
   */
  @NonNull
  public final LinearLayout supplyHaggleInfoLayout;

  @NonNull
  public final ImageView supplyHaggleIcon;

  @NonNull
  public final TextView supplyHagglePriceText;

  @NonNull
  public final ImageView supplyNowPriceImage;

  @NonNull
  public final TextView supplyNowPriceText;

  @NonNull
  public final TextView supplyOriginalPriceHintText;

  @NonNull
  public final ImageView supplyOriginalPriceImage;

  @NonNull
  public final LinearLayout supplyOriginalPriceLayout;

  @NonNull
  public final TextView supplyOriginalPriceText;

  @NonNull
  public final ImageView supplyPayNowImage;

  /**
   * A nested ConstraintLayout found by supplyPriceCl, distinct from the root even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout supplyPriceLayout;

  /**
   * Both this refresh layout and supplyRecordList below are separate required lookups; finding one
   * does not imply the other is present.
   */
  @NonNull
  public final PullRefreshLayout supplyRecordRefreshLayout;

  @NonNull
  public final RecyclerView supplyRecordList;

  @NonNull
  public final ImageView supplyRuleImage;

  @NonNull
  public final ImageView supplyShopBgImage;

  @NonNull
  public final TextView supplyShopCountText;

  @NonNull
  public final TextView supplyShopDescText;

  @NonNull
  public final FrameLayout supplyShopFrame;

  @NonNull
  public final ImageView supplyShopImage;

  @NonNull
  public final TextView supplyShopNameText;

  @NonNull
  public final TextView supplyTalkHintText;

  /**
   * Its id comes from cn.lannenia.im.R, not this app's R, so the layout must tag the status bar view
   * with that module's id.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Parameters are positional, and many share the types ImageView or TextView, so swapped
   * arguments still compile but bind the wrong views; bind's call must list them in exactly this
   * order.
   */
  public SupplyStationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bargainHintText,
      @NonNull ImageView backImage, @NonNull TextView supplyBargainHintText,
      @NonNull ImageView supplyBargainImage, @NonNull RendaLorImageView supplyBargainSuccessPag,
      @NonNull ImageView supplyBgImage, @NonNull Group supplyEmptyGroup,
      @NonNull TextView supplyEmptyHintText, @NonNull ImageView supplyEmptyImage,
      @NonNull RendaLorImageView supplyGuidePag, @NonNull LinearLayout supplyHaggleInfoLayout,
      @NonNull ImageView supplyHaggleIcon, @NonNull TextView supplyHagglePriceText,
      @NonNull ImageView supplyNowPriceImage, @NonNull TextView supplyNowPriceText,
      @NonNull TextView supplyOriginalPriceHintText, @NonNull ImageView supplyOriginalPriceImage,
      @NonNull LinearLayout supplyOriginalPriceLayout, @NonNull TextView supplyOriginalPriceText,
      @NonNull ImageView supplyPayNowImage, @NonNull ConstraintLayout supplyPriceLayout,
      @NonNull PullRefreshLayout supplyRecordRefreshLayout, @NonNull RecyclerView supplyRecordList,
      @NonNull ImageView supplyRuleImage, @NonNull ImageView supplyShopBgImage,
      @NonNull TextView supplyShopCountText, @NonNull TextView supplyShopDescText,
      @NonNull FrameLayout supplyShopFrame, @NonNull ImageView supplyShopImage,
      @NonNull TextView supplyShopNameText, @NonNull TextView supplyTalkHintText,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    // rootLayout is assigned the rootView parameter, not a separately found view, which keeps the
    // two fields identical.
    this.rootLayout = rootView;
    this.bargainHintText = bargainHintText;
    this.backImage = backImage;
    this.supplyBargainHintText = supplyBargainHintText;
    this.supplyBargainImage = supplyBargainImage;
    this.supplyBargainSuccessPag = supplyBargainSuccessPag;
    this.supplyBgImage = supplyBgImage;
    this.supplyEmptyGroup = supplyEmptyGroup;
    this.supplyEmptyHintText = supplyEmptyHintText;
    this.supplyEmptyImage = supplyEmptyImage;
    this.supplyGuidePag = supplyGuidePag;
    this.supplyHaggleInfoLayout = supplyHaggleInfoLayout;
    this.supplyHaggleIcon = supplyHaggleIcon;
    this.supplyHagglePriceText = supplyHagglePriceText;
    this.supplyNowPriceImage = supplyNowPriceImage;
    this.supplyNowPriceText = supplyNowPriceText;
    this.supplyOriginalPriceHintText = supplyOriginalPriceHintText;
    this.supplyOriginalPriceImage = supplyOriginalPriceImage;
    this.supplyOriginalPriceLayout = supplyOriginalPriceLayout;
    this.supplyOriginalPriceText = supplyOriginalPriceText;
    this.supplyPayNowImage = supplyPayNowImage;
    this.supplyPriceLayout = supplyPriceLayout;
    this.supplyRecordRefreshLayout = supplyRecordRefreshLayout;
    this.supplyRecordList = supplyRecordList;
    this.supplyRuleImage = supplyRuleImage;
    this.supplyShopBgImage = supplyShopBgImage;
    this.supplyShopCountText = supplyShopCountText;
    this.supplyShopDescText = supplyShopDescText;
    this.supplyShopFrame = supplyShopFrame;
    this.supplyShopImage = supplyShopImage;
    this.supplyShopNameText = supplyShopNameText;
    this.supplyTalkHintText = supplyTalkHintText;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.guardian_fragment_supply_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before searching, and the first null breaks out with id unchanged. The
    // checks run in the order listed, ending with the status bar view, so the exception names only
    // the earliest missing view.
    missingId: {
      id = R.id.bargainHintTxt;
      TextView bargainHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bargainHintText == null) {
        break missingId;
      }

      id = R.id.supplyBackIv;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.supplyBargainHintTxt;
      TextView supplyBargainHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyBargainHintText == null) {
        break missingId;
      }

      id = R.id.supplyBargainIv;
      ImageView supplyBargainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyBargainImage == null) {
        break missingId;
      }

      id = R.id.supplyBargainSuccessPag;
      RendaLorImageView supplyBargainSuccessPag = (RendaLorImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyBargainSuccessPag == null) {
        break missingId;
      }

      id = R.id.supplyBgIv;
      ImageView supplyBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyBgImage == null) {
        break missingId;
      }

      id = R.id.supplyEmptyGroup;
      // A Group is a View, so findChildViewById finds it the same way; a view of another class
      // with this id fails the cast with ClassCastException instead of reporting it missing.
      Group supplyEmptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (supplyEmptyGroup == null) {
        break missingId;
      }

      id = R.id.supplyEmptyHintTxt;
      TextView supplyEmptyHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyEmptyHintText == null) {
        break missingId;
      }

      id = R.id.supplyEmptyView;
      ImageView supplyEmptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyEmptyImage == null) {
        break missingId;
      }

      id = R.id.supplyGuideHandPag;
      RendaLorImageView supplyGuidePag = (RendaLorImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyGuidePag == null) {
        break missingId;
      }

      id = R.id.supplyHaggleDisplayInfoLl;
      LinearLayout supplyHaggleInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (supplyHaggleInfoLayout == null) {
        break missingId;
      }

      id = R.id.supplyHaggleIconIv;
      ImageView supplyHaggleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyHaggleIcon == null) {
        break missingId;
      }

      id = R.id.supplyHagglePriceTxt;
      TextView supplyHagglePriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyHagglePriceText == null) {
        break missingId;
      }

      id = R.id.supplyNowPriceIv;
      ImageView supplyNowPriceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyNowPriceImage == null) {
        break missingId;
      }

      id = R.id.supplyNowPriceTxt;
      TextView supplyNowPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyNowPriceText == null) {
        break missingId;
      }

      id = R.id.supplyOriginalPriceHintTxt;
      TextView supplyOriginalPriceHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyOriginalPriceHintText == null) {
        break missingId;
      }

      id = R.id.supplyOriginalPriceIv;
      ImageView supplyOriginalPriceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyOriginalPriceImage == null) {
        break missingId;
      }

      id = R.id.supplyOriginalPriceLl;
      LinearLayout supplyOriginalPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (supplyOriginalPriceLayout == null) {
        break missingId;
      }

      id = R.id.supplyOriginalPriceTxt;
      TextView supplyOriginalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyOriginalPriceText == null) {
        break missingId;
      }

      id = R.id.supplyPayNowIv;
      ImageView supplyPayNowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyPayNowImage == null) {
        break missingId;
      }

      id = R.id.supplyPriceCl;
      ConstraintLayout supplyPriceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (supplyPriceLayout == null) {
        break missingId;
      }

      id = R.id.supplyRecordPrl;
      PullRefreshLayout supplyRecordRefreshLayout = (PullRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (supplyRecordRefreshLayout == null) {
        break missingId;
      }

      id = R.id.supplyRecordRv;
      RecyclerView supplyRecordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (supplyRecordList == null) {
        break missingId;
      }

      id = R.id.supplyRuleIv;
      ImageView supplyRuleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyRuleImage == null) {
        break missingId;
      }

      id = R.id.supplyShopBgIv;
      ImageView supplyShopBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyShopBgImage == null) {
        break missingId;
      }

      id = R.id.supplyShopCountTxt;
      TextView supplyShopCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyShopCountText == null) {
        break missingId;
      }

      id = R.id.supplyShopDescTxt;
      TextView supplyShopDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyShopDescText == null) {
        break missingId;
      }

      id = R.id.supplyShopFl;
      FrameLayout supplyShopFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (supplyShopFrame == null) {
        break missingId;
      }

      id = R.id.supplyShopIv;
      ImageView supplyShopImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supplyShopImage == null) {
        break missingId;
      }

      id = R.id.supplyShopNameTxt;
      TextView supplyShopNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyShopNameText == null) {
        break missingId;
      }

      id = R.id.supplyTalkHintTxt;
      TextView supplyTalkHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supplyTalkHintText == null) {
        break missingId;
      }

      // Looked up as a plain View with no cast, so any view class carrying this id is accepted. It
      // is the last check, reached only after every other view was found.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list; adding or removing a view
      // means changing this call, the constructor signature and the field assignments together.
      return new SupplyStationBinding((ConstraintLayout) rootView, bargainHintText, backImage,
          supplyBargainHintText, supplyBargainImage, supplyBargainSuccessPag, supplyBgImage,
          supplyEmptyGroup, supplyEmptyHintText, supplyEmptyImage, supplyGuidePag,
          supplyHaggleInfoLayout, supplyHaggleIcon, supplyHagglePriceText, supplyNowPriceImage,
          supplyNowPriceText, supplyOriginalPriceHintText, supplyOriginalPriceImage,
          supplyOriginalPriceLayout, supplyOriginalPriceText, supplyPayNowImage, supplyPriceLayout,
          supplyRecordRefreshLayout, supplyRecordList, supplyRuleImage, supplyShopBgImage,
          supplyShopCountText, supplyShopDescText, supplyShopFrame, supplyShopImage,
          supplyShopNameText, supplyTalkHintText, statusBarView);
    }
    // Reached only by a break; e.g. if every view through supplyPriceCl is found but
    // supplyRecordPrl is not, id still holds R.id.supplyRecordPrl and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
