/*
 * Requests a share message for a room through a signed HTTP call against the API host, handing the
 * ShareMessageBean result to the caller's BaseSubscriber.
 */
package app.social

import android.content.Context
import app.upload.ApiHosts as ServerConfig
import app.net.ApiUrls
import app.net.SignParams
import app.observer.BaseSubscriber
import cn.lannenia.im.bean.ShareMessageBean
import com.lannenia.base.mvp.model.BaseModel

class ShareModel : BaseModel {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    constructor(context: Context?, lifecycle: lifecycle.LifecycleProvider<*>?) : super(context, lifecycle) {}
    constructor() : this(null, null) {}

    fun clearDisposables() {
        disposables.clear()
    }

    fun shareMessage(roomId: Long, type: Int, callback: BaseSubscriber<ShareMessageBean>) {
        val map = SignParams.Builder().apply {
            params.put("biz_id", roomId)
            params.put("biz_type", type)
        }.build(mContext)
        // Each subscription is kept in disposables, so clearDisposables cancels requests still in
        // flight, and the model stays usable because CompositeDisposable.clear does not end the
        // container.
        disposables.add(subscribe(HttpRequest.request(ShareMessageBean::class.java, ServerConfig.getApiHost(), ApiUrls.SHARE_MESSAGE, map), callback))
    }

}
