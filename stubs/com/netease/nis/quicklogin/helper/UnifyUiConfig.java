// Part of the stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin): the auth page's
// look and the listeners it reports to. The stand-in shows no auth page, so only the privacy box's
// state and the listeners are kept; the other settings are taken and dropped.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.listener.ActivityResultCallbacks;
import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.listener.LoginListener;

public class UnifyUiConfig {

    public final boolean privacyState;
    public final ActivityLifecycleCallbacks activityLifecycleCallbacks;
    public final ActivityResultCallbacks activityResultCallbacks;
    public final LoginListener loginListener;
    public final ClickEventListener clickEventListener;

    private UnifyUiConfig(Builder builder) {
        privacyState = builder.privacyState;
        activityLifecycleCallbacks = builder.activityLifecycleCallbacks;
        activityResultCallbacks = builder.activityResultCallbacks;
        loginListener = builder.loginListener;
        clickEventListener = builder.clickEventListener;
    }

    public static class Builder {
        private boolean privacyState;
        private ActivityLifecycleCallbacks activityLifecycleCallbacks;
        private ActivityResultCallbacks activityResultCallbacks;
        private LoginListener loginListener;
        private ClickEventListener clickEventListener;

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setActivityLifecycleCallbacks(ActivityLifecycleCallbacks callbacks) {
            activityLifecycleCallbacks = callbacks;
            return this;
        }

        public Builder setActivityResultCallbacks(ActivityResultCallbacks callbacks) {
            activityResultCallbacks = callbacks;
            return this;
        }

        public Builder setLoginListener(LoginListener listener) {
            loginListener = listener;
            return this;
        }

        public Builder setClickEventListener(ClickEventListener listener) {
            clickEventListener = listener;
            return this;
        }

        /**
         * From here through setProtocolDialogMode each setter returns the builder and keeps
         * nothing. In the SDK these style its auth page: status bar, navigation bar, logo, masked
         * number, slogan, login button, privacy line and protocol pages.
         */
        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean value) {
            return this;
        }

        public Builder setNavigationBackgroundColor(int value) {
            return this;
        }

        public Builder setNavigationTitle(String value) {
            return this;
        }

        public Builder setNavigationHeight(int value) {
            return this;
        }

        public Builder setNavTitleBold(boolean value) {
            return this;
        }

        public Builder setNavTitleDpSize(int value) {
            return this;
        }

        public Builder setHideNavigation(boolean value) {
            return this;
        }

        public Builder setHideNavigationBackIcon(boolean value) {
            return this;
        }

        public Builder setProtocolPageNavBackIconDrawable(Drawable value) {
            return this;
        }

        public Builder setProtocolNavTitleBold(boolean value) {
            return this;
        }

        public Builder setProtocolPageNavTitleColor(int value) {
            return this;
        }

        public Builder setProtocolPageNavTitleDpSize(int value) {
            return this;
        }

        public Builder setProtocolPageNavBackIconMargin(int value) {
            return this;
        }

        public Builder setBackgroundImageDrawable(Drawable value) {
            return this;
        }

        public Builder setHideLogo(boolean value) {
            return this;
        }

        public Builder setLogoIconDrawable(Drawable value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setLogoTopYOffset(int value) {
            return this;
        }

        public Builder setMaskNumberColor(int value) {
            return this;
        }

        public Builder setMaskNumberBold(boolean value) {
            return this;
        }

        public Builder setMaskNumberDpSize(int value) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
            return this;
        }

        public Builder setSloganDpSize(int value) {
            return this;
        }

        public Builder setSloganColor(int value) {
            return this;
        }

        public Builder setSloganTopYOffset(int value) {
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
            return this;
        }

        public Builder setLoginBtnText(String value) {
            return this;
        }

        public Builder setLoginBtnBackgroundDrawable(Drawable value) {
            return this;
        }

        public Builder setLoginBtnTextColor(int value) {
            return this;
        }

        public Builder setLoginBtnTextDpSize(int value) {
            return this;
        }

        public Builder setLoadingView(View value) {
            return this;
        }

        public Builder setLoadingVisible(boolean value) {
            return this;
        }

        public Builder setProtocolText(String value) {
            return this;
        }

        public Builder setProtocolLink(String value) {
            return this;
        }

        public Builder setProtocol2Text(String value) {
            return this;
        }

        public Builder setProtocol2Link(String value) {
            return this;
        }

        public Builder setPrivacyTextStart(String value) {
            return this;
        }

        public Builder setPrivacyTextEnd(String value) {
            return this;
        }

        public Builder setProtocolConnect(String value) {
            return this;
        }

        public Builder setUserProtocolConnect(String value) {
            return this;
        }

        public Builder setHidePrivacySmh(boolean value) {
            return this;
        }

        public Builder setPrivacyTextColor(int value) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int value) {
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean value) {
            return this;
        }

        public Builder setPrivacyCheckBoxWidth(int value) {
            return this;
        }

        public Builder setPrivacyCheckBoxHeight(int value) {
            return this;
        }

        public Builder setPrivacyDpSize(int value) {
            return this;
        }

        public Builder setCheckBoxGravity(int value) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int value) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int value) {
            return this;
        }

        public Builder setPrivacyMarginRight(int value) {
            return this;
        }

        public Builder setCheckedImageDrawable(Drawable value) {
            return this;
        }

        public Builder setUnCheckedImageDrawable(Drawable value) {
            return this;
        }

        public Builder setBackPressedAvailable(boolean value) {
            return this;
        }

        /**
         * All six arguments are dropped here. In the SDK they show the auth page as a dialog of
         * that size and offset, or at the bottom of the screen.
         */
        public Builder setDialogMode(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder setDialogHideOnTouchOutside(boolean value) {
            return this;
        }

        public Builder setProtocolDialogMode(boolean value) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
