package jx

import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.SlideCardVisitorsBean
import com.lannenia.base.mvp.model.BaseModel
import lifecycle.LifecycleProvider
import network.api.GenericType
import network.api.HttpClient

/**
 * 关注、粉丝列表与划卡访客列表的请求，以及把背包里的物品送给列表中的人。
 * Every request is bound to the page's lifecycle, so a page that goes away stops hearing results.
 */
class FansModel<E>(private val provider: LifecycleProvider<E>?) {

    /**
     * One page (20 a page) of the relation list of [type] (fans or follows); [userId] names whose
     * list it is, and a null one means the account's own.
     */
    fun getFans(userId: Long?, type: String, page: Int, subscriber: NetErrorSubscriber<BasePageBean<FansBean>>) {
        val builder = SignParams.ParamsBuilder()
        if (userId != null) {
            builder.put("target_uid", userId)
        }
        builder.put("type", type).put("page", page).put("size", 20)
        BaseModel.subscribe(
            provider,
            HttpClient.getInstance().post(
                ApiUrls.RELATION, null, builder.build2(AppContextHolder.getContext()),
                GenericType<BasePageBean<FansBean>>(BasePageBean::class.java, FansBean::class.java)
            ),
            subscriber
        )
    }

    /** One page of those who viewed the account's slide card. */
    fun getVisitors(page: Int, pageSize: Int, subscriber: NetErrorSubscriber<BasePageBean<SlideCardVisitorsBean>>) {
        val params = SignParams.ParamsBuilder().put("page", page).put("size", pageSize)
            .build2(AppContextHolder.getContext())
        BaseModel.subscribe(
            provider,
            HttpClient.getInstance().get(
                "api/auth/video/card/visitors", params,
                GenericType<BasePageBean<SlideCardVisitorsBean>>(BasePageBean::class.java, SlideCardVisitorsBean::class.java)
            ),
            subscriber
        )
    }

    /** Uses the backpack item [packageId] on the user [uid]: the item goes to them. */
    fun sendGift(packageId: Long, uid: Long, subscriber: NetErrorSubscriber<Any>) {
        val params = SignParams.ParamsBuilder().put("back_pack_data_id", packageId).put("target_uid", uid)
            .build(AppContextHolder.getContext())
        BaseModel.subscribe(
            provider,
            HttpRequest.request(Any::class.java, HttpClient.getInstance(), "api/auth/back_packs/use", params),
            subscriber
        )
    }
}
