/*
 * Configures and launches the quick-login SDK's one-tap authorization in two forms: a full-screen
 * page (openAuth) and a bind-phone dialog (dialogAuth). Each builds a UnifyUiConfig from fixed dp
 * offsets. Each also installs lifecycle callbacks that restyle and reposition the SDK's views once
 * its activity is created, then calls onePass, whose token listener reports results to the
 * caller's AuthCallback. openAuth first makes sure a phone number has been prefetched through
 * OneKeyLogin, and only then sets the config and starts onePass. The one shared state is a soft
 * reference to the full-page loading view, which showLoading and hideLoading drive and the page's
 * onDestroy clears.
 */
package app.login.onekey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.chat.safe.KeyValueManager
import app.util.SystemUtils as DisplayUtils
import app.net.ApiUrls
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.InitInfoBean
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.sweet.R
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks
import com.netease.nis.quicklogin.listener.ActivityResultCallbacks
import com.netease.nis.quicklogin.listener.LoginListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import java.lang.ref.SoftReference

/**
 * Singleton whose only mutable state is loadingViewRef, so a later openAuth call replaces the
 * reference left by an earlier one.
 */
object OneKeyLogin2 {
    private const val TAG = "l"

    /**
     * Soft reference to the loading view built by the latest openAuth. It is set before the page
     * opens and set to null in that page's onDestroy; dialogAuth never sets it. So showLoading and
     * hideLoading act on the full-page view only, and do nothing when it is null or has been
     * collected.
     */
    private var loadingViewRef: SoftReference<LoadingView>? = null

