/*
 * Applies states from the current-user profile flow to the fragment, but only when it shows the
 * viewer's own profile. A new profile object is rendered, and an error is reported only when its
 * version is newer than the fragment's lastLoadTime.
 */
package cn.lannenia.peanut.module.user.profile.ui

import kotlinx.coroutines.flow.FlowCollector
import user.profile.repository.ProfileState

/**
 * 监听个人主页资料更新
 * @param fragment 个人资料页面
 */
class ProfileStateCollector(private val fragment: UserProfileChildFragment) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        collectState(value)
    }

    /**
     * 处理个人资料更新
     * @param state 个人资料状态
     */
    private suspend fun collectState(state: ProfileState) {
        if (!fragment.isSelfProfile) return
        // The identity check skips a re-render when the same object is emitted again; isFirstLoad
        // is passed and then cleared.
        if (state.profile != null && fragment.userProfile !== state.profile) {
            fragment.onProfileLoaded(state.profile!!, fragment.isFirstLoad)
            fragment.isFirstLoad = false
        }
        if (state.result is ProfileState.ResultState.Error) {
            val msg = (state.result as ProfileState.ResultState.Error).message
            // Example: with lastLoadTime 5, an error of version 5 is dropped, while version 6
            // stops the pull refresh, shows the message if there is one and sets lastLoadTime to
            // 6.
            if (state.version <= fragment.lastLoadTime) return
            fragment.lastLoadTime = state.version
            fragment.mViewBinding.pullRefresh.finishRefresh()
            msg?.let { fragment.onLoadFailed(it) }
        }
    }
}
