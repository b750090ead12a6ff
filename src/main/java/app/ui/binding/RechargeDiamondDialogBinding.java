/*
 * Wraps the recharge layout layout_recharge_diamond_dialog and exposes its root FrameLayout and
 * twenty-one child views as final fields. These include three RecyclerViews, two LoadingViews,
 * three payment option rows and their text labels, and a protocol checkbox image. Both inflate
 * overloads build the tree and pass it to bind. bind looks up every child by id in a fixed order
 * and builds the holder only when all are found. The first missing id stops the lookups and raises
 * a NullPointerException naming that id. The holder keeps no state of its own beyond these view
 * references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;

public final class RechargeDiamondDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView aliActivesTv;

  @NonNull
  public final ImageView checkboxProtocol;

  @NonNull
  public final CommonItemView chooseCountryLayout;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llUnion;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * This LoadingView and selectLoadingView are separate views, found under the ids loadingView and
   * selectLoadingView.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final AppCompatTextView overseasTipsTv;

  /**
   * The field name differs from its layout id, pay_way_ll. Renaming either one does not rename the
   * other.
   */
  @NonNull
  public final LinearLayout payWayLayout;

  /**
   * rvCardPayChannel, rvPayChannel and rvShopList are three separate RecyclerViews, each found
   * under its own id.
   */
  @NonNull
  public final RecyclerView rvCardPayChannel;

  @NonNull
  public final RecyclerView rvPayChannel;

  @NonNull
  public final RecyclerView rvShopList;

  @NonNull
  public final LoadingView selectLoadingView;

  @NonNull
  public final TypeFontTextView tvDiamondCount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargePrivacy;

  @NonNull
  public final TextView unionActivesTv;

  @NonNull
  public final RoundedImageView vipClubRebateInfoIv;

  @NonNull
  public final TextView vipClubRebateInfoTv;

  @NonNull
  public final TextView wechatActivesTv;

  /**
   * Arguments are positional, and several share a type, such as the TextViews and LinearLayouts.
   * Swapping two arguments of the same type still compiles but binds the wrong views, so the order
   * must match the call at the end of bind.
   */
  public RechargeDiamondDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView aliActivesTv, @NonNull ImageView checkboxProtocol,
      @NonNull CommonItemView chooseCountryLayout, @NonNull ImageView lineIv,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llUnion,
      @NonNull LinearLayout llWechat, @NonNull LoadingView loadingView,
      @NonNull AppCompatTextView overseasTipsTv, @NonNull LinearLayout payWayLayout,
      @NonNull RecyclerView rvCardPayChannel, @NonNull RecyclerView rvPayChannel,
      @NonNull RecyclerView rvShopList, @NonNull LoadingView selectLoadingView,
      @NonNull TypeFontTextView tvDiamondCount, @NonNull TextView tvRecharge,
      @NonNull TextView tvRechargePrivacy, @NonNull TextView unionActivesTv,
      @NonNull RoundedImageView vipClubRebateInfoIv, @NonNull TextView vipClubRebateInfoTv,
      @NonNull TextView wechatActivesTv) {
    this.rootView = rootView;
    this.aliActivesTv = aliActivesTv;
    this.checkboxProtocol = checkboxProtocol;
    this.chooseCountryLayout = chooseCountryLayout;
    this.lineIv = lineIv;
    this.llAlipay = llAlipay;
    this.llUnion = llUnion;
    this.llWechat = llWechat;
    this.loadingView = loadingView;
    this.overseasTipsTv = overseasTipsTv;
    this.payWayLayout = payWayLayout;
    this.rvCardPayChannel = rvCardPayChannel;
    this.rvPayChannel = rvPayChannel;
    this.rvShopList = rvShopList;
    this.selectLoadingView = selectLoadingView;
    this.tvDiamondCount = tvDiamondCount;
    this.tvRecharge = tvRecharge;
    this.tvRechargePrivacy = tvRechargePrivacy;
    this.unionActivesTv = unionActivesTv;
    this.vipClubRebateInfoIv = vipClubRebateInfoIv;
    this.vipClubRebateInfoTv = vipClubRebateInfoTv;
    this.wechatActivesTv = wechatActivesTv;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDiamondDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDiamondDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params. addView then attaches the
    // root, which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_recharge_diamond_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDiamondDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break always leaves with the id of the first view
    // that was not found. Later lookups are skipped.
    missingId: {
      id = R.id.ali_actives_tv;
      TextView aliActivesTv = ViewBindings.findChildViewById(rootView, id);
      if (aliActivesTv == null) {
        break missingId;
      }

      id = R.id.checkboxProtocol;
      ImageView checkboxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProtocol == null) {
        break missingId;
      }

      // For example, if the layout lacks chooseCountryLayout, the first two lookups succeed, this
      // one returns null, and the exception names chooseCountryLayout. The remaining eighteen
      // lookups never run.
      id = R.id.chooseCountryLayout;
      CommonItemView chooseCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryLayout == null) {
        break missingId;
      }

      // Snake-case ids such as line_iv, overseas_tips_tv and the actives labels are mapped to
      // camel-case fields. The fields follow the ids only by this convention.
      id = R.id.line_iv;
      ImageView lineIv = ViewBindings.findChildViewById(rootView, id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llUnion;
      LinearLayout llUnion = ViewBindings.findChildViewById(rootView, id);
      if (llUnion == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.overseas_tips_tv;
      AppCompatTextView overseasTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (overseasTipsTv == null) {
        break missingId;
      }

      id = R.id.pay_way_ll;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.rv_card_pay_channel;
      RecyclerView rvCardPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvCardPayChannel == null) {
        break missingId;
      }

      id = R.id.rv_pay_channel;
      RecyclerView rvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvPayChannel == null) {
        break missingId;
      }

      id = R.id.rvShopList;
      RecyclerView rvShopList = ViewBindings.findChildViewById(rootView, id);
      if (rvShopList == null) {
        break missingId;
      }

      id = R.id.selectLoadingView;
      LoadingView selectLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (selectLoadingView == null) {
        break missingId;
      }

      id = R.id.tvDiamondCount;
      // The diamond count is read into TypeFontTextView, so the layout must declare that view type
      // under this id.
      TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRechargePrivacy;
      TextView tvRechargePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrivacy == null) {
        break missingId;
      }

      id = R.id.union_actives_tv;
      TextView unionActivesTv = ViewBindings.findChildViewById(rootView, id);
      if (unionActivesTv == null) {
        break missingId;
      }

      id = R.id.vip_club_rebate_info_iv;
      RoundedImageView vipClubRebateInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (vipClubRebateInfoIv == null) {
        break missingId;
      }

      id = R.id.vip_club_rebate_info_tv;
      TextView vipClubRebateInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (vipClubRebateInfoTv == null) {
        break missingId;
      }

      id = R.id.wechat_actives_tv;
      TextView wechatActivesTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatActivesTv == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is some other type.
      return new RechargeDiamondDialogBinding((FrameLayout) rootView, aliActivesTv, checkboxProtocol,
          chooseCountryLayout, lineIv, llAlipay, llUnion, llWechat, loadingView, overseasTipsTv,
          payWayLayout, rvCardPayChannel, rvPayChannel, rvShopList, selectLoadingView,
          tvDiamondCount, tvRecharge, tvRechargePrivacy, unionActivesTv, vipClubRebateInfoIv,
          vipClubRebateInfoTv, wechatActivesTv);
    }
    // Reached only by a break. getResourceName turns the saved id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
