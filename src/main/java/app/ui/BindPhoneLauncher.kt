/*
 * Binds a phone number through the one-key login SDK and falls back to a manual BindPhoneDialog
 * when that path fails or the user switches away from it. A bind starts in startOneKeyBind, which
 * shows loading and starts SDK init with an OneKeyInitCallback. A successful init requests a login
 * token with an OneKeyAuthCallback, whose token result drives a ThirdPartyBindPhoneRequest that
 * reports back through BindSuccessCallback. The activity, scene, listener, optional fragment
 * manager and captcha scene are passed by constructor from each callback to the next, so every
 * fallback dialog gets the same arguments as the original call.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.login.onekey.AuthCallback
import app.login.onekey.InitCallback
import app.login.onekey.OneKeyLogin
import app.user2.ValueListener
import app.util.ActivityStack
import app.util.Logger3
import cn.lannenia.peanut.module.login.dialog.BindPhoneDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView as IBaseView

object BindPhoneLauncher {

    /**
     * The tag is the literal "s"; getTag returns it, and both nested callbacks log under it.
     */
    private val TAG: String = "s"

    fun getTag(): String {
        return TAG
    }

    fun showBindDialog(activity: FragmentActivity, bindScene: String, successCallback: ValueListener<String>?) {
        startOneKeyBind(activity, bindScene, successCallback, null)
    }

    /**
     * Same as showBindDialog, with the scene fixed to "phone" and no fragment manager.
     */
    fun showBindDialogDefaultScene(activity: FragmentActivity, successCallback: ValueListener<String>?) {
        startOneKeyBind(activity, "phone", successCallback, null)
    }

    fun showBindDialogWithManager(activity: FragmentActivity, bindScene: String, successCallback: ValueListener<String>?, fragmentManager: FragmentManager?) {
        startOneKeyBind(activity, bindScene, successCallback, fragmentManager)
    }

    /**
     * None of the three wrappers passes captchaStatisticsScene, so their binds always use the
     * default. Loading is shown here, and each later path that ends the SDK attempt hides it: a
     * failed init, onResult and onTokenReceived.
     */
    fun startOneKeyBind(activity: FragmentActivity, bindScene: String, bindListener: ValueListener<String>?, fragmentManager: FragmentManager?, captchaStatisticsScene: String = "auth_third_party_bind_phone") {
        OneKeyLogin.getInstance().showLoading()
        OneKeyLogin.getInstance().initSdk(activity, OneKeyInitCallback(activity, bindScene, bindListener, fragmentManager, captchaStatisticsScene))
    }

    class OneKeyInitCallback(
        private val activity: FragmentActivity,
        private val bindScene: String,
        private val bindListener: ValueListener<String>?,
        private val fragmentManager: FragmentManager?,
        private val captchaStatisticsScene: String
    ) : InitCallback {
        /**
         * Only code 0 continues to the token request. Any other code hides loading, logs the code
         * and message, and opens the manual dialog instead.
         */
        override fun onResult(code: Int, msg: String?) {
            if (code == 0) {
                OneKeyLogin.getInstance().requestLoginTokenForScene(activity, bindScene, OneKeyAuthCallback(activity, bindScene, bindListener, fragmentManager, captchaStatisticsScene))
            } else {
                OneKeyLogin.getInstance().hideLoading()
                Logger3.f(getTag(), "one key init failed, code: $code, msg: $msg")
                showDialog(activity, bindScene, bindListener, fragmentManager, captchaStatisticsScene)
            }
        }
    }

    class OneKeyAuthCallback(
        private val activity: FragmentActivity,
        private val bindScene: String,
        private val bindListener: ValueListener<String>?,
        private val fragmentManager: FragmentManager?,
        private val captchaStatisticsScene: String
    ) : AuthCallback {
        override fun onAuthPageShown(activity: Activity) {
            super.onAuthPageShown(activity)
        }

        /**
         * Loading is hidden on every result. A nonzero code also closes the auth page and opens
         * the manual dialog on the stored activity; a zero code does nothing more here, because
         * the bind continues in onTokenReceived.
         */
        override fun onResult(code: Int, msg: String?) {
            Logger3.d(getTag(), "tryBindPhone getOpenLoginAuthStatus code: " + code + ", msg: " + msg)
            OneKeyLogin.getInstance().hideLoading()
            if (code != 0) {
                Logger3.f(TAG, "tryBindPhone getOpenLoginAuthStatus failed, code: $code, msg: $msg")
                OneKeyLogin.getInstance().finishAuthPage()
                showDialog(this.activity, bindScene, bindListener, fragmentManager, captchaStatisticsScene)
            }
        }

        override fun onAuthPageClosed(activity: Activity) {
            super.onAuthPageClosed(activity)
        }

        /**
         * For code 1, msg == 1 reports a click and stores the agreed flag as true, and any other
         * msg stores it as false. Code 2 closes the auth page, code 3 only reports, and other
         * codes are ignored.
         */
        override fun onStatusChanged(code: Int, msg: Int) {
            when (code) {
                1 -> {
                    if (msg == 1) {
                        AnalyticsReporter.reportClick(activity, -6503, 30)
                    }
                    KeyValueManager.setLoginOneKeyLoginAgreed(msg == 1)
                }
                2 -> OneKeyLogin.getInstance().finishAuthPage()
                3 -> AnalyticsReporter.reportClick(activity, -6500, 30)
                6 -> {
                    AnalyticsReporter.reportClick(activity, -6501, 30)
                    // The flag read here is the one written by the code 1 branch, so code 6 goes
                    // on only after an agreement with msg == 1. Otherwise the user only sees a
                    // toast.
                    if (!KeyValueManager.isLoginOneKeyLoginAgreed()) {
                        UiUtils.showToast(R.string.please_choose_first)
                        return
                    }
                    if (!ActivityStack.getInstance().hasActivity(activity.javaClass) || activity == null) {
                        Log.e(getTag(), "auth dialog tvExchange error, activity is no valid again")
                        return
                    }
                    OneKeyLogin.getInstance().finishAuthPage()
                    // The page is closed first and the dialog is posted 160 ms later on the main
                    // thread. showDialogIfValid checks the activity stack again, because the
                    // activity can leave it during that delay.
                    Handler(Looper.getMainLooper()).postDelayed({ showDialogIfValid(activity, bindScene, bindListener, fragmentManager, captchaStatisticsScene) }, 160)
                }
            }
        }

        override fun onPageResumed(activity: Activity) {
            super.onPageResumed(activity)
        }

        override fun onPageDestroyed(activity: Activity) {
            super.onPageDestroyed(activity)
        }

        /**
         * On code 0 the bind request is sent only while the activity class is still on the stack,
         * and nothing happens otherwise. The access token goes first and the token second. The
         * activity is passed as the view only if it implements IBaseView, otherwise as null. A
         * nonzero code only shows a failure toast and leaves the auth page as it is.
         */
        override fun onTokenReceived(code: Int, token: String, acccessToken: String, errorMsg: String) {
            OneKeyLogin.getInstance().hideLoading()
            if (code == 0) {
                if (ActivityStack.getInstance().hasActivity(activity.javaClass)) {
                    ThirdPartyBindPhoneRequest(activity, activity as? IBaseView<ActivityEvent>, BindSuccessCallback(bindListener)).bindPhone(acccessToken, token)
                }
            } else {
                UiUtils.showToast(R.string.setting_onekey_bind_fail)
            }
        }

        companion object {
            /**
             * Unlike showDialog, this checks the activity stack first and catches any exception
             * thrown while building or showing the dialog. In that case no dialog appears and
             * nothing is logged.
             */
            private fun showDialogIfValid(activity: FragmentActivity, bindScene: String, bindListener: ValueListener<String>?, fragmentManager: FragmentManager?, captchaStatisticsScene: String) {
                if (ActivityStack.getInstance().hasActivity(activity.javaClass)) {
                    try {
                        val bindDialog = BindPhoneDialog()
                        val bundle = Bundle()
                        bundle.putString("scene", bindScene)
                        bundle.putString("captcha_statistics_scene", captchaStatisticsScene)
                        bindDialog.arguments = bundle
                        bindDialog.setSuccessCallback(bindListener)
                        bindDialog.show(fragmentManager ?: activity.supportFragmentManager, BindPhoneDialog::class.java.name)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Holds only the caller's listener, which may be null; the phone from the request is
         * passed to it unchanged.
         */
        class BindSuccessCallback(private val bindListener: ValueListener<String>?) : ThirdPartyBindPhoneRequest.BindPhoneCallback {
            override fun onSuccess(phone: String) {
                // The phone is stored before the auth page closes and the caller's listener is told
                // after it; a failure closes the page with no toast.
                AccountManager.setPhone2(phone)
                OneKeyLogin.getInstance().finishAuthPage()
                UiUtils.showToast(R.string.txt_binding_success)
                bindListener?.onValue(phone)
            }

            override fun onFail() {
                OneKeyLogin.getInstance().finishAuthPage()
            }
        }
    }

    /**
     * Builds the dialog's arguments under "scene" and "captcha_statistics_scene", and falls back
     * to the activity's supportFragmentManager when no manager is given. It has no stack check and
     * no catch, and is used from the init-failure and result-failure paths.
     */
    private fun showDialog(activity: FragmentActivity, bindScene: String, bindListener: ValueListener<String>?, fragmentManager: FragmentManager?, captchaStatisticsScene: String) {
        BindPhoneDialog().apply {
            val bundle = Bundle()
            bundle.putString("scene", bindScene)
            bundle.putString("captcha_statistics_scene", captchaStatisticsScene)
            arguments = bundle
            setSuccessCallback(bindListener)
            show(fragmentManager ?: activity.supportFragmentManager, BindPhoneDialog::class.java.name)
        }
    }
}
