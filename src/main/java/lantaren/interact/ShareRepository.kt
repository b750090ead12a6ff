/*
 * Sends share requests to the api/auth/share endpoint and returns a ShareBean to the caller's
 * subscriber. Each method builds a signed parameter map and creates the request. It adds the
 * resulting subscription to one shared container, so clear can cancel all of them.
 */
package lantaren.interact

import android.content.Context

import cn.lannenia.peanut.bean.room.ShareBean

import com.lannenia.base.mvp.model.BaseModel

import app.net.SignParams

import app.observer.BaseSubscriber

import app.social.HttpRequest

import network.api.HttpClient

class ShareRepository(context: Context? = null, lifecycle: lifecycle.LifecycleProvider<*>? = null) : BaseModel(context, lifecycle) {

    /**
     * Holds every subscription from both share methods until clear is called.
     */
    private val shareModel = io.reactivex.disposables.CompositeDisposable()

    fun shareBusiness(
        businessId: String,
        business: String,
        shareType: String,
        callback: BaseSubscriber<ShareBean>
    ) {
        // The caller's values are passed straight through as business_id, business and
        // platform_type.
        val builder = SignParams.ParamsBuilder()
        builder.paramMap.put("business_id", businessId)
        builder.paramMap.put("business", business)
        builder.paramMap.put("platform_type", shareType)
        val params = builder.build2(mContext)
        val request = HttpRequest.create(
            ShareBean::class.java, HttpClient.getBaseUrl(),
            "api/auth/share", params
        )
        shareModel.add(subscribe(request, callback))
    }

    fun shareGame(
        gameId: String,
        shareCode: String,
        targetPage: String,
        callback: BaseSubscriber<ShareBean>
    ) {
        val builder = SignParams.ParamsBuilder()
        // For games, business_id is fixed to 0 and platform_type to APP, and the game id is
        // uppercased: "ludo" is sent as "LUDO".
        builder.paramMap.put("business_id", 0)
        builder.paramMap.put("business", gameId.uppercase())
        builder.paramMap.put("platform_type", "APP")
        builder.paramMap.put("share_code", shareCode)
        builder.paramMap.put("target_page", targetPage)
        val params = builder.build2(mContext)
        val request = HttpRequest.create(
            ShareBean::class.java, HttpClient.getBaseUrl(),
            "api/auth/share", params
        )
        shareModel.add(subscribe(request, callback))
    }

    fun clear() {
        // Disposes of all tracked requests; a cleared CompositeDisposable still accepts new ones,
        // so later share calls keep working.
        shareModel.clear()
    }
}
