/*
 * Inflates the gift pack purchase layout and binds its ConstraintLayout root and twenty-three
 * child views into final fields. These cover the four pay-way rows with their activity texts, the
 * price views, the protocol checkbox, the buy and close controls, a loading view and a pay channel
 * list. Both inflate overloads end in bind, which looks up every child in one fixed order and
 * throws on the first missing id. The root is cast only after all lookups succeed, so the
 * constructor always receives twenty-four views, the root first.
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

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class BuyNordaNixBinding implements ViewBinding {
  /**
   * The inflated root, returned by both getRoot and getLayout; it is a different view from
   * layoutCl, which is found by id below the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView aliActivesText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView buyHintText;

  /**
   * Bound as an ImageView, which keeps no checked state of its own, so any checked flag must be
   * tracked outside this binding.
   */
  @NonNull
  public final ImageView protocolCheckbox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView diamondActivesText;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final TextView diamondNumText;

  @NonNull
  public final FrameLayout payRoot;

  /**
   * A ConstraintLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final LinearLayout diamondLayout;

  @NonNull
  public final LinearLayout unionLayout;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Bound as the LoadingView class from the common view package; a view of another class under
   * this id throws ClassCastException during bind.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound as a TextView, not an image view, so callers set text on it rather than a drawable.
   */
  @NonNull
  public final TextView moneyIcon;

  @NonNull
  public final LinearLayout payWayLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView payChannelList;

  @NonNull
  public final TextView rechargePrivacyText;

  @NonNull
  public final TextView unionActivesText;

  @NonNull
  public final TextView wechatActivesText;

  @NonNull
  public static BuyNordaNixBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent gives the root no parent LayoutParams and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyNordaNixBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated root; a given parent still shapes
    // its LayoutParams.
    final View root = inflater.inflate(R.layout.layout_buy_gift_pack, parent, false);
    // Passing true with a null parent fails on addView, so a parent is required whenever attaching
    // is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores the views in the order given, without checks; bind is the path that guarantees each one
   * was found.
   */
  public BuyNordaNixBinding(@NonNull final ConstraintLayout layout,
      @NonNull final TextView aliActivesText, @NonNull final TextView buyButton,
      @NonNull final TextView buyHintText, @NonNull final ImageView protocolCheckbox,
      @NonNull final ImageView closeIcon, @NonNull final TextView diamondActivesText,
      @NonNull final ImageView diamondIcon, @NonNull final TextView diamondNumText,
      @NonNull final FrameLayout payRoot, @NonNull final ConstraintLayout layoutCl,
      @NonNull final LinearLayout alipayLayout, @NonNull final LinearLayout diamondLayout,
      @NonNull final LinearLayout unionLayout, @NonNull final LinearLayout wechatLayout,
      @NonNull final LoadingView loadingView, @NonNull final TextView moneyIcon,
      @NonNull final LinearLayout payWayLayout, @NonNull final LinearLayout priceLayout,
      @NonNull final TextView priceText, @NonNull final RecyclerView payChannelList,
      @NonNull final TextView rechargePrivacyText, @NonNull final TextView unionActivesText,
      @NonNull final TextView wechatActivesText) {
    this.layout = layout;
    this.aliActivesText = aliActivesText;
    this.buyButton = buyButton;
    this.buyHintText = buyHintText;
    this.protocolCheckbox = protocolCheckbox;
    this.closeIcon = closeIcon;
    this.diamondActivesText = diamondActivesText;
    this.diamondIcon = diamondIcon;
    this.diamondNumText = diamondNumText;
    this.payRoot = payRoot;
    this.layoutCl = layoutCl;
    this.alipayLayout = alipayLayout;
    this.diamondLayout = diamondLayout;
    this.unionLayout = unionLayout;
    this.wechatLayout = wechatLayout;
    this.loadingView = loadingView;
    this.moneyIcon = moneyIcon;
    this.payWayLayout = payWayLayout;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.payChannelList = payChannelList;
    this.rechargePrivacyText = rechargePrivacyText;
    this.unionActivesText = unionActivesText;
    this.wechatActivesText = wechatActivesText;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @NonNull
  public static BuyNordaNixBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ali_actives_tv;
      // The generic lookup result is cast at each assignment, so an id naming a view of another
      // class throws ClassCastException here instead of yielding null.
      TextView aliActivesText = ViewBindings.findChildViewById(rootView, id);
      if (aliActivesText == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_hint_tv;
      TextView buyHintText = ViewBindings.findChildViewById(rootView, id);
      if (buyHintText == null) {
        break missingId;
      }

      id = R.id.checkboxProtocol;
      ImageView protocolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckbox == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.diamond_actives_tv;
      TextView diamondActivesText = ViewBindings.findChildViewById(rootView, id);
      if (diamondActivesText == null) {
        break missingId;
      }

      id = R.id.diamondIconIv;
      ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }

      id = R.id.diamondNumTxt;
      TextView diamondNumText = ViewBindings.findChildViewById(rootView, id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.fl_pay_root;
      FrameLayout payRoot = ViewBindings.findChildViewById(rootView, id);
      if (payRoot == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      LinearLayout diamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondLayout == null) {
        break missingId;
      }

      id = R.id.llUnion;
      LinearLayout unionLayout = ViewBindings.findChildViewById(rootView, id);
      if (unionLayout == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      // Checks continue in the same order, so only the first absent id is ever reported. For
      // example, if both llUnion and price_tv are missing, the error names llUnion, because it is
      // checked earlier.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moneyIconIv;
      TextView moneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyIcon == null) {
        break missingId;
      }

      id = R.id.pay_way_ll;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rv_pay_channel;
      RecyclerView payChannelList = ViewBindings.findChildViewById(rootView, id);
      if (payChannelList == null) {
        break missingId;
      }

      id = R.id.tvRechargePrivacy;
      TextView rechargePrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (rechargePrivacyText == null) {
        break missingId;
      }

      id = R.id.union_actives_tv;
      TextView unionActivesText = ViewBindings.findChildViewById(rootView, id);
      if (unionActivesText == null) {
        break missingId;
      }

      id = R.id.wechat_actives_tv;
      TextView wechatActivesText = ViewBindings.findChildViewById(rootView, id);
      if (wechatActivesText == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-three lookups pass, so a root that is not a
      // ConstraintLayout shows up as ClassCastException only when every child exists.
      return new BuyNordaNixBinding((ConstraintLayout) rootView, aliActivesText, buyButton,
          buyHintText, protocolCheckbox, closeIcon, diamondActivesText, diamondIcon, diamondNumText,
          payRoot, layoutCl, alipayLayout, diamondLayout, unionLayout, wechatLayout, loadingView,
          moneyIcon, payWayLayout, priceLayout, priceText, payChannelList, rechargePrivacyText,
          unionActivesText, wechatActivesText);
    }
    // Reached only by a break, with id left at the failed lookup; getResourceName gives the
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return layout;
  }
}