    /**
     * Starts onePass with the config the caller has just set, and turns each SDK outcome into one
     * AuthCallback call. Token results and token errors go to onTokenReceived, cancellation goes
     * to onStatusChanged(2, 1), and number errors go to onResult(-1, ...). Both openAuth paths
     * call setUnifyUiConfig immediately before this.
     */
    private fun openAuthInner(authCallback: AuthCallback) {
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(ydToken: String?, accessToken: String?) {
                // A success callback with a null or empty token is reported as a failure (code -1,
                // empty tokens, generic auth error text), so callers never receive code 0 with a
                // missing token.
                if (ydToken == null || ydToken.isEmpty() || accessToken == null || accessToken.isEmpty()) {
                    val message = MainApplication.getAppContext().getString(R.string.error_auth)
                    authCallback.onTokenReceived(-1, "", "", message)
                    return
                }
                authCallback.onTokenReceived(0, ydToken, accessToken, "")
            }

            override fun onCancelGetToken() {
                super.onCancelGetToken()
                authCallback.onStatusChanged(2, 1)
                Log.e(TAG, "onePass onCancelGetToken")
            }

            override fun onGetMobileNumberError(ydToken: String?, msg: String?) {
                super.onGetMobileNumberError(ydToken, msg)
                authCallback.onResult(-1, MainApplication.getAppContext().getString(R.string.error_auth))
                Log.e(TAG, "onePass onGetMobileNumberError YDToken: $ydToken, msg: $msg")
            }

            // Nothing is reported for a successful number lookup; the caller hears back only
            // through the token, cancel and error callbacks.
            override fun onGetMobileNumberSuccess(ydToken: String?, msg: String?) {}

            override fun onGetTokenError(ydToken: String?, code: Int, msg: String?) {
                Log.e(TAG, "onGetTokenError YDToken: $ydToken, code: $code, msg: $msg")
                // Code 0 means success in onTokenReceived, so an SDK error carrying 0 is rewritten
                // to -1, and a null message falls back to the generic auth error; e.g. (0, null)
                // becomes (-1, error_auth text).
                val resultCode = if (code == 0) -1 else code
                val message = msg ?: MainApplication.getAppContext().getString(R.string.error_auth)
                authCallback.onTokenReceived(resultCode, "", "", message)
            }
        })
        // Written right after onePass is started; in this object openAuth's path writes 0 and
        // dialogAuth writes 1 to the same field.
        OneKeyLogin.getInstance().prefetchResult = 0
    }

    /**
     * Hides the full-page loading overlay if the view built by openAuth is still referenced;
     * otherwise nothing happens.
     */
    fun hideLoading() {
        loadingViewRef?.get()?.hide()
    }

    /**
     * Builds the full-screen one-tap page and opens it. Number, slogan and button offsets all add
     * logoTopOffset, so they move together with the logo. The lifecycle callbacks below restyle
     * the SDK's views on creation and forward page events to listener. The config is applied and
     * onePass started only once a phone number is prefetched, either already or after
     * prefetchPhoneNumberDirectly succeeds; a failed prefetch reports onResult(-1, errorMsg) and
     * onePass is not called.
     */
    fun openAuth(contextOut: Context, listener: AuthCallback) {
        val quickLogin = QuickLogin.getInstance()
        // Themed wrapper over the application context, so resources resolve with App_Base_Theme
        // whatever the caller's own context theme is.
        val themeContext = ContextThemeWrapper(contextOut.applicationContext, R.style.App_Base_Theme)
        val builder = UnifyUiConfig.Builder()
        builder.setStatusBarColor(android.R.color.transparent).setNavigationBackgroundColor(ContextCompat.getColor(themeContext, cn.lannenia.im.R.color.trans)).setNavigationTitle("").setHideNavigation(true).setStatusBarDarkColor(true).setHideNavigationBackIcon(true)
        builder.setProtocolPageNavBackIconDrawable(ContextCompat.getDrawable(themeContext, cn.lannenia.im.R.drawable.bar_icon_back_black)).setProtocolNavTitleBold(true).setProtocolPageNavTitleColor(ContextCompat.getColor(themeContext, cn.lannenia.im.R.color.color_393939)).setProtocolPageNavTitleDpSize(19).setProtocolPageNavBackIconMargin(10)
        builder.setBackgroundImageDrawable(ContextCompat.getDrawable(themeContext, cn.lannenia.im.R.drawable.bg_onekey_login_page))
        val displayMetrics = themeContext.resources.displayMetrics
        val density = displayMetrics.density
        val heightPixels = displayMetrics.heightPixels
        // Screens shorter than 700dp get a compact layout
        val isSmallScreen = density > 0.0f && heightPixels > 0 && heightPixels / density < 700.0f
        // Worked example for the check above: 1080x2160 px at density 3.0 is 720 dp tall, so not
        // small; 1080x1920 at 3.0 is 640 dp, so small. A zero or negative density or height counts
        // as not small.
        val widthPixels = displayMetrics.widthPixels
        // Screen width in dp, or 0 when density or width is unusable; e.g. 1080 px at density 3.0
        // gives 360.
        val screenWidthDp = if (density <= 0.0f || widthPixels <= 0) 0 else (widthPixels / density).toInt()
        // Small screens use a fixed 120 dp. Otherwise the offset is 17% of getScreenH() divided by
        // density like a pixel count, e.g. 2340 * 0.17 / 3.0 = 132 dp.
        val logoTopOffset = if (isSmallScreen) {
            120
        } else {
            (MainApplication.getAppContext().getScreenH() * 0.17f / displayMetrics.density).toInt()
        }
        builder.setLogoIconDrawable(themeContext.getDrawable(cn.lannenia.im.R.drawable.ic_login_onkey_logo)).setLogoWidth(90).setLogoHeight(90).setLogoTopYOffset(logoTopOffset)
        // Offsets stack on logoTopOffset: number at base + logo, slogan 45 dp lower, button at
        // base + 60 + gap. Small screen gives 260, 305 and 352 dp; a large screen with a 132 dp
        // logo offset gives 362, 407 and 486 dp.
        val numberTopOffset = if (isSmallScreen) 140 else 230
        builder.setMaskNumberColor(ContextCompat.getColor(themeContext, cn.lannenia.im.R.color.black)).setMaskNumberBold(true).setMaskNumberDpSize(30).setMaskNumberTopYOffset(numberTopOffset + logoTopOffset)
        val sloganColor = ContextCompat.getColor(themeContext, cn.lannenia.im.R.color.color_181818_40)
        builder.setSloganDpSize(14).setSloganColor(sloganColor).setSloganTopYOffset(numberTopOffset + 45 + logoTopOffset)
        val buttonGap = if (isSmallScreen) 32 else 64
        val buttonDrawable = ContextCompat.getDrawable(themeContext, R.drawable.shape_theme_r30)
        val buttonTextColor = ContextCompat.getColor(themeContext, cn.dorlalin.rtc.R.color.white)
        builder.setLoginBtnHeight(55).setLoginBtnTopYOffset(numberTopOffset + 60 + buttonGap + logoTopOffset).setLoginBtnText(themeContext.getString(R.string.one_key_login)).setLoginBtnBackgroundDrawable(buttonDrawable).setLoginBtnTextColor(buttonTextColor).setLoginBtnTextDpSize(17)
        // The button width leaves 47 dp on each side; e.g. 360 dp wide gives 266 dp. At 94 dp or
        // less, including the 0 fallback, no width is set on the builder.
        if (screenWidthDp > 94) {
            builder.setLoginBtnWidth(screenWidthDp - 94)
        }
        // One LoadingView per call, filling the page (-1 is MATCH_PARENT) and shown with its
        // background before it is handed to the SDK; the soft reference lets showLoading and
        // hideLoading reach it later.
        val loadingView = LoadingView(themeContext)
        loadingView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        loadingView.showWithBackground()
        builder.setLoadingView(loadingView)
        loadingViewRef = SoftReference(loadingView)
        // The initial checkbox state comes from the stored privacy agreement, so a user who
        // already agreed sees the box checked.
        builder.setProtocolText(themeContext.getString(R.string.txt_user_protocol)).setProtocolLink(ApiUrls.getUserProtocolUrl()).setProtocol2Text(themeContext.getString(R.string.txt_personal_information_protection_policy)).setProtocol2Link(ApiUrls.getPrivacyPolicyUrl()).setPrivacyTextStart(themeContext.getString(R.string.agree)).setPrivacyTextEnd("").setHidePrivacySmh(false).setProtocolConnect(themeContext.getString(R.string.txt_and)).setUserProtocolConnect("、").setPrivacyTextColor(ContextCompat.getColor(themeContext, cn.lannenia.im.R.color.color_181818)).setPrivacyProtocolColor(ContextCompat.getColor(themeContext, cn.lannenia.im.R.color.color_5477F0)).setPrivacyState(KeyValueManager.isAgreePrivacy()).setHidePrivacyCheckBox(false).setPrivacyCheckBoxWidth(15).setPrivacyCheckBoxHeight(15).setPrivacyDpSize(12).setCheckBoxGravity(48).setPrivacyTextGravityCenter(true).setPrivacyBottomYOffset(12).setCheckedImageDrawable(ContextCompat.getDrawable(themeContext, R.drawable.icon_checked_lv_small)).setUnCheckedImageDrawable(ContextCompat.getDrawable(themeContext, R.drawable.icon_uncheck_lv_small)).setPrivacyMarginLeft(16).setPrivacyMarginRight(16)
        builder.setBackPressedAvailable(true)
        builder.setLoadingVisible(true)
        builder.setActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Kept so onDestroy can remove the repositioning listener, which stays registered on
            // the phone number view across layout passes.
            private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

            override fun onStart(activity: Activity?) {
            }

            override fun onStop(activity: Activity?) {
            }

            // Runs when the SDK's auth activity is created. It reports onResult(0, "") and
            // onAuthPageShown, then restyles views by SDK view id. With a null activity it logs
            // and reports onResult(-1, error_auth) instead. Most findViewById results are used
            // without null checks, so the SDK layout must contain those ids; only the phone-login
            // and customer-service views are checked.
            override fun onCreate(activity: Activity?) {
                if (activity != null) {
                    activity.window.setBackgroundDrawable(ColorDrawable(activity.resources.getColor(cn.dorlalin.rtc.R.color.white)))
                    listener.onResult(0, "")
                    listener.onAuthPageShown(activity)
                    val phoneLoginView = activity.findViewById<View>(R.id.tv_phone_login)
                    phoneLoginView?.setOnClickListener { view -> onPhoneLoginClick(listener, view) }
                    val bodyView = activity.findViewById<View>(R.id.yd_rl_body)
                    val customBgView = activity.findViewById<View>(R.id.onekey_custom_bg)
                    val customServiceView = activity.findViewById<TextView>(R.id.tv_kf)
                    val exchangePhone = activity.findViewById<TextView>(R.id.tv_exchange_phone)
                    val phoneNumber = activity.findViewById<TextView>(R.id.yd_et_number)
                    val protocolLayout = activity.findViewById<ViewGroup>(R.id.yd_ll_protocol)
                    val belowLogoTv = activity.findViewById<TextView>(R.id.tv_custom_below_logo)
                    val agreeNotice = activity.findViewById<View>(R.id.iv_agree_notice)
                    val privacyText = activity.findViewById<View>(R.id.yd_tv_privacy)
                    val privacyLayout = activity.findViewById<View>(R.id.yd_rl_privacy)
                    // Network type 2 gets no top padding; any other value pads the body by the
                    // status bar height so content sits below the transparent status bar.
                    if (OneKeyLogin.getInstance().networkType == 2) {
                        bodyView.setPadding(0, 0, 0, 0)
                    } else {
                        bodyView.setPadding(0, DisplayUtils.getStatusBarHeight(activity), 0, 0)
                    }
                    activity.findViewById<View>(R.id.vg_custom_login_other).visibility = View.VISIBLE
                    val initInfo: InitInfoBean? = InitInfoHolder.loadInitInfo()
                    // The customer-service entry is shown only when init info exists with a
                    // non-empty service URL; its clicks are debounced before being reported.
                    if (customServiceView != null && initInfo != null && !TextUtils.isEmpty(initInfo.custom_service_url)) {
                        customServiceView.visibility = View.VISIBLE
                        customServiceView.setOnClickListener(DebouncedClickListener { view -> onCustomServiceClick(listener, view) })
                    }
                    // The custom background is 60% of getScreenH() tall, e.g. 2340 gives 1404.
                    customBgView.layoutParams = RelativeLayout.LayoutParams(-1, (MainApplication.getAppContext().getScreenH() * 0.6f).toInt())
                    belowLogoTv.visibility = View.VISIBLE
                    val welcome = activity.getString(R.string.login_onekey_welcome)
                    // The welcome resource is a format pattern that receives the install app name
                    // as its argument.
                    belowLogoTv.text = String.format(welcome, activity.getString(R.string.app_name_install))
                    // INVISIBLE rather than GONE keeps the notice's space in the layout once the
                    // user has agreed.
                    agreeNotice.visibility = if (KeyValueManager.isAgreePrivacy()) View.INVISIBLE else View.VISIBLE
                    // Unit 0 is COMPLEX_UNIT_PX, so the dimension is applied as already-converted
                    // pixels.
                    exchangePhone.setTextSize(0, activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_11_dp).toFloat())
                    exchangePhone.setPadding(activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_7_5_dp), activity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_5_dp), activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_7_5_dp), activity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_5_dp))
                    exchangePhone.setBackgroundResource(cn.lannenia.im.R.drawable.shape_e7e7e7_r46)
                    phoneNumber.typeface = Typeface.createFromAsset(activity.resources.assets, "fonts/oswald_semi_bold.ttf")
                    // Measuring now, bounded by the screen size, gives measuredHeight a value that
                    // reflects the new text size and padding before the centering listener reads
                    // it.
                    exchangePhone.measure(View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenW(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST))
                    agreeNotice.measure(View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenW(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST))
                    // Keep the privacy row clear of the privacy text once it is laid out
                    privacyText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed on its first call, so the bottom padding is applied once, as
                            // soon as the privacy text has a real laid-out height.
                            privacyText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            privacyLayout.setPadding(0, 0, 0, privacyText.height)
                        }
                    })
                    // The 20 dp side margins are applied only when the parent is a RelativeLayout;
                    // other layout params keep their configured margins.
                    val protocolParams = protocolLayout.layoutParams
                    if (protocolParams is RelativeLayout.LayoutParams) {
                        protocolParams.leftMargin = activity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_20_dp)
                        protocolParams.rightMargin = activity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_20_dp)
                        protocolLayout.layoutParams = protocolParams
                    }
                    exchangePhone.setOnClickListener { view -> onExchangePhoneClick(listener, view) }
                    // Center the exchange button vertically on the phone number
                    val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Runs on every layout of the phone number view, because the next
                            // layout pass puts the button back; onDestroy removes it. Example:
                            // number top 300, height 90 and button measured 60 give 300 + 45 - 30
                            // = 315, plus 2 dp (6 px at 3.0) = 321, with bottom = 321 + current
                            // height.
                            val height = exchangePhone.height
                            val top = phoneNumber.top + phoneNumber.height / 2 - exchangePhone.measuredHeight / 2
                            exchangePhone.top = activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_2_dp) + top
                            exchangePhone.bottom = exchangePhone.top + height
                        }
                    }
                    layoutListener = globalLayoutListener
                    phoneNumber.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                    return
                }
                Log.e(TAG, "openAuth setActivityLifecycleCallbacks activity == null")
                listener.onResult(-1, MainApplication.getAppContext().getString(R.string.error_auth))
            }

            // Each custom entry reports a fixed status with 1 as the second argument: phone login
            // 4, customer service 5, exchange phone 6. Statuses 1 to 3 come from
            // onOneKeyClickEvent, and 2 also comes from cancellation.
            private fun onPhoneLoginClick(authCallback: AuthCallback, view: View) {
                authCallback.onStatusChanged(4, 1)
            }

            private fun onCustomServiceClick(authCallback: AuthCallback, view: View) {
                authCallback.onStatusChanged(5, 1)
            }

            private fun onExchangePhoneClick(authCallback: AuthCallback, view: View) {
                authCallback.onStatusChanged(6, 1)
            }

            // Resume and pause are forwarded only when the activity is non-null.
            override fun onResume(activity: Activity?) {
                if (activity != null) {
                    listener.onPageResumed(activity)
                }
            }

            override fun onPause(activity: Activity?) {
                if (activity != null) {
                    listener.onPagePaused(activity)
                }
            }

            override fun onDestroy(activity: Activity?) {
                if (activity != null) {
                    // Clears the shared loading reference, so showLoading and hideLoading stop
                    // reaching this page's view. It then removes the repositioning listener if
                    // both it and the number view exist, and finally reports onAuthPageClosed.
                    loadingViewRef = null
                    val phoneNumber = activity.findViewById<TextView>(R.id.yd_et_number)
                    val globalLayoutListener = layoutListener
                    if (phoneNumber != null && globalLayoutListener != null) {
                        phoneNumber.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    }
                    listener.onAuthPageClosed(activity)
                }
            }
        })
        builder.setLoginListener(object : LoginListener {
            // With the privacy box unchecked, a login tap shows the please_choose_first toast and
            // returns true to the SDK.
            override fun onDisagreePrivacy(nameEt: TextView?, loginBtn: Button?): Boolean {
                ToastUtils.showToast(R.string.please_choose_first)
                return true
            }
        })
        builder.setActivityResultCallbacks(object : ActivityResultCallbacks {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            }
        })
        // SDK click events are translated by onOneKeyClickEvent into statuses 1 to 3, or -1.
        builder.setClickEventListener { viewType, code -> onOneKeyClickEvent(listener, viewType, code) }
        // Both branches build and set the UI config immediately before openAuthInner, so it is
        // applied only once a number is available.
        if (OneKeyLogin.getInstance().mobileNumberPrefetched) {
            quickLogin.setUnifyUiConfig(builder.build(themeContext))
            openAuthInner(listener)
        } else {
            // Prefetch code 0 means success; any other code reports onResult(-1, errorMsg) with
            // the prefetch's own message.
            OneKeyLogin.getInstance().prefetchPhoneNumberDirectly(object : PhoneNumberCallback {
                override fun onResult(code: Int, errorMsg: String) {
                    if (code == 0) {
                        quickLogin.setUnifyUiConfig(builder.build(themeContext))
                        openAuthInner(listener)
                    } else {
                        listener.onResult(-1, errorMsg)
                    }
                }
            })
        }
    }

    /**
     * Builds the bind-phone dialog variant and starts onePass at once, without the prefetch check
     * that openAuth makes. The dialog is 70% of the screen width, e.g. 1080 px at density 3.0
     * gives 756 px, which is 252 dp. Its vertical offsets come from measuring off-screen TextViews
     * at that width and converting their heights to dp, so they follow font size and scale.
     */
    fun dialogAuth(context: FragmentActivity, scene: String, listener: AuthCallback) {
        val quickLogin = QuickLogin.getInstance()
        val resources = context.resources
        val density = context.resources.displayMetrics.density
        val screenW = MainApplication.getAppContext().getScreenW()
        val screenH = MainApplication.getAppContext().getScreenH()
        val dialogWidth = (screenW * 0.7f).toInt()
        val dialogWidthDp = (dialogWidth / density).toInt()
        val builder = UnifyUiConfig.Builder()
        // Offsets below are derived from the measured heights of the dialog's texts
        val hintView = TextView(context)
        hintView.setPadding(resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_4_dp), 0, resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_4_dp), 0)
        hintView.setTextSize(0, resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_12_dp).toFloat())
        hintView.setText(R.string.hint_bind_phone)
        hintView.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST))
        // The number block starts 50 dp below the hint's height; e.g. a 48 px hint at density 3.0
        // gives 16 + 50 = 66. The masked number is then placed 18 dp above that, at 48.
        val numberTop = (hintView.measuredHeight / density + 50).toInt()
        builder.setStatusBarColor(android.R.color.transparent).setHideNavigation(false).setNavTitleBold(true).setNavigationHeight(50).setNavTitleDpSize(17).setNavigationTitle(context.getString(R.string.setting_bind_phone)).setHideNavigationBackIcon(true).setNavigationBackgroundColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.trans))
        builder.setProtocolPageNavBackIconDrawable(ContextCompat.getDrawable(context, cn.lannenia.im.R.drawable.bar_icon_back_black)).setProtocolNavTitleBold(true).setProtocolPageNavTitleColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.color_393939)).setProtocolPageNavTitleDpSize(19).setProtocolPageNavBackIconMargin(10)
        builder.setBackgroundImageDrawable(ContextCompat.getDrawable(context, cn.lannenia.im.R.color.trans))
        builder.setHideLogo(true)
        builder.setMaskNumberColor(ContextCompat.getColor(context, cn.dorlalin.rtc.R.color.color_333333)).setMaskNumberBold(true).setMaskNumberDpSize(35).setMaskNumberTopYOffset(numberTop - 18)
        // Measures a fixed sample string at 35 dp (unit 1 is COMPLEX_UNIT_DIP) in the number's
        // typeface to get the number's rendered height.
        val numberView = TextView(context)
        numberView.setTextSize(1, 35.0f)
        numberView.text = "180****1234"
        numberView.typeface = Typeface.createFromAsset(resources.assets, "fonts/oswald_semi_bold.ttf")
        numberView.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST))
        // The slogan anchor sits 32 dp below the number's measured height; e.g. 66 + 32 + 48 (144
        // px at 3.0) = 146. The slogan itself is set 50 dp above that, at 96.
        val sloganTop = numberTop + 32 + (numberView.measuredHeight / density).toInt()
        val sloganColor = ContextCompat.getColor(context, cn.lannenia.im.R.color.color_181818_40)
        builder.setSloganDpSize(13).setSloganColor(sloganColor).setSloganTopYOffset(sloganTop - 50)
        // Measured at the same 35 dp size; its height in dp pushes the button anchor down, e.g.
        // 146 + 48 = 194, and the button is placed 40 dp above that, at 154.
        val completeView = TextView(context)
        completeView.setTextSize(1, 35.0f)
        completeView.setText(R.string.setting_complete_binding)
        completeView.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST))
        val buttonTop = sloganTop + (completeView.measuredHeight / density).toInt()
        val buttonDrawable = ContextCompat.getDrawable(context, R.drawable.shape_theme_r30)
        val buttonTextColor = ContextCompat.getColor(context, cn.dorlalin.rtc.R.color.white)
        builder.setLoginBtnHeight(50).setLoginBtnTopYOffset(buttonTop - 40).setLoginBtnText(context.getString(R.string.setting_current_onekey_bind)).setLoginBtnBackgroundDrawable(buttonDrawable).setLoginBtnTextColor(buttonTextColor).setLoginBtnTextDpSize(15)
        val loadingView = LoadingView(context)
        loadingView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        loadingView.showWithBackground()
        builder.setLoadingView(loadingView)
        builder.setProtocolText(context.getString(R.string.txt_user_protocol)).setProtocolLink(ApiUrls.getUserProtocolUrl()).setProtocol2Text(context.getString(R.string.txt_personal_information_protection_policy)).setProtocol2Link(ApiUrls.getPrivacyPolicyUrl()).setPrivacyTextStart(context.getString(R.string.agree)).setPrivacyTextEnd("").setHidePrivacySmh(false).setProtocolConnect(context.getString(R.string.txt_and)).setUserProtocolConnect("、").setPrivacyTextColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.color_181818)).setPrivacyProtocolColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.color_5477F0)).setPrivacyState(KeyValueManager.isAgreePrivacy()).setHidePrivacyCheckBox(false).setPrivacyCheckBoxWidth(15).setPrivacyCheckBoxHeight(15).setPrivacyDpSize(11).setCheckBoxGravity(48).setPrivacyTextGravityCenter(true).setPrivacyBottomYOffset(24).setCheckedImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_checked_lv_small)).setUnCheckedImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_uncheck_lv_small)).setPrivacyMarginLeft(16).setPrivacyMarginRight(16)
        // The privacy anchor is 68 dp below the button anchor, e.g. 194 + 68 = 262.
        val privacyTop = buttonTop + 68
        // Inflate the SDK's privacy layout offscreen to measure the dialog height
        val customPrivacyView = LayoutInflater.from(context).inflate(R.layout.yd_quick_login_privacy, null)
        customPrivacyView.findViewById<View>(R.id.iv_agree_notice).visibility = View.GONE
        val checkBox = customPrivacyView.findViewById<CheckBox>(R.id.yd_cb_privacy)
        val privacyLayout = customPrivacyView.findViewById<View>(R.id.yd_rl_privacy)
        val layoutParams = checkBox.layoutParams
        layoutParams.height = (15 * density).toInt()
        layoutParams.width = (15 * density).toInt()
        checkBox.layoutParams = layoutParams
        checkBox.setBackgroundResource(R.drawable.icon_uncheck_lv_small)
        val privacyText = customPrivacyView.findViewById<TextView>(R.id.yd_tv_privacy)
        privacyText.setTextSize(1, 11.0f)
        // A fixed sample text sized like the real privacy line and measured at the full dialog
        // width; half its measured height becomes the row's bottom padding.
        privacyText.text = "同意《中国移动认证服务条款》、《用户协议》和《个人信息保护政策》"
        privacyText.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST))
        privacyLayout.setPadding(0, 0, 0, privacyText.measuredHeight / 2)
        val horizontalMargin = resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_16_dp)
        // The whole row is measured at the dialog width minus two 16 dp margins, matching
        // setPrivacyMarginLeft and setPrivacyMarginRight(16).
        customPrivacyView.measure(View.MeasureSpec.makeMeasureSpec(dialogWidth - horizontalMargin * 2, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST))
        // Dialog height is the privacy anchor plus the row's measured height in dp plus 24, the
        // same 24 given to setPrivacyBottomYOffset; e.g. 262 + 40 (120 px at 3.0) + 24 = 326 dp.
        builder.setDialogMode(true, dialogWidthDp, privacyTop + (customPrivacyView.measuredHeight / density).toInt() + 24, 0, 0, false)
        // Outside touches do not dismiss the dialog; closing goes through back press or the custom
        // close view.
        builder.setDialogHideOnTouchOutside(false)
        builder.setProtocolDialogMode(false)
        builder.setBackPressedAvailable(true)
        builder.setLoginListener(object : LoginListener {
            override fun onDisagreePrivacy(nameEt: TextView?, loginBtn: Button?): Boolean {
                ToastUtils.showToast(R.string.please_choose_first)
                return true
            }
        })
        // Same status mapping as the full page, through onDialogClickEvent.
        builder.setClickEventListener { viewType, code -> onDialogClickEvent(listener, viewType, code) }
        builder.setActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

            override fun onStart(activity: Activity?) {
            }

            override fun onResume(activity: Activity?) {
            }

            override fun onPause(activity: Activity?) {
            }

            override fun onStop(activity: Activity?) {
            }

            // Reports onResult(0, "") first. It then turns the SDK page into a bottom-rounded card
            // with its own navigation background, a below-status text and a close button, and
            // hides the custom background and agree notice. Unlike the full page, nothing is
            // reported when the activity is null.
            override fun onCreate(activity: Activity?) {
                if (activity != null) {
                    listener.onResult(0, "")
                    val bodyView = activity.findViewById<View>(R.id.yd_rl_body)
                    val customBgView = activity.findViewById<View>(R.id.onekey_custom_bg)
                    val statusView = activity.findViewById<View>(R.id.yd_rl_navigation)
                    val belowStatusView = activity.findViewById<TextView>(R.id.tv_custom_below_statusbar)
                    val agreeNoticeView = activity.findViewById<View>(R.id.iv_agree_notice)
                    val exchangePhone = activity.findViewById<TextView>(R.id.tv_exchange_phone)
                    val phoneNumber = activity.findViewById<TextView>(R.id.yd_et_number)
                    val closeView = activity.findViewById<View>(R.id.iv_custom_close)
                    val protocolLayout = activity.findViewById<ViewGroup>(R.id.yd_ll_protocol)
                    val loginButton = activity.findViewById<View>(R.id.yd_btn_oauth)
                    val navigationTitle = activity.findViewById<TextView>(R.id.yd_tv_navigation)
                    bodyView.setBackgroundResource(R.drawable.shape_white_bottom_r12)
                    customBgView.visibility = View.GONE
                    statusView.setBackgroundResource(R.drawable.bg_dialog_bind_phone)
                    belowStatusView.visibility = View.VISIBLE
                    agreeNoticeView.visibility = View.GONE
                    closeView.visibility = View.VISIBLE
                    // The title bottom margin and button side margins change only when the params
                    // are of the expected type; other types keep their values.
                    val navigationParams = navigationTitle.layoutParams
                    if (navigationParams is RelativeLayout.LayoutParams) {
                        navigationParams.bottomMargin = activity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_8_dp)
                        navigationTitle.layoutParams = navigationParams
                    }
                    val buttonParams = loginButton.layoutParams
                    if (buttonParams is ViewGroup.MarginLayoutParams) {
                        buttonParams.leftMargin = activity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_36_dp)
                        buttonParams.rightMargin = activity.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_36_dp)
                        loginButton.layoutParams = buttonParams
                    }
                    phoneNumber.typeface = Typeface.createFromAsset(activity.resources.assets, "fonts/oswald_semi_bold.ttf")
                    // Measured early so the listener below has measuredWidth and measuredHeight on
                    // its first run.
                    exchangePhone.measure(View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenW(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(MainApplication.getAppContext().getScreenH(), View.MeasureSpec.AT_MOST))
                    val protocolParams = protocolLayout.layoutParams
                    if (protocolParams is RelativeLayout.LayoutParams) {
                        // Move the protocol row from the bottom to just below the login button
                        protocolParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        // With ALIGN_PARENT_BOTTOM removed and BELOW set, the privacy row follows
                        // the login button at 8 dp rather than the dialog's bottom edge.
                        protocolParams.addRule(RelativeLayout.BELOW, R.id.yd_btn_oauth)
                        protocolParams.topMargin = (8 * density).toInt()
                        protocolParams.bottomMargin = 0
                        protocolParams.leftMargin = activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_16_dp)
                        protocolParams.rightMargin = activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_16_dp)
                        protocolLayout.layoutParams = protocolParams
                    }
                    // Pin the exchange button to the top right corner of the phone number
                    val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Reapplied on every layout of the number view. The button's top sits
                            // a quarter of its measured height below the number's top, and its
                            // left edge a quarter of its measured width inside the number's right
                            // edge, so it overlaps the corner. E.g. measured 80x40 with number
                            // right 600 gives left 580 and top number.top + 10, keeping the
                            // current size.
                            val width = exchangePhone.width
                            val height = exchangePhone.height
                            exchangePhone.top = phoneNumber.top + (exchangePhone.measuredHeight * 0.25f).toInt()
                            exchangePhone.bottom = exchangePhone.top + height
                            if (exchangePhone.layoutParams is ViewGroup.MarginLayoutParams) {
                                exchangePhone.left = phoneNumber.right - (exchangePhone.measuredWidth * 0.25f).toInt()
                                exchangePhone.right = exchangePhone.left + width
                            }
                        }
                    }
                    layoutListener = globalLayoutListener
                    phoneNumber.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                    exchangePhone.setOnClickListener { view -> onExchangePhoneClick(listener, view) }
                    closeView.setOnClickListener { view -> onCloseClick(view) }
                }
            }

            // Close delegates to OneKeyLogin.finishAuthPage; no status is reported from here.
            private fun onCloseClick(view: View) {
                OneKeyLogin.getInstance().finishAuthPage()
            }

            private fun onExchangePhoneClick(authCallback: AuthCallback, view: View) {
                // Rapid repeat taps are dropped by ToastUtils.isFastClick before status 6 is
                // reported.
                if (ToastUtils.isFastClick()) {
                    return
                }
                authCallback.onStatusChanged(6, 1)
            }

            // Removes the repositioning listener when the activity and both views exist.
            // releaseListeners runs even when the activity is null. The loading reference is left
            // alone, since dialogAuth never sets it.
            override fun onDestroy(activity: Activity?) {
                if (activity != null) {
                    val perCodeView = activity.findViewById<TextView>(R.id.yd_et_number)
                    val globalLayoutListener = layoutListener
                    if (perCodeView != null && globalLayoutListener != null) {
                        perCodeView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    }
                }
                OneKeyLogin.getInstance().releaseListeners()
            }
        })
        // The config is set before onePass. The listener mirrors openAuthInner but uses the
        // bind-failure text: empty tokens and error code 0 both become -1, and cancellation
        // becomes onStatusChanged(2, 1).
        quickLogin.setUnifyUiConfig(builder.build(context))
        quickLogin.onePass(object : QuickLoginTokenListener() {
            override fun onGetMobileNumberSuccess(ydToken: String?, mobileNumber: String?) {
            }

            override fun onGetTokenSuccess(ydToken: String?, accessCode: String?) {
                if (ydToken == null || ydToken.isEmpty() || accessCode == null || accessCode.isEmpty()) {
                    val message = MainApplication.getAppContext().getString(R.string.setting_onekey_bind_fail)
                    listener.onTokenReceived(-1, "", "", message)
                    return
                }
                listener.onTokenReceived(0, ydToken, accessCode, "")
            }

            override fun onCancelGetToken() {
                super.onCancelGetToken()
                listener.onStatusChanged(2, 1)
                Log.e(TAG, "dialog onePass onCancelGetToken")
            }

            override fun onGetMobileNumberError(ydToken: String?, msg: String?) {
                super.onGetMobileNumberError(ydToken, msg)
                listener.onResult(-1, MainApplication.getAppContext().getString(R.string.setting_onekey_bind_fail))
                Log.e(TAG, "dialog onePass onGetMobileNumberError YDToken: $ydToken, msg: $msg")
            }

            override fun onGetTokenError(ydToken: String?, code: Int, msg: String?) {
                Log.e(TAG, "dialog onGetTokenError YDToken: $ydToken, code: $code, msg: $msg")
                val resultCode = if (code == 0) -1 else code
                val message = msg ?: MainApplication.getAppContext().getString(R.string.setting_onekey_bind_fail)
                listener.onTokenReceived(resultCode, "", "", message)
            }
        })
        // Written after onePass starts; openAuthInner writes 0 to the same field.
        OneKeyLogin.getInstance().prefetchResult = 1
    }

    /**
     * Shows the overlay again on the full-page loading view if it is still referenced.
     */
    fun showLoading() {
        loadingViewRef?.get()?.showWithBackground()
    }

    // Maps the SDK's click event type to the callback's status code
    @JvmStatic
    fun onOneKeyClickEvent(authCallback: AuthCallback, errorCode: Int, time: Int) {
        // SDK types 2, 3 and 4 become statuses 1, 2 and 3, and any other type becomes -1. time
        // passes through unchanged as the second argument; e.g. (3, 1) reports onStatusChanged(2,
        // 1).
        val status = if (errorCode == 2) {
            1
        } else if (errorCode == 3) {
            2
        } else if (errorCode == 4) {
            3
        } else {
            -1
        }
        authCallback.onStatusChanged(status, time)
    }

    @JvmStatic
    fun onDialogClickEvent(authCallback: AuthCallback, errorCode: Int, time: Int) {
        val status = if (errorCode == 2) {
            1
        } else if (errorCode == 3) {
            2
        } else if (errorCode == 4) {
            3
        } else {
            -1
        }
        authCallback.onStatusChanged(status, time)
    }
}
