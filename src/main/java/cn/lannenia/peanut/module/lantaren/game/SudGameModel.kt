/*
 * Posts a list of skin ids through SudGameApi.postGameSkin. submitGameSkin serializes a GameSkin
 * into a UTF-8 JSON body and sends it with signed params. The reply is unwrapped with
 * flatMapUnwrap and delivered to the caller's subscriber, and the subscription is registered
 * through addRequest.
 */
package cn.lannenia.peanut.module.lantaren.game

import androidx.annotation.Keep
import com.lannenia.base.mvp.model.BaseApiModel
import gameapi.SudGameApi
import app.json.JsonUtils
import app.net.SignParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.api.flatMapUnwrap
import v9.ApiSubscriber
import app.util.AppContextHolder

class SudGameModel() : BaseApiModel<SudGameApi>() {
    override fun getServiceClass(): Class<SudGameApi> {
        return SudGameApi::class.java
    }

    fun submitGameSkin(gameSkin: GameSkin, callback: ApiSubscriber<Any?>) {
        // The params are force-unwrapped below, so a null from build2 throws before any request is
        // sent.
        val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        addRequest(
            service.postGameSkin(
                params!!,
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtils.objToJsonString(gameSkin)
                )
            )
                .flatMapUnwrap()
                .subscribeWith(callback),
        )
    }

    @Keep
    data class GameSkin(var ids: List<Long>? = null)
}
