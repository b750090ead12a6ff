/*
 * Draws a track of reward levels from AttachRewardBean rows. Each row shows a level name and
 * badge, a selection background, left and right connector lines, and one of three status markers
 * chosen from NOT_LOCK, HAS_RECEIVE or CAN_RECEIVE. Rows with a blank rank_type are collapsed. The
 * right connector reads the next reward from attachRewardList instead of the adapter's items, so
 * callers must keep that list in step through replaceRewards and set the selected position before
 * binding.
 */
package attach.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRewardBean
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import app.binding.b_2

/**
 *
 * 助力列表
 */
class AttachLevelAdapter : BaseQuickAdapter<AttachRewardBean, b_2>() {

    //列表选中位置
    private var selectedPosition = 0
    /**
     * This is the lookahead copy of the rewards. replaceRewards refills it in place instead of
     * swapping the reference.
     */
    var attachRewardList: ArrayList<AttachRewardBean> = arrayListOf()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.attach_dialog_my_fighting_power_item_level, parent)
    }

    override fun onBindViewHolder(holder: b_2, position: Int, fightingPower: AttachRewardBean?) {
        if (fightingPower?.rank_type.isNullOrBlank()) {
            holder.q(R.id.fightingPowerCl, false)
            return
        }
        holder.q(R.id.fightingPowerCl, true)
        holder.l(R.id.powerLevelBgIv, fightingPower?.isSelect == true)
        val itemCount = holder.getBindingAdapter()?.itemCount ?: 0
        // Both line flags compare the position with selectedPosition, one from each end. With 5
        // items and selectedPosition 1, position 1 gets true for the left line and position 3 (5 -
        // 1 - 1) gets true for the right line.
        holder.h(R.id.powerLineLeftV, position == selectedPosition)
        holder.h(R.id.powerLineRightV, position == (itemCount - 1 - selectedPosition))
        //等级对象
        val levelInfo = fightingPower?.level_info
        holder.n(R.id.powerLevelNameTxt, levelInfo?.desc)
        val ivPresent = holder.getView(R.id.powerLevelIconItemIv) as ImageView
        ImageLoader.getInstance().loadBasic(ivPresent.context, ivPresent, levelInfo?.badge_icon)
        //NOT_LOCK 未锁定 HAS_RECEIVE 已领取 CAN_RECEIVE 可领取
        holder.l(R.id.powerLineLeftV, fightingPower?.status != "NOT_LOCK")

        // The itemCount guard leaves the last row without a next reward. A null next makes the
        // status check below come out true.
        val nextFightingPower = if (position + 1 < itemCount) attachRewardList[position + 1] else null
        holder.l(
            R.id.powerLineRightV,
            nextFightingPower?.status != "NOT_LOCK"
        )
        holder.h(R.id.powerGetHaveIv, fightingPower?.status != "HAS_RECEIVE")
        holder.h(R.id.powerLockIv, fightingPower?.status != "NOT_LOCK")
        holder.h(R.id.powerGetHaveIconIv, fightingPower?.status != "CAN_RECEIVE")
    }

    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        item: AttachRewardBean?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        payloads.forEach {
            if ("notify_refresh_attach_level_selector" == it) {
                val isSelected = item?.isSelect == true
                holder.l(R.id.powerLevelBgIv, isSelected)
            }
        }
    }

    fun replaceRewards(attachRewardArray: ArrayList<AttachRewardBean>) {
        attachRewardList.clear()
        attachRewardList.addAll(attachRewardArray)
    }

    fun setSelectedPosition(selected: Int) {
        selectedPosition = selected
    }
}
