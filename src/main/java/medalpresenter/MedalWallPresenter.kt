/*
 * Requests a user's medal wall with signed params, ties the request to the view's lifecycle, and
 * answers the view either way: the response on success, null on error.
 */
package medalpresenter

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.medal.MedalWallResponse
import com.lannenia.base.mvp.model.BaseModel
import medalview.MedalWallView
import mvp.BasePresenter
import net.gardanex.ApiException
import network.api.HttpClient

/**
 * Loads a user's medal wall for the medal wall page.
 */
class MedalWallPresenter(private val view: MedalWallView) : BasePresenter {

    fun getMedalWall(targetUid: Long) {
        val params = SignParams.ParamsBuilder().apply {
            params.put("target_uid", targetUid)
        }.build(AppContextHolder.getContext())
        // Passing the view's lifecycle provider binds the request to the page's lifecycle.
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpRequest.create(MedalWallResponse::class.java, HttpClient.instance(), "api/auth/medal/wall", params),
            object : NetErrorSubscriber<MedalWallResponse?>() {
                override fun onNext(t: MedalWallResponse?) {
                    view.onMedalWallLoaded(t)
                }

                override fun onError(apiException: ApiException?) {
                    // The base error handling runs before the view is told, with null, that no
                    // wall arrived.
                    super.onError(apiException)
                    view.onMedalWallLoaded(null)
                }
            }
        )
    }
}
