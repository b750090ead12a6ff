/*
 * Collects the current-user profile flow into a ProfileStateCollector; run suspends until the flow
 * completes or its coroutine is cancelled.
 */
package cn.lannenia.peanut.module.user.profile.ui

import user.profile.repository.CurrentUserProfileRepository

/**
 * 监听个人主页资料更新
 * @param fragment 个人资料页面
 */
class ObserveProfileCoroutine(private val fragment: UserProfileChildFragment) {
    suspend fun run() {
        CurrentUserProfileRepository.profileFlow.collect(ProfileStateCollector(fragment))
    }
}
