/*
 * Binds the quick login screen layout to typed fields. inflate builds the tree and passes it to
 * bind. bind runs thirteen id lookups in a fixed order, and the first one missing ends it with an
 * exception naming that id. Two included sections, the protocol area and the navigation bar, are
 * wrapped in their own binding classes rather than kept as raw views. The root RelativeLayout
 * fills both rootLayout and rlRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.netease.nis.quicklogin.view.FastClickButton;

public final class QuickLoginBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View onekeyCustomBg;

    @NonNull
    public final TextView tvCustomBelowLogo;

    @NonNull
    public final TextView tvCustomBelowStatusbar;

    @NonNull
    public final TextView tvExchangePhone;

    @NonNull
    public final TextView tvKf;

    @NonNull
    public final FastClickButton btnOauth;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Holds a binding, not a view. Its child views are reached through this object, and its root
     * is the view found under yd_ll_protocol.
     */
    @NonNull
    public final QuickLoginPrivacyBinding llProtocol;

    @NonNull
    public final RelativeLayout rlBody;

    /**
     * Typed as plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View rlLoading;

    /**
     * Like llProtocol, this is a nested binding built from the view found under yd_rl_navigation.
     */
    @NonNull
    public final QuickLoginNavigationBarBinding rlNavigation;

    /**
     * The same object as rootLayout, set from the root view in bind.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public static QuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching so that parent only supplies layout parameters.
        // Passing true for attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.yd_activity_quick_login_cm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickLoginBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the view that failed. If
        // tv_kf and yd_tv_brand are both missing, tv_kf is reported, because it comes earlier.
        missingId: {
            id = R.id.onekey_custom_bg;
            View onekeyCustomBg = ViewBindings.findChildViewById(rootView, id);
            if (onekeyCustomBg == null) {
                break missingId;
            }

            id = R.id.tv_custom_below_logo;
            TextView tvCustomBelowLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomBelowLogo == null) {
                break missingId;
            }

            id = R.id.tv_custom_below_statusbar;
            TextView tvCustomBelowStatusbar = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomBelowStatusbar == null) {
                break missingId;
            }

            id = R.id.tv_exchange_phone;
            TextView tvExchangePhone = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangePhone == null) {
                break missingId;
            }

            id = R.id.tv_kf;
            TextView tvKf = ViewBindings.findChildViewById(rootView, id);
            if (tvKf == null) {
                break missingId;
            }

            // From here on the resource ids carry a yd_ prefix that the field names drop. These
            // lookups must match the ids in the layout, not the field names.
            id = R.id.yd_btn_oauth;
            FastClickButton btnOauth = ViewBindings.findChildViewById(rootView, id);
            if (btnOauth == null) {
                break missingId;
            }

            id = R.id.yd_et_number;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.yd_iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.yd_ll_protocol;
            // The included section is found as a plain View first, so a missing one still reaches
            // the shared throw with a named id.
            View llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }
            // The outer binding keeps the nested binding, not the raw view found above.
            QuickLoginPrivacyBinding bindingLlProtocol = QuickLoginPrivacyBinding.bind(llProtocol);

            id = R.id.yd_rl_body;
            RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
            if (rlBody == null) {
                break missingId;
            }

            id = R.id.yd_rl_loading;
            View rlLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlLoading == null) {
                break missingId;
            }

            id = R.id.yd_rl_navigation;
            View rlNavigation = ViewBindings.findChildViewById(rootView, id);
            if (rlNavigation == null) {
                break missingId;
            }
            // Built the same way as the protocol binding: the view is found first and then
            // wrapped.
            QuickLoginNavigationBarBinding bindingRlNavigation = QuickLoginNavigationBarBinding.
                    bind(rlNavigation);

            // This does no lookup. A root that is not a RelativeLayout throws ClassCastException
            // here, before yd_tv_brand is checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.yd_tv_brand;
            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several parameters share
            // the type TextView or View, so swapping two of them still compiles but binds the
            // wrong view.
            return new QuickLoginBinding((RelativeLayout) rootView, onekeyCustomBg, tvCustomBelowLogo,
                    tvCustomBelowStatusbar, tvExchangePhone, tvKf, btnOauth, etNumber, ivLogo,
                    bindingLlProtocol, rlBody, rlLoading, bindingRlNavigation, rlRoot, tvBrand);
        }
        // getResourceName gives the full name of the last id tried, which is the one that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public QuickLoginBinding(@NonNull RelativeLayout rootView, @NonNull View onekeyCustomBg,
            @NonNull TextView tvCustomBelowLogo, @NonNull TextView tvCustomBelowStatusbar,
            @NonNull TextView tvExchangePhone, @NonNull TextView tvKf,
            @NonNull FastClickButton btnOauth, @NonNull EditText etNumber, @NonNull ImageView ivLogo,
            @NonNull QuickLoginPrivacyBinding llProtocol, @NonNull RelativeLayout rlBody,
            @NonNull View rlLoading, @NonNull QuickLoginNavigationBarBinding rlNavigation,
            @NonNull RelativeLayout rlRoot, @NonNull TextView tvBrand) {
        this.rootLayout = rootView;
        this.onekeyCustomBg = onekeyCustomBg;
        this.tvCustomBelowLogo = tvCustomBelowLogo;
        this.tvCustomBelowStatusbar = tvCustomBelowStatusbar;
        this.tvExchangePhone = tvExchangePhone;
        this.tvKf = tvKf;
        this.btnOauth = btnOauth;
        this.etNumber = etNumber;
        this.ivLogo = ivLogo;
        this.llProtocol = llProtocol;
        this.rlBody = rlBody;
        this.rlLoading = rlLoading;
        this.rlNavigation = rlNavigation;
        this.rlRoot = rlRoot;
        this.tvBrand = tvBrand;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
