/*
 * Queues the newcomer sign-in dialog and, after a sign-in request returns data, the lucky check-in
 * dialog, each through a PopupBuilder wrapping a DialogFragmentPopup. Both popups take their
 * priority from the OTHER entry of PopupConfigManager and register show and dismiss callbacks that
 * only write verbose logs. requestSignIn posts type 1 to api/auth/sign/in through BaseModel with
 * the caller's lifecycle provider, and LuckyCheckInSubscriber turns non-null SignInData plus the
 * source string into the second popup. A null activity makes either entry point return with no
 * request, report or popup.
 */
package app.newcomer.signin

import analytics2.AnalyticsReporter
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.dialog.HotSongSignInDialog
import cn.lannenia.peanut.module.newcomer.dialog.LuckyCheckInDialog
import lifecycle.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.lannenia.base.mvp.model.BaseModel
import popup.DialogFragmentPopup
import net.gardanex.ApiException
import app.frequency.rule.DistributeType
import app.frequency.rule.PopupConfigManager
import app.social.HttpRequest
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.params.ContextParamsHelper
import lifecycle.popup.PopupBuilder
import app.net.SignParams
import app.util.Logger2

class SignInPopupHelper {

    // 新人签到
    fun showNewcomerSignIn(activity: FragmentActivity?) {
        if (activity == null) return

        //report
        AnalyticsReporter.reportClick(activity, -8112, 30)

        val dialogFragmentManager = activity.supportFragmentManager
        // The popup receives a factory lambda and the NEWER_SIGN tag rather than a built dialog,
        // along with the activity's support fragment manager.
        val dialogPopup = DialogFragmentPopup(
            NEWER_SIGN,
            activity,
            dialogFragmentManager
        ) { createHotSongDialog() }

        val popupBuilder = PopupBuilder(dialogPopup)
        // Priority comes from the OTHER distribution config, the same value the lucky check-in
        // popup uses.
        popupBuilder.priority = PopupConfigManager.getConfig(DistributeType.OTHER).priority
        popupBuilder.onShow = ::showHotSongPopup
        popupBuilder.onDismiss = ::dismissHotSongPopup
        popupBuilder.show()
    }

    fun requestSignIn(activity: FragmentActivity?, lifecycleProvider: LifecycleProvider<ActivityEvent>, source: String) {
        if (activity == null) {
            return
        }
        val builder = SignParams.ParamsBuilder()
        // The sign-in call carries type 1, added to the SignParams builder together with the
        // context values.
        val params = ContextParamsHelper.buildWithContext(builder.params, "type", 1, builder)
        BaseModel(activity, lifecycleProvider).subscribe(
            HttpRequest.create(
                SignInData::class.java,
                HttpClient.getInstance(),
                "api/auth/sign/in",
                params
            ), LuckyCheckInSubscriber(activity, source)
        )
    }

    /**
     * Nested rather than inner, so it holds only the activity and source it is given, not the
     * helper instance.
     */
    class LuckyCheckInSubscriber(
        private val activity: FragmentActivity,
        private val source: String
    ) : NetErrorSubscriber<SignInData>() {
        override fun onNext(data: SignInData?) {
            // A null body ends the chain quietly, with no popup.
            if (data == null) {
                return
            }
            val dialogFragmentManager = activity.supportFragmentManager
            val dialogPopup = DialogFragmentPopup(
                LUCK_SIGN,
                activity,
                dialogFragmentManager
            ) { newLuckyCheckInDialog(data, source) }

            val popupBuilder = PopupBuilder(dialogPopup)
            popupBuilder.priority = PopupConfigManager.getConfig(DistributeType.OTHER).priority
            popupBuilder.onShow = ::showLuckyCheckInPopup
            popupBuilder.onDismiss = ::dismissLuckyCheckInPopup
            popupBuilder.show()

        }

        /**
         * Failures go only to the NetErrorSubscriber handling; no dialog is shown for them.
         */
        override fun onError(e: ApiException?) {
            super.onError(e)
        }
    }

    companion object {
        /**
         * Tags passed to DialogFragmentPopup to label the newcomer and lucky check-in popups.
         */
        private const val NEWER_SIGN = "newer_sign"
        private const val LUCK_SIGN = "luck_sign"

        private fun createHotSongDialog(): DialogFragment {
            return newHotSongDialog()
        }

        private fun newHotSongDialog(): DialogFragment {
            return HotSongSignInDialog()
        }

        private fun showHotSongPopup() {
            Logger2.logVerbose(
                "common_popup_tag",
                "HotSongSignInDialog show..."
            )
        }

        private fun dismissHotSongPopup() {
            Logger2.logVerbose(
                "common_popup_tag",
                "HotSongSignInDialog dismiss..."
            )
        }

        private fun newLuckyCheckInDialog(data: SignInData, source: String): DialogFragment {
            return LuckyCheckInDialog().apply {
                // bundleOf throws IllegalArgumentException at runtime if SignInData is not a type
                // a Bundle can hold, such as Parcelable or Serializable.
                arguments = bundleOf(
                    "bundle_sign_data" to data,
                    "bundle_sign_source" to source
                )
            }
        }

        private fun showLuckyCheckInPopup() {
            Logger2.logVerbose(
                "common_popup_tag",
                "LuckyCheckInDialog show..."
            )
        }

        private fun dismissLuckyCheckInPopup() {
            Logger2.logVerbose(
                "common_popup_tag",
                "LuckyCheckInDialog dismiss..."
            )
        }
    }
}
