package kf

import app.dialog.support.NetworkRequestHelper
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import app.util.JsonParams
import cn.lannenia.peanut.module.ai.bean.AiTimberCloneHomeBean
import com.lannenia.base.mvp.model.BaseModel
import mf.AiToneRecordingView
import mvp.BasePresenter
import net.gardanex.ApiException
import network.api.HttpClient

/**
 * The timbre recording page's requests: the clone home, and sending an uploaded recording (or a
 * chosen highlight) to training.
 */
class AiToneRecordingPresenter(private val view: AiToneRecordingView) : BasePresenter {

    // No file names these paths; they use the prefix of the other AI music requests.
    private val cloneHomePath = "api/auth/ai/music/timbre/clone/home"
    private val cloneTrainPath = "api/auth/ai/music/timbre/clone/train"

    fun getAITimberCloneHome() {
        view.showLoading()
        val params = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpRequest.create(AiTimberCloneHomeBean::class.java, HttpClient.instance(), cloneHomePath, params),
            object : NetErrorSubscriber<AiTimberCloneHomeBean?>() {
                override fun onNext(t: AiTimberCloneHomeBean?) {
                    view.hideLoading()
                    view.onCloneHomeLoaded(t)
                }

                override fun onError(apiException: ApiException?) {
                    super.onError(apiException)
                    view.hideLoading()
                    view.onLoadFailed(apiException?.message)
                }
            }
        )
    }

    /** [duration] in seconds; [source] tells where the audio came from, such as "RECORD". */
    fun postAICloneTrain(duration: Long, url: String?, highlightId: Long?, source: String) {
        val json = JsonParams()
            .put("content_duration", duration)
            .put("content_url", url)
            .put("highlight_id", highlightId)
            .put("source", source)
        val headers = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        @Suppress("UNCHECKED_CAST")
        val api = NetworkRequestHelper.requestWithClass(
            Any::class.java, HttpClient.instance(), cloneTrainPath, json.params.toString(), headers
        ) as io.reactivex.Observable<Any?>
        BaseModel.subscribe(view.lifecycleProvider, api, object : NetErrorSubscriber<Any?>() {
            override fun onNext(t: Any?) {
                view.onCloneTrainSuccess(t, highlightId)
            }

            override fun onError(apiException: ApiException?) {
                super.onError(apiException)
                // A server failure carries its ServerError (with the code) as the cause.
                view.onCloneTrainFailed(apiException?.cause ?: apiException)
            }
        })
    }
}
