/*
 * Builds signed HTTP requests that list, batch-operate and add custom emoticons, each returned as
 * an RxJava Observable that performs the POST. Every request takes its query parameters from
 * SignParams.ParamsBuilder().build2 with the application context and carries a JSON body
 * serialized to a string. Uploading chains a file upload through CustomEmoticonFileUploader, whose
 * callback sends the add request with the icon URL, animation URL and key it produced.
 */
package app.emoticon

import app.dialog.support.NetworkRequestHelper
import app.dialog.support.ParamsFactory
import app.net.ApiUrls
import app.net.SignParams
import app.util.AppContextHolder
import app.util.JsonParams
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonOperateResp
import network.api.GenericType
import network.api.HttpClient
import network.rx.ApiObservable
import io.reactivex.Observable
import org.json.JSONArray
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 自定义表情相关接口
 */
class CustomEmoticonApi {

    /**
     * Fixes the scene to "CHAT" and delegates to queryEmoticons with the same exclusion list.
     */
    @JvmOverloads
    fun queryChatEmoticons(excludeIds: List<Long>): Observable<BasePageBean<CustomEmoticonItem>> {
        return queryEmoticons(excludeIds, "CHAT")
    }

    @JvmOverloads
    fun queryEmoticons(excludeIds: List<Long>, scene: String = "CHAT"): Observable<BasePageBean<CustomEmoticonItem>> {
        val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        // The body starts from the scene key; exclude_ids is added as a JSON array, so [3, 7]
        // becomes "exclude_ids":[3,7] and an empty list sends [].
        val jsonParams = ReportParams.createParams("scene", scene)
        jsonParams.put("exclude_ids", JSONArray(excludeIds))
        val json = jsonParams.json.toString()
        // GenericType(BasePageBean, CustomEmoticonItem) tells the client to parse the response as
        // a page of emoticon items.
        return HttpClient.getInstance().post(
            ApiUrls.CUSTOM_EMOTICON_LIST,
            json,
            params,
            GenericType(BasePageBean::class.java, CustomEmoticonItem::class.java)
        )
    }

    /**
     * Sends the ids as a JSON array and the operation string as opt_type. The declared result type
     * is Any, while the GenericType's parameterType is set to CustomEmoticonOperateResp.
     */
    fun operateEmoticons(ids: List<Long>, operation: String): Observable<Any> {
        val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        val jsonParams = JsonParams()
        jsonParams.put("ids", JSONArray(ids))
        jsonParams.put("opt_type", operation)
        val json = jsonParams.json.toString()
        val genericType = GenericType(Any::class.java)
        genericType.parameterType = CustomEmoticonOperateResp::class.java
        return HttpClient.getInstance().post(ApiUrls.CUSTOM_EMOTICON_OPERATE, json, params, genericType)
    }

    /**
     * Creates a new uploader on each call. Its callback receives the uploaded icon URL, animation
     * URL and key, and turns them into an add request wrapped by ApiObservable.wrap.
     */
    fun uploadEmoticon(path: String): Observable<CustomEmoticonItem> {
        val uploader = CustomEmoticonFileUploader()
        // Results from the upload chain are observed on the scheduler returned by AndroidSchedulers.mainThread(), not on
        // the upload's own thread.
        return uploader.upload(path) { iconUrl, aniUrl, key -> ApiObservable.wrap(addEmoticon(iconUrl, aniUrl, key)) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        @JvmStatic
        fun addEmoticon(iconUrl: String, aniUrl: String?, key: String): Observable<CustomEmoticonItem> {
            return buildAddEmoticonRequest(iconUrl, aniUrl, key)
        }

        @JvmStatic
        fun buildAddEmoticonRequest(iconUrl: String, aniUrl: String?, key: String): Observable<CustomEmoticonItem> {
            val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
            // icon_url and ani_url go into one params object, and aniUrl is nullable here.
            val jsonParams = ParamsFactory.createParams("icon_url", iconUrl, "ani_url", aniUrl)
            // The key comes from the caller unchanged; in uploadEmoticon it is the key passed to
            // the uploader callback.
            jsonParams.put("idempotency_key", key)
            val clazz = CustomEmoticonItem::class.java
            val json = jsonParams.json.toString()
            // The typed request is built by NetworkRequestHelper from the item class, and the
            // result is cast to the emoticon Observable type.
            return NetworkRequestHelper.requestWithClass(
                clazz,
                HttpClient.getInstance(),
                ApiUrls.CUSTOM_EMOTICON_ADD,
                json,
                params
            ) as Observable<CustomEmoticonItem>
        }
    }
}
