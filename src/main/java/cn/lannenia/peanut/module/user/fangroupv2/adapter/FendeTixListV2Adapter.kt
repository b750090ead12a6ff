/*
 * Binds one FendeTixListV2Bean to one row of item_fan_group_list, for a BaseQuickAdapter. Each
 * call to convert sets every view it looks up, and sets it for the empty cases too, so a recycled
 * holder never keeps the previous row's state. lightStatus chooses both the row background and the
 * status label. The task and detail views are registered as child-click targets, so the hosting
 * screen handles taps on them through the adapter's item-child click callback.
 */
package cn.lannenia.peanut.module.user.fangroupv2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FendeTixListV2Bean

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class FendeTixListV2Adapter: BaseQuickAdapter<FendeTixListV2Bean, DefaultViewHolder>(
    R.layout.item_fan_group_list
) {
    /**
     * Runs for each bound row. Each field follows the same pattern: a null or blank value hides or
     * clears its view instead of leaving it unchanged.
     */
    override fun convert(helper: DefaultViewHolder, item: FendeTixListV2Bean) {
        //control
        val luLayoutCl = helper.getView(R.id.fendeTixListLayoutCl) as ConstraintLayout
        val luCoverIv = helper.getView(R.id.fendeTixListCoverIv) as RoundedImageView
        val luLevelIv = helper.getView(R.id.fendeTixListLevelIv) as ImageView
        val luNameTv = helper.getView(R.id.fendeTixListNameTv) as TextView
        val luLightStatusTv = helper.getView(R.id.fendeTixListLightStatusTv) as TextView
        val luJoinedDaysTv = helper.getView(R.id.fendeTixListJoinedDaysTv) as TextView
        val luLivingLav = helper.getView(R.id.fendeTixListLivingLav) as LottieAnimationView
        val luTaskTv = helper.getView(R.id.fendeTixListTaskTv) as View
        val luTaskDividerView = helper.getView(R.id.fendeTixListTaskDividerView) as View
        val luDetailTv = helper.getView(R.id.fendeTixListDetailTv) as TextView

        //data
        //布局样式
        val background = if (item.lightStatus != null && item.lightStatus == 1) {
            // lightStatus 1 selects this shape and 0 selects the next one. Null or any other
            // value, for example 2, falls through to the white default.
            R.drawable.shape_f8f3ff_r10
        } else if (item.lightStatus != null && item.lightStatus == 0) {
            R.drawable.shape_f1f1f1_r10
        } else {
            R.drawable.shape_white_r10
        }
        luLayoutCl.setBackgroundResource(background)
        //是否点亮
        val lightStatus = if (item.lightStatus != null && item.lightStatus == 1) {
            // Uses the same three-way split as the background. A null label below means the status
            // is neither 0 nor 1.
            mContext.getString(R.string.txt_lit)
        } else if (item.lightStatus != null && item.lightStatus == 0) {
            mContext.getString(R.string.txt_lit_not)
        } else {
            null
        }
        // The level icon's content description follows the status label, so an unknown status
        // clears it as well.
        luLevelIv.contentDescription = lightStatus
        luLightStatusTv.visibility = if (lightStatus != null) View.VISIBLE else View.GONE
        luLightStatusTv.text = lightStatus
        //封面
        if (item.welviLioCover != null && !item.welviLioCover!!.isBlank()) {
            // A null or blank cover goes to the else branch.
            ImageLoader.getInstance().loadImage(mContext, luCoverIv, item.welviLioCover)
        } else {
            // Clearing first stops an in-flight load for the previous row's cover from replacing
            // the placeholder on a recycled view.
            ImageLoader.getInstance().clear(mContext, luCoverIv)
            luCoverIv.setImageResource(R.drawable.cover_holder)
        }
        //等级logo
        luLevelIv.visibility =
            if (item.levelIcon != null && !item.levelIcon!!.isBlank()) View.VISIBLE else View.GONE
        // The icon is cleared and emptied on every bind, before the optional reload, so a row
        // without a level icon shows nothing old.
        ImageLoader.getInstance().clear(mContext, luLevelIv)
        luLevelIv.setImageDrawable(null)
        if (item.levelIcon != null && !item.levelIcon!!.isBlank()) {
            ImageLoader.getInstance().loadImage(mContext, luLevelIv, item.levelIcon)
        }
        //名字
        luNameTv.text = item.welviLioName
        //参团天数
        luJoinedDaysTv.visibility =
            if (item.joinedDays != null) View.VISIBLE else View.GONE
        // joinedDays is truncated to Int before formatting. For example, 12 is formatted into
        // txt_joined_fan_group_days. Null leaves the text null, matching the hidden visibility
        // above.
        luJoinedDaysTv.text = item.joinedDays?.toInt()?.let {
            mContext.getString(R.string.txt_joined_fan_group_days,
                it
            )
        }
        //直播状态
        val isLiving = item.isLiving != null && item.isLiving == 1
        luLivingLav.visibility = if (isLiving) View.VISIBLE else View.GONE
        // The animation plays only while the view is visible. Cancelling stops an animation that a
        // recycled row could still be running.
        if (isLiving) {
            luLivingLav.playAnimation()
        } else {
            luLivingLav.cancelAnimation()
        }
        //任务链接
        val noTask = item.taskSchemeUrl == null || item.taskSchemeUrl!!.isBlank()
        // A null or blank taskSchemeUrl hides the task view.
        luTaskTv.visibility = if (noTask) View.GONE else View.VISIBLE
        // The divider shows only when both the task view and the joined-days text are visible.
        luTaskDividerView.visibility =
            if (noTask || item.joinedDays == null) View.GONE else View.VISIBLE
        // Details are enabled only for a positive welviLioId, and a disabled view is dimmed to
        // half opacity.
        luDetailTv.isEnabled = item.welviLioId != null && (item.welviLioId ?: 0L) > 0L
        luDetailTv.alpha = if (luDetailTv.isEnabled) 1f else 0.5f
        // The fragment or activity that owns this adapter receives taps on these two ids. The tap
        // position identifies the item.
        helper.addOnClickListener(R.id.fendeTixListTaskTv, R.id.fendeTixListDetailTv)
    }
}
