/*
 * Handles the server reply to a block or unblock request from the profile page, where only a
 * successful result has any effect. Unblocking shows a toast and clears the fragment's isAnimating
 * flag. Blocking shows a toast, sets isAnimating and closes the hosting activity.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserBlockOpResult
import cn.lannenia.peanut.util.ToastUtils
import net.gardanex.ApiException

/**
 * 屏蔽/移除屏蔽回调
 * @param flag 大于0-移除屏蔽，否则-屏蔽
 * @param fragment 个人资料页面
 */
class BlockOpSubscriber(
    private val flag: Int,
    private val fragment: UserProfileChildFragment
) : NetErrorSubscriber<UserBlockOpResult>() {

    override fun onNext(t: UserBlockOpResult?) {
        // A null result, or one whose success is not true, is ignored and no toast is shown.
        if (t?.success == true) {
            if (flag > 0) {
                fragment.isAnimating = false
                ToastUtils.showToast(fragment, fragment.getString(R.string.txt_remove_success))
            } else {
                ToastUtils.showToast(fragment, fragment.getString(R.string.txt_user_block_success))
                fragment.isAnimating = true
                fragment.getActivity()?.finish()
            }
        }
    }

    /**
     * 屏蔽/移除屏蔽失败时不做处理
     * @param e 错误信息
     */
    override fun onError(e: ApiException?) {
    }
}
