package user.profile.repository

import cn.lannenia.peanut.bean.UserProfileBean

/**
 * The signed-in user's profile as CurrentUserProfileRepository holds it: whose it is, the number
 * of the latest request, the profile shown, whether the cache has been read, whether a refresh
 * waits for the request in flight, and how the latest request ended.
 */
data class ProfileState(
    val uid: Long = 0L,
    val version: Long = 0L,
    val profile: UserProfileBean? = null,
    val loadState: LoadState = LoadState.NOT_LOADED,
    val refreshing: Boolean = false,
    /** Settled (not Idle) until the first request starts. */
    val result: ResultState = ResultState.Success
) {
    enum class LoadState { NOT_LOADED, LOADING, LOADED }

    sealed class ResultState {
        /** A request is in flight. */
        object Idle : ResultState()

        object Success : ResultState()

        data class Error(val message: String?) : ResultState()
    }
}
