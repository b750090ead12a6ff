/*
 * Holds one alliance support call record, passed between Android components as a Parcelable, with
 * helpers reading its state: recall is allowed only for flag 0, status 3 is tested directly, and
 * ownership compares the initiator uid with the current account.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcelable

import androidx.annotation.Keep

import app.chat.safe.AccountManager

import kotlinx.parcelize.Parcelize

/**
 * 公会-结盟应援
 */
@Keep
@Parcelize
data class UnionCallQueueBean(
    var pull: Boolean,
    val assemble_time: Long,//应援倒计时 秒,等于0的时候不显示时间
    val call_id: Long?,//应援-id
    val assemble_status: Int,//应援状态 1=队列中 2=组队中 3=组队成功 4=队列组队切换中
    var click_recall: Int?,//0=允许收回
    val recall_hint_tip: String?,//收回提示文案
    val assemble_user: UnionOwnerBean?,//应援发起人
    val alliance: UnionInfoSimple?,//结盟公会信息
    val assemble_follower: MutableList<UnionOwnerBean>?,//应援成员列表 只有在组队成功才会有成员
    val assemble_success_img: String?,//成功弹窗底图,
    val assemble_success_title_img: String?,//成功弹窗标题图,
    val assemble_bg_img: String?,//入口底框
    val alliance_pet: String?,
    val min_member_count: Int? = 0// 成员数下限
) : Parcelable {

    /**
     * 是否可以点击收回
     */
    fun canClickRecall(): Boolean {
        // A null flag counts as not allowed, so null or 1 both give false.
        return click_recall != null && click_recall == 0
    }

    /**
     * 是否为重新召集状态
     */
    fun isReCallState() = 3 == assemble_status

    /**
     * 是否为我的召集
     */
    fun isMyRequestCall() =
        assemble_user?.let {
            // With no initiator, the result is false instead of null.
            AccountManager.getUid4() == it.uid
        } ?: false

}
