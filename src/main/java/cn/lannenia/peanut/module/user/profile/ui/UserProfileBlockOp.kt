/*
 * Sends the block or unblock request for a user from the profile page: signed params and a JSON
 * body holding target_uid go to one endpoint, and the answer is handed to BlockOpSubscriber with
 * the same flag.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.net.SignParams
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.bean.UserBlockOpResult
import com.lannenia.base.mvp.model.BaseModel
import network.api.GenericType
import network.api.HttpClient

/**
 * 屏蔽（flag 0）或移除屏蔽（flag 大于 0）：同一接口，POST 屏蔽、DELETE 移除，结果交给 BlockOpSubscriber。
 */
fun UserProfileChildFragment.blockUser(uid: String, flag: Int) {
    // Without a context nothing is sent.
    val params = SignParams.ParamsBuilder().build2(context ?: return)
    val body = ReportParams.createParams("target_uid", uid).json.toString()
    val type = GenericType<UserBlockOpResult>(UserBlockOpResult::class.java)
    val client = HttpClient.getInstance()
    // E.g. the more menu's remove item passes 1, so DELETE; 0 or a negative flag POSTs.
    BaseModel.subscribe(
        this,
        if (flag > 0) client.delete("api/auth/user/block", body, params, type)
        else client.post("api/auth/user/block", body, params, type),
        BlockOpSubscriber(flag, this)
    )
}
