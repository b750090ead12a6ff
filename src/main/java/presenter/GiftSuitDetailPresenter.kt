package presenter

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import com.lannenia.base.mvp.model.BaseModel
import mvp.BasePresenter
import mvpview.GiftSuitDetailView
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

/**
 * Claims the reward of a completed gift suit (gift group) on the gift wall.
 */
class GiftSuitDetailPresenter(private val view: GiftSuitDetailView) : BasePresenter {

    fun fetchGiftGroupRewords(groupId: Long) {
        val params = SignParams.ParamsBuilder().apply {
            params.put("group_id", groupId)
        }.build(AppContextHolder.getContext())
        BaseModel.subscribe(
            view.lifecycleProvider,
            // No file names this path; it takes the gift wall requests' prefix (api/auth/gift/wall).
            HttpClient.getInstance().post("api/auth/gift/wall/group/reward", params, GenericType(Any::class.java)),
            object : NetErrorSubscriber<Any?>() {
                override fun onNext(t: Any?) {
                    view.onRewardReceived()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    e?.message?.let { view.showToast(it) }
                }
            }
        )
    }
}
