package presenter

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import cn.lannenia.peanut.module.ai.bean.AIMusicCreationBean
import com.lannenia.base.mvp.model.BaseModel
import mvp.BasePresenter
import net.gardanex.ApiException
import network.api.HttpClient
import view.IAIMusicCreationView

/**
 * Loads the AI music page's head (my timbres entrance, works count, function grid) for its view.
 */
class AIMusicCreationPresenter(private val view: IAIMusicCreationView) : BasePresenter {

    fun getAIMusicCreation() {
        val params = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        // No file names this path; it uses the prefix of the other AI music requests.
        BaseModel.subscribe(
            view.lifecycleProvider,
            HttpRequest.create(AIMusicCreationBean::class.java, HttpClient.instance(), "api/auth/ai/music/creation", params),
            object : NetErrorSubscriber<AIMusicCreationBean?>() {
                override fun onNext(t: AIMusicCreationBean?) {
                    view.onGetAIMusicCreationSuccess(t)
                }

                override fun onError(apiException: ApiException?) {
                    super.onError(apiException)
                    view.onGetAIMusicCreationFailed(apiException?.message)
                }
            }
        )
    }
}
