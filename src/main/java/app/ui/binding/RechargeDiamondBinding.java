/*
 * Holds the views of the layout_recharge_diamond screen, whose root is a FrameLayout, as
 * twenty-four final fields: the root plus twenty-three views found by id. They cover the banner
 * area, the pay-channel containers and lists, the shop list, two loading views, the diamond count
 * and the recharge button. Both inflate overloads create the tree and delegate to bind. bind
 * resolves each id in declaration order and builds the binding only when all twenty-three were
 * found; otherwise it throws with the name of the first missing id. The fields are never
 * reassigned, so one binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonItemView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

/**
 * 充值钻石
 */
public final class RechargeDiamondBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root element to be a FrameLayout, and getRoot and
     * getRootView both return this object.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView aliActivesTv;

    /**
     * The banner class comes from a separate base module, so that module must be on the classpath
     * for the layout to inflate.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout bannerGroup;

    @NonNull
    public final ImageView checkboxProtocol;

    @NonNull
    public final CommonItemView chooseCountryLayout;

    @NonNull
    public final LinearLayout llAlipay;

    @NonNull
    public final LinearLayout llChinaPayRoot;

    @NonNull
    public final LinearLayout llUnion;

    @NonNull
    public final LinearLayout llWechat;

    /**
     * loadView and selectLoadingView share the LoadingView type but are found by different ids,
     * load_view from the im module's R and selectLoadingView from this app's R, so they are two
     * distinct views.
     */
    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final AppCompatTextView overseasTipsTv;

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
    public final TextView tvDiamondCountTitle;

    /**
     * Despite the tv prefix this is a Button, and the lookup assigns it as one, so the view under
     * the tvRecharge id must be a Button or a subclass.
     */
    @NonNull
    public final Button tvRecharge;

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
     * The twenty-four parameters must be given in this order. Several share a type, such as eleven
     * TextView-typed ones, the four LinearLayouts and the three RecyclerViews, so a swapped
     * argument still compiles but points a field at the wrong view.
     */
    public RechargeDiamondBinding(@NonNull FrameLayout rootView, @NonNull TextView aliActivesTv,
            @NonNull Banner banner, @NonNull ConstraintLayout bannerGroup,
            @NonNull ImageView checkboxProtocol, @NonNull CommonItemView chooseCountryLayout,
            @NonNull LinearLayout llAlipay, @NonNull LinearLayout llChinaPayRoot,
            @NonNull LinearLayout llUnion, @NonNull LinearLayout llWechat,
            @NonNull LoadingView loadView, @NonNull AppCompatTextView overseasTipsTv,
            @NonNull RecyclerView rvCardPayChannel, @NonNull RecyclerView rvPayChannel,
            @NonNull RecyclerView rvShopList, @NonNull LoadingView selectLoadingView,
            @NonNull TypeFontTextView tvDiamondCount, @NonNull TextView tvDiamondCountTitle,
            @NonNull Button tvRecharge, @NonNull TextView tvRechargePrivacy,
            @NonNull TextView unionActivesTv, @NonNull RoundedImageView vipClubRebateInfoIv,
            @NonNull TextView vipClubRebateInfoTv, @NonNull TextView wechatActivesTv) {
        this.rootView = rootView;
        this.aliActivesTv = aliActivesTv;
        this.banner = banner;
        this.bannerGroup = bannerGroup;
        this.checkboxProtocol = checkboxProtocol;
        this.chooseCountryLayout = chooseCountryLayout;
        this.llAlipay = llAlipay;
        this.llChinaPayRoot = llChinaPayRoot;
        this.llUnion = llUnion;
        this.llWechat = llWechat;
        this.loadView = loadView;
        this.overseasTipsTv = overseasTipsTv;
        this.rvCardPayChannel = rvCardPayChannel;
        this.rvPayChannel = rvPayChannel;
        this.rvShopList = rvShopList;
        this.selectLoadingView = selectLoadingView;
        this.tvDiamondCount = tvDiamondCount;
        this.tvDiamondCountTitle = tvDiamondCountTitle;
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
    public static RechargeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have no container to resolve against,
        // so the caller must supply layout params when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and addView runs only when attachToParent is
        // true. In that case parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_recharge_diamond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeDiamondBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Each step stores the next id in id before the lookup. That is how the code below knows
        // which view failed without keeping a separate flag.
        missingId: {
            id = R.id.ali_actives_tv;
            TextView aliActivesTv = ViewBindings.findChildViewById(rootView, id);
            if (aliActivesTv == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_group;
            ConstraintLayout bannerGroup = ViewBindings.findChildViewById(rootView, id);
            if (bannerGroup == null) {
                break missingId;
            }

            id = R.id.checkboxProtocol;
            ImageView checkboxProtocol = ViewBindings.findChildViewById(rootView, id);
            if (checkboxProtocol == null) {
                break missingId;
            }

            id = R.id.chooseCountryLayout;
            // CommonItemView is a custom class, so the view at chooseCountryLayout must be that
            // class or a subclass for the assignment to hold.
            CommonItemView chooseCountryLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseCountryLayout == null) {
                break missingId;
            }

            id = R.id.llAlipay;
            LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
            if (llAlipay == null) {
                break missingId;
            }

            id = R.id.ll_china_pay_root;
            LinearLayout llChinaPayRoot = ViewBindings.findChildViewById(rootView, id);
            if (llChinaPayRoot == null) {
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

            // This id is taken from cn.lannenia.im.R rather than the app's R. The layout must
            // reference the same id resource.
            id = cn.lannenia.im.R.id.load_view;
            LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.overseas_tips_tv;
            AppCompatTextView overseasTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (overseasTipsTv == null) {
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

            // rvShopList, rv_pay_channel and rv_card_pay_channel are three separate RecyclerViews,
            // and each needs its own adapter from the calling code.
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
            // The diamond count view is a TypeFontTextView, so a plain TextView under this id
            // would fail the lookup's type.
            TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondCount == null) {
                break missingId;
            }

            id = R.id.tvDiamondCountTitle;
            TextView tvDiamondCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondCountTitle == null) {
                break missingId;
            }

            id = R.id.tvRecharge;
            Button tvRecharge = ViewBindings.findChildViewById(rootView, id);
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

            // The cast runs only after all twenty-three lookups succeeded. A layout with every id
            // present but a non-FrameLayout root fails here with ClassCastException.
            return new RechargeDiamondBinding((FrameLayout) rootView, aliActivesTv, banner,
                    bannerGroup, checkboxProtocol, chooseCountryLayout, llAlipay, llChinaPayRoot,
                    llUnion, llWechat, loadView, overseasTipsTv, rvCardPayChannel, rvPayChannel,
                    rvShopList, selectLoadingView, tvDiamondCount, tvDiamondCountTitle, tvRecharge,
                    tvRechargePrivacy, unionActivesTv, vipClubRebateInfoIv, vipClubRebateInfoTv,
                    wechatActivesTv);
        }
        // For example, if only banner were absent, aliActivesTv would be found, id would then be
        // set to R.id.banner, and the exception would name banner. No id after it would be looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
