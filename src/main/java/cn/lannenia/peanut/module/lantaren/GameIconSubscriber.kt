/*
 * Fills in game icon and game id on waiting-seat users from a per-uid status map, then hands the
 * same list to the callback; an error yields a null list instead.
 */
package cn.lannenia.peanut.module.lantaren

import app.observer.NetErrorSubscriber
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.peanut.bean.game.UserPlayH5GameInfo
import com.netease.nimlib.sdk.RequestCallback
import net.gardanex.ApiException

class GameIconSubscriber(
    private val users: List<VoiceSeatWaitUser>?,
    private val callback: RequestCallback<List<VoiceSeatWaitUser>>,
) : NetErrorSubscriber<UserPlayH5GameInfo>() {

    override fun onError(e: ApiException?) {
        super.onError(e)
        callback.onSuccess(null)
    }

    override fun onNext(data: UserPlayH5GameInfo?) {
        users?.forEach {
            // Map keys are uid strings; users missing from the map, or a null response, keep their
            // current values, and null fields become empty strings.
            val statusMap = data?.userStatusMap?.get(it.uid.toString())
            if (statusMap != null) {
                it.gameIcon = statusMap.gameIcon ?: ""
                it.gameId = statusMap.gameId ?: ""
            }
        }
        callback.onSuccess(users)
    }
}
