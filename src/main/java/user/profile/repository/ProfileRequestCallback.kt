/*
 * Receives the outcome of one profile request, tagged with the uid and version it was started for,
 * and passes every outcome to CurrentUserProfileRepository.applyLoadResult, which ignores it if
 * the state has moved on. Failures pass a message, falling back to the network error string when
 * none is given. A non-null success first stores the profile in the state and saves it to the
 * cache.
 */
package user.profile.repository

import app.log.LoggerUtil
import app.net.HttpObserver
import app.profile.cache.MineTabProfileCache
import cn.dorlalin.rtc.R
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.util.UiUtils

class ProfileRequestCallback(
    private val uid: Long,
    private val version: Long
) : HttpObserver<UserProfileBean>() {

    override fun onNetworkUnavailable() {
        CurrentUserProfileRepository.applyLoadResult(uid, version, UiUtils.getString(R.string.net_gardanex))
    }

    override fun onNetworkError() {
        CurrentUserProfileRepository.applyLoadResult(uid, version, UiUtils.getString(R.string.net_gardanex))
    }

    override fun onResponseError(str: String?, str2: String?) {
        LoggerUtil.log(
            CurrentUserProfileRepository.TAG,
            "getUserProfile onResponseError desc: $str, code: $str2"
        )
        CurrentUserProfileRepository.applyLoadResult(uid, version, str ?: UiUtils.getString(R.string.net_gardanex))
    }

    override fun onResponseSuccess(userProfileBean: UserProfileBean?) {
        // This repeats the uid, version and Idle checks of applyLoadResult before writing, so a
        // stale answer never overwrites newer data or the cache.
        if (CurrentUserProfileRepository.profileState.value.uid != uid) {
            return
        }
        val current = CurrentUserProfileRepository.profileState.value
        if (current.version != version || current.result != ProfileState.ResultState.Idle) {
            return
        }
        // A null body is handled like a failure.
        if (userProfileBean == null) {
            CurrentUserProfileRepository.applyLoadResult(uid, version, UiUtils.getString(R.string.net_gardanex))
            return
        }
        CurrentUserProfileRepository.profileState.value = current.copy(
            profile = userProfileBean
        )
        MineTabProfileCache.saveUserProfile(uid.toString(), userProfileBean)
        // The call passes a null message after the profile is stored; it ends the request or
        // replays a queued refresh.
        CurrentUserProfileRepository.applyLoadResult(uid, version, null)
    }

    override fun onError(th: Throwable) {
        // The base class handles the throwable first, then the repository gets its message, or the
        // network string if it has none.
        super.onError(th)
        CurrentUserProfileRepository.applyLoadResult(uid, version, th.message ?: UiUtils.getString(R.string.net_gardanex))
    }

}
