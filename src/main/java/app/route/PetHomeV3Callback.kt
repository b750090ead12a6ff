/*
 * After a successful request, opens /me/pet_home_v3 with the url query parameters merged with
 * extra, where extra wins on shared keys. A failed request toasts the server message, or a generic
 * network error string.
 */
package app.route

import android.os.Bundle
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.sweet.R
import app.util.Logger2
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException
import toast.ToastUtils

class PetHomeV3Callback(
    private val url: String,
    private val extra: Bundle?,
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
            val bundle = UriUtils.uriToBundle(url)
            extra?.let {
                bundle.putAll(it)
            }

            // Logs the full merged bundle under pet_h5_tag before navigating.
            Logger2.logVerbose("pet_h5_tag", "PET_HOME_V3 petHomeV3Bundle===> $bundle")
            RouteScheme.navigate("/me/pet_home_v3", bundle)
        } catch (e: Exception) {

        }
    }

}
