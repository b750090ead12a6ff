/*
 * Binds FendeTixListBean rows into layout_join_fan_group_list. activate_status 1 gives the
 * activated styling, with a join-room button and an expiry hint built from expire_days. Every
 * other value gives the extinguished styling with an activation label. Separately, the live-room
 * state decides whether the avatar mask, the animation and the button show, or the button hint
 * shows in their place. Only tvBtn is registered for child clicks, and FendeTixListFragment
 * handles those clicks.
 */
package cn.lannenia.peanut.module.user.fendetix.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FendeTixListBean

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.FansTagView

/**
 * 粉丝团列表Adapter
 */
class FendeTixListAdapter : BaseQuickAdapter<FendeTixListBean, DefaultViewHolder>(
    R.layout.layout_join_fan_group_list
) {
    /**
     * Both branches of each condition assign the same set of properties, so a recycled row is
     * fully overwritten whichever state the new item has.
     */
    override fun convert(helper: DefaultViewHolder, item: FendeTixListBean) {
        val contentCl = helper.getView(R.id.layout_cl) as ConstraintLayout
        val ivAvatar = helper.getView(R.id.ivAvatar) as RoundedImageView
        val tvNikeName = helper.getView(R.id.tvNikeName) as TextView
        val tvBtn = helper.getView(R.id.tvBtn) as TextView
        val tvHint = helper.getView(R.id.tvHint) as TextView
        val fendeTixInfoTxt = helper.getView(R.id.fendeTixInfoTxt) as TextView
        val ivAvatarMask = helper.getView(R.id.ivAvatarMask) as ImageView
        val lottEnter = helper.getView(R.id.lottOnline) as LottieAnimationView
        val tvBtnHint = helper.getView(R.id.tvBtnHint) as TextView
        val fansInfoView = helper.getView(R.id.fans_info_view) as FansTagView
        val line = helper.getView(R.id.view) as View
        // Only the value 1 counts as activated. Null, 0 or any other value takes the else styling.
        if (item.activate_status != null && item.activate_status == 1) {
            contentCl.setBackgroundResource(R.drawable.shape_ffecdf_to_fffaf6_r10)
            tvBtn.setBackgroundResource(R.drawable.shape_gradient_button_r14)
            tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            tvBtn.text = mContext.getString(R.string.txt_join_room)
            // expire_days is the format argument of txt_will_extinguish.
            tvHint.text = mContext.getString(R.string.txt_will_extinguish, item.expire_days)
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.color_d59e77))
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fce5d3))
        } else {
            contentCl.setBackgroundResource(R.drawable.shape_e5e5e5_to_f6f6f6_r10)
            tvBtn.setBackgroundResource(R.drawable.shape_fcc267_to_ffdaa0_r12)
            tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d5804))
            tvBtn.text = mContext.getString(R.string.txt_activation)
            tvHint.text = mContext.getString(R.string.txt_extinguished)
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }
        ImageLoader.getInstance().loadImage(mContext, ivAvatar, item.icon)
        tvNikeName.text = item.name
        // point and join_days fill txt_fan_group_info in that order.
        fendeTixInfoTxt.text = mContext.getString(
            R.string.txt_fan_group_info, item.point, item.join_days
        )

        //直播中
        val roomId = item.voice_room_id
        val living = item.voice_room_living
        // A null room id counts as 0, so a row shows as live only when the id is positive and
        // voice_room_living is 1. For example, id 0 with living 1 still takes the not-live branch.
        if ((roomId ?: 0L) > 0L && living != null && living == 1) {
            ivAvatarMask.visibility = View.VISIBLE
            lottEnter.visibility = View.VISIBLE
            // The button is visible only for live rooms, so the join click below can only come
            // from a live row.
            tvBtn.visibility = View.VISIBLE
            tvBtnHint.visibility = View.GONE
        } else {
            ivAvatarMask.visibility = View.GONE
            lottEnter.visibility = View.GONE
            tvBtn.visibility = View.GONE
            tvBtnHint.visibility = View.VISIBLE
        }
        val tag = item.tag
        // setFansTag is called only with a non-null tag. A null tag hides the view.
        if (tag != null) {
            fansInfoView.visibility = View.VISIBLE
            fansInfoView.setFansTag(tag)
        } else {
            fansInfoView.visibility = View.GONE
        }
        // tvBtn is the only child-click target. The fragment checks for this id.
        helper.addOnClickListener(R.id.tvBtn)
    }
}
