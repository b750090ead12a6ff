/*
 * Each method builds signed params, unwraps the API's response stream and subscribes it with the
 * caller's observer. Every Disposable goes into one shared CompositeDisposable, so clear cancels
 * all requests still running. Because clear, unlike dispose, leaves the container open, the model
 * can still take new requests afterwards.
 */
package costume

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.costume2.CostumeApi
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.gift.ClassicGiftGroup
import cn.lannenia.peanut.module.user.costume.bean.CostumeSettingBody
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 形象展示：经典礼物和展示开关的请求。clear 取消进行中的请求。
 */
class CostumeModel {
    private val api: CostumeApi = ApiServiceFactory.createApi(CostumeApi::class.java)
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.clear()
    }

    fun getGiftClassic(uid: Long, observer: HttpObserver<ClassicGiftGroup>) {
        // Only the target user's id goes into the signed query parameters.
        val params = SignParams.ParamsBuilder().put("target_uid", uid).build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.getClassicGifts(params)), observer)
        )
    }

    fun saveCostume(body: CostumeSettingBody, observer: HttpObserver<Any>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        // The setting travels as a UTF-8 JSON body, while the signed params carry no fields of
        // their own.
        val requestBody = JsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.saveExhibitionSetting(params, requestBody)), observer)
        )
    }
}
