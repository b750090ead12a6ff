/*
 * After a successful request, builds the PetHalfDialog arguments from the url query, the extra
 * bundle and the isLantaRen flag. It then enqueues the dialog on the pet_half_dialog queue of
 * DialogQueueManager. A failed request toasts the server message, or a generic network error
 * string when there is none.
 */
package app.route

import android.os.Bundle
import app.dialog.DialogRequestBuilder
import cn.lannenia.common.dialog.managerv2.DialogQueueManager
import cn.lannenia.common.dialog.managerv2.QueuedHandler
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.peanut.module.petv3.PetHalfDialog
import cn.lannenia.sweet.R
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import toast.ToastUtils

/**
 * 宠物变身半屏弹窗回调
 */
class PetHalfDialogCallback(
    private val url: String,
    private val extra: Bundle?,
    private val isLantaRen: Boolean,
) : NetErrorSubscriber<Any>() {
    override fun onError(e: ApiException?) {
        super.onError(e)
        val message = e?.message
        if (message != null) {
            ToastUtils.showAppTextToast(message)
        } else {
            ToastUtils.showAppResToast(R.string.net_request_error)
        }
    }

    override fun onNext(data: Any?) {
        try {
            // Query parameters of url become bundle entries; putAll then lets extra overwrite any
            // key it shares with them.
            val bundle = UriUtils.uriToBundle(url)
            extra?.let { bundle.putAll(it) }
            // Set after the merge, so isLantaRen always wins over any isPetBeast from url or
            // extra.
            bundle.putBoolean("isPetBeast", isLantaRen)
            // pet_h5_owner defaults by origin: VOICE_ROOM when isLantaRen, PROFILE_PAGE otherwise.
            // A value supplied by url or extra is kept.
            if (!bundle.containsKey("pet_h5_owner")) {
                bundle.putString("pet_h5_owner", if (isLantaRen) "VOICE_ROOM" else "PROFILE_PAGE")
            }

            val builder = DialogRequestBuilder(PetHalfDialog::class.java)
            builder.onShowEvent = {}
            builder.arguments = bundle
            val dialog = builder.build()

            // The queue strategy is registered on every call, before the dialog is enqueued.
            DialogQueueManager.setStrategy("pet_half_dialog", QueuedHandler(0))
            DialogQueueManager.enqueue(dialog, "pet_half_dialog", false)
        } catch (e: Exception) {

        }
    }
}
