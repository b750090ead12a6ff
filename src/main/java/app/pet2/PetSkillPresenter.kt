/*
 * Sends a pet skill request and turns its result into local chat-room messages. requestPetSkill
 * posts a signed JSON body holding the current LantaRenManager sessionDuration and the skill type,
 * then subscribes PetSkillCallback through the owner. On success the callback may insert an
 * animation message and then a highlighted tip message. On an API failure it shows the error
 * through UiUtils.
 */
package app.pet2

import api.ApiRequests
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.custom.room.PetAnimAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.base.mvp.model.DrawableViewTarget
import com.lannenia.work.bean.pet.PetSkillResult
import app.util.AppContextHolder
import app.util.JsonParams
import app.json.JsonUtils
import app.net.SignParams
import app.observer.ResultCallback
import app.chat.safe.AccountManager
import briratro.UserDataProvider
import lifecycle.LifecycleProvider
import net.gardanex.ApiException
import network.api.HttpClient
import java.util.Locale

class PetSkillPresenter(owner: LifecycleProvider<*>) : UserDataProvider(owner) {

    constructor(owner: LifecycleProvider<*>, flags: Int) : this(owner)

    fun requestPetSkill(type: String, petName: String) {
        val url = String.format(Locale.CHINA, "api/auth/pet/skill")
        val params = JsonParams().apply {
            // The value is read when the request is built, so it reflects the session
            // LantaRenManager holds at that moment.
            put("live_record_id", LantaRenManager.getInstance().sessionDuration)
            put("type", type)
        }
        val body = params.jsonObject.toString()
        val signParams: Map<String, Any> = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
        val request = ApiRequests.apiPostBody(Any::class.java, HttpClient.getApiService(), url, body, signParams)
        // type and petName are passed to the callback so the tip can be built once the response
        // arrives.
        DrawableViewTarget.subscribe(request, owner, PetSkillCallback(type, petName))
    }

    class PetSkillCallback(private val type: String, private val petName: String) : ResultCallback<Any> {
        override fun onResult(data: Any) {
            try {
                // The response arrives untyped. A Map is serialized back to JSON and parsed as
                // PetSkillResult. Anything else leaves it null, which skips the animation but
                // still lets the tip be inserted.
                val petSkillResult: PetSkillResult? = if (data is Map<*, *>) {
                    JsonUtils.fromJsonParameterized(JsonUtils.toJson(data), PetSkillResult::class.java)
                } else {
                    null
                }
                if (petSkillResult != null && !petSkillResult.full_screen_ani.isNullOrEmpty()) {
                    LantaRenManager.getInstance().insertLocalMessage(PetAnimAttachment(petSkillResult))
                }
                val nickName = AccountManager.getNickName()
                // Only FULL_SCREEN and ROOM_BG produce a tip. Any other type yields null, so no
                // tip message is inserted.
                val tip = when (type) {
                    "FULL_SCREEN" -> AppContextHolder.getContext().getString(R.string.pet_skill_full_screen, nickName, petName)
                    "ROOM_BG" -> AppContextHolder.getContext().getString(R.string.pet_skill_room_bg, nickName, petName)
                    else -> null
                }
                if (!tip.isNullOrEmpty()) {
                    val highLights = ArrayList<HighLightBean>()
                    highLights.add(HighLightBean(nickName, ""))
                    // The second highlight wraps the pet name in brackets, so Mochi becomes
                    // [Mochi].
                    highLights.add(HighLightBean("[$petName]", ""))
                    LantaRenManager.getInstance().insertLocalMessage(ChatRoomMultiTipAttachment(tip, highLights, ""))
                }
            } catch (th: Throwable) {
                // failures while showing the skill effect are ignored
            }
        }

        override fun onFailure(apiException: ApiException) {
            UiUtils.showApiError(apiException)
        }
    }
}
