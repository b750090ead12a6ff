/*
 * Delivers a profile request's result to the fragment and drops it if the target user has changed
 * since the request. Success hides any ban view and renders the profile. Failure hides loading and
 * then either shows ban details or resets flags and, depending on the entry source, re-renders
 * with the block dialog or closes the activity.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.module.user.profile.model.UserProfileBanResponse
import cn.lannenia.peanut.util.ToastUtils
import net.gardanex.ApiException

/**
 * 个人资料加载回调
 * @param requestUid 请求的用户id，用于过滤切换用户导致的过期请求
 * @param fragment 个人资料页面
 * @param refresh 是否刷新
 */
class UserProfileCallback(
    private val requestUid: Long,
    private val fragment: UserProfileChildFragment,
    private val refresh: Boolean
) : NetErrorSubscriber<UserProfileBean>() {

    override fun onNext(t: UserProfileBean?) {
        if (requestUid != fragment.targetUid) return
        fragment.hideBannedProfile()
        fragment.onProfileLoaded(t, refresh)
    }

    /**
     * 个人资料加载失败回调
     * @param error 错误信息
     */
    override fun onError(error: ApiException?) {
        // The base error handling runs before the uid check, so stale failures still reach it.
        super.onError(error)
        // 用户已切换，失败回调来自上一次请求，直接丢弃
        if (requestUid != fragment.targetUid) return
        fragment.hideLoading()
        val banInfo = (error?.getData() as? UserProfileBanResponse)?.banInfo
        // Example: code 7033 with banInfo present shows the ban view; code 7033 without banInfo,
        // or any other code, takes the toast path below.
        if (error != null && error.code == 7033 && banInfo != null) {
            // 显示封禁信息
            fragment.showBanInfo(banInfo)
            return
        }
        ToastUtils.showErrorToast(error)
        fragment.isAnimating = false
        fragment.isBlockedMe = false
        // 根据来源标记决定处理方式：重新渲染并弹窗提示，否则直接关闭页面
        if (fragment.fromMineTab || fragment.fromPreview) {
            fragment.renderProfile(refresh)
            fragment.showBlockDialog()
        } else {
            fragment.getActivity()?.finish()
        }
    }
}
