/*
 * Fetches version info from the API host and shows the app update and new-version preview dialogs
 * through the popup queue. fetchAppUpdateV3 signs a "from" parameter, requests
 * api/auth/user/version, and passes the bean or the error message to an optional ResultCallback
 * through AppUpdateV3Subscriber. Both show methods act only while the activity is resumed. Each
 * wraps a DialogFragment factory in a DialogFragmentPopup keyed "app_update" and queues it with a
 * PopupBuilder that sets a priority and logs show and dismiss.
 */
package app.update

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.upload.ApiHosts as ServerConfig
import app.social.HttpRequest
import app.net.SignParams
import app.observer.NetErrorSubscriber
import zc.ConsumerSet
import app.util.Logger2
import app.util.ResultCallback
import cn.lannenia.peanut.module.update.bean.AppUpdateBean
import cn.lannenia.peanut.module.update.bean.AppUpdateV3Bean
import cn.lannenia.peanut.module.update.bean.NewVersionPreviewInfoBean
import cn.lannenia.peanut.module.update.ui.dialog.AppUpdateV2Dialog
import cn.lannenia.peanut.module.update.ui.dialog.NewVersionPreviewDialog
import io.reactivex.disposables.Disposable
import lifecycle.popup.PopupBuilder
import net.gardanex.ApiException
import popup.DialogFragmentPopup

object AppUpdateDialogs {

    /**
     * Adapts NetErrorSubscriber to ResultCallback; a null callback turns both outcomes into
     * no-ops, and an error passes only its message.
     */
    private class AppUpdateV3Subscriber internal constructor(private val callback: ResultCallback<AppUpdateV3Bean>?) : NetErrorSubscriber<AppUpdateV3Bean>() {

        override fun onNext(data: AppUpdateV3Bean?) {
            callback?.onSuccess(data)
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            callback?.onFail(e?.message)
        }
    }

    /**
     * The returned Disposable is the live subscription, so the caller decides when to dispose it.
     */
    fun fetchAppUpdateV3(
        from: String,
        context: FragmentActivity,
        callback: ResultCallback<AppUpdateV3Bean>?
    ): Disposable {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("from", from)
        val params = paramsBuilder.build(context)
        // ConsumerSet splits the subscriber into the three functions that subscribe takes.
        val consumers = ConsumerSet(AppUpdateV3Subscriber(callback))
        return HttpRequest.request(AppUpdateV3Bean::class.java, ServerConfig.getApiHost(), "api/auth/user/version", params)
                .subscribe(consumers.onNext, consumers.onError, consumers.onComplete)
    }

    fun showAppUpdateDialog(
        activity: FragmentActivity,
        bean: AppUpdateBean?
    ) {
        // Any exception thrown while building or queueing the popup is caught and dropped, so the
        // caller gets no signal that nothing appeared.
        try {
            // A dialog is queued only while the activity is RESUMED; in any other state the call
            // returns without showing anything and without retrying.
            if (activity.lifecycle.currentState != Lifecycle.State.RESUMED) return
            // The trailing lambda supplies the DialogFragment; both show methods use the same
            // "app_update" key.
            val factory = DialogFragmentPopup(
                "app_update",
                activity,
                activity.supportFragmentManager
            ) {
                createAppUpdateDialog(bean)
            }

            val popupBuilder = PopupBuilder(factory)
            // The priority is fixed at 100; the preview dialog takes its priority from the bean
            // and falls back to the same 100.
            popupBuilder.priority = 100
            popupBuilder.onShow = { onUpdateDialogShow() }
            popupBuilder.onDismiss = { onUpdateDialogDismiss() }
            popupBuilder.show()
        } catch (e: Exception) {
        }
    }

    fun showNewVersionPreviewDialog(
        activity: FragmentActivity,
        from: String,
        bean: NewVersionPreviewInfoBean?
    ) {
        try {
            if (activity.lifecycle.currentState != Lifecycle.State.RESUMED) return
            val factory = DialogFragmentPopup(
                "app_update",
                activity,
                activity.supportFragmentManager
            ) {
                createPreviewDialog(from, bean)
            }
            val popupBuilder = PopupBuilder(factory)
            // Example: a bean with priority 50 queues at 50, and a null bean gives 100.
            popupBuilder.priority = bean?.priority ?: 100
            popupBuilder.onShow = { onPreviewDialogShow() }
            popupBuilder.onDismiss = { onPreviewDialogDismiss() }
            popupBuilder.show()
        } catch (e: Exception) {
        }
    }

    private fun onUpdateDialogShow() {
        Logger2.logVerbose("common_popup_tag", "app_update_dialog onShow...")
    }

    private fun onUpdateDialogDismiss() {
        Logger2.logVerbose("common_popup_tag", "app_update_dialog onDismiss...")
    }

    private fun createAppUpdateDialog(bean: AppUpdateBean?): DialogFragment {
        // The !! turns a null from newInstance into a NullPointerException inside the popup
        // factory.
        return AppUpdateV2Dialog.newInstance(bean)!!
    }

    fun createPreviewDialog(from: String, bean: NewVersionPreviewInfoBean?): DialogFragment {
        return NewVersionPreviewDialog.newInstance(from, bean)!!
    }

    private fun onPreviewDialogShow() {
        Logger2.logVerbose("common_popup_tag", "app_preview_dialog onShow...")
    }

    private fun onPreviewDialogDismiss() {
        Logger2.logVerbose("common_popup_tag", "app_preview_dialog onDismiss...")
    }
}
