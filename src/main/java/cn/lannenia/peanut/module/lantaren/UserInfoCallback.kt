package cn.lannenia.peanut.module.lantaren

import app.util.ResultCallback
import cn.lannenia.im.bean.keep.IMUserInfo
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.lannenia.work.bean.GiftBean
import userinfo.IUserInfo

/**
 * Callback bridge for the NIM user info fetch.
 *
 * On success: builds an [IMUserInfo] from the NIM data and calls
 * [processSVGA] with both the reveiver and sender user info.
 *
 * On failure: calls [processSVGA] with null sender.
 */
class UserInfoCallback(
    private val sender: IUserInfo,
    private val reveiver: IUserInfo,
    private val activity: LantaRenActivity,
    private val gift: GiftBean,
    private val text: String?
) : ResultCallback<NimUserInfo> {

    override fun onSuccess(nimUserInfo: NimUserInfo) {
        val imUserInfo = IMUserInfo()
        // The uid comes from sender; only avatar and name come from NIM.
        imUserInfo.uid = sender.uid
        imUserInfo.avatar = nimUserInfo.getAvatar()
        imUserInfo.nick_name = nimUserInfo.getName()
        processSVGA(reveiver, imUserInfo)
    }

    override fun onFail() {
        // On failure the SVGA is still dispatched, with a null sender.
        processSVGA(reveiver, null)
    }

    private fun processSVGA(
        reveiver: IUserInfo,
        sender: IUserInfo?
    ) {
        // Each call builds a new GiftSvgaCallback, which enqueues one dialog bean.
        val callback = GiftSvgaCallback(activity, gift, text)
        callback.dispatchSvga(reveiver, sender)
    }
}
