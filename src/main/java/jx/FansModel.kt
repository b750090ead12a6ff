package jx

import app.chat.safe.AccountManager
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import app.util.JsonParams
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import com.lannenia.base.mvp.model.BaseModel
import lifecycle.LifecycleProvider
import network.api.GenericType
import network.api.HttpClient

/**
 * The follow lists' requests, each bound to the screen's lifecycle: a page of a user's relations
 * (fans or follows), a page of the video card's visitors, and a package item given to a user.
 */
class FansModel<E>(provider: LifecycleProvider<E>) : BaseModel(provider) {

    /**
     * A page of [userId]'s relations of [type] ("FANS", "ATTENTIONS"); a null user is the
     * signed-in one.
     */
    fun getFans(userId: Long?, type: String, page: Int, subscriber: NetErrorSubscriber<BasePageBean<FansBean>>) {
        val params = SignParams.ParamsBuilder().apply {
            params["target_uid"] = userId ?: AccountManager.getUid4()
            params["type"] = type
            params["page"] = page
        }.build2(AppContextHolder.getContext())
        subscribe(
            HttpClient.getInstance().get(
                "api/auth/attention/list", params,
                GenericType<BasePageBean<FansBean>>(BasePageBean::class.java, FansBean::class.java)
            ), subscriber
        )
    }

    /** A page of the people who looked at the signed-in user's video card. */
    fun getVisitors(page: Int, pageSize: Int, subscriber: NetErrorSubscriber<BasePageBean<SlideCardVisitorsBean>>) {
        val params = SignParams.ParamsBuilder().apply {
            params["page"] = page
            params["page_size"] = pageSize
        }.build2(AppContextHolder.getContext())
        subscribe(
            HttpClient.getInstance().get(
                "api/auth/video/card/visitors", params,
                GenericType<BasePageBean<SlideCardVisitorsBean>>(BasePageBean::class.java, SlideCardVisitorsBean::class.java)
            ), subscriber
        )
    }

    /** Gives the package item [packageId] to the user [uid]. */
    fun sendGift(packageId: Long, uid: Long, subscriber: NetErrorSubscriber<Any>) {
        val body = JsonParams().apply {
            put("id", packageId)
            put("target_uid", uid)
        }
        val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        subscribe(
            HttpClient.getInstance().post("api/auth/back_packs/give", body.params.toString(), params, GenericType(Any::class.java)),
            subscriber
        )
    }
}
