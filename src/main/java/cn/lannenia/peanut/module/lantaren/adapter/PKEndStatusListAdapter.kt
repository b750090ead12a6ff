/*
 * Shows the seats of one side when a PK round ends. Every row is styled by the single status given
 * to the adapter, not by anything on the seat. Each bind sets the name and avatar first. It then
 * picks the badges, name colour and avatar border colour for that status.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder
import app.anim.SvgaAssets

class PKEndStatusListAdapter(list: List<LantaRenSeat>?, private val status: Int) :
        BaseQuickAdapter<LantaRenSeat, DefaultViewHolder>(R.layout.item_pk_end_status, list) {

    override fun convert(helper: DefaultViewHolder, item: LantaRenSeat?) {
        // Null seats are skipped, leaving the recycled views unchanged.
        item ?: return
        val userAvatar = helper.getView<RoundedImageView>(R.id.user_avatar_iv)
        val pkVictory = helper.getView<ImageView>(R.id.pk_victory_iv)
        val pkFailure = helper.getView<SVGAImageView>(R.id.pk_failure_svga)
        val userName = helper.getView<TextView>(R.id.user_name_tv)
        // A seat without a user gets an empty name and an empty avatar URL.
        userName.text = item.user?.nick ?: ""
        ImageLoader.getInstance().loadBasic(
                mContext,
                userAvatar,
                item.user?.avatar ?: "")
        // The border width is set on every bind; only its colour depends on the status.
        userAvatar.setBorderWidth(2)
        //1代表胜利  2代表失败  3代表平局
        val goldColor = R.color.color_ffc342
        val light = R.color.color_fae18d
        when (status) {
            1 -> {
                pkVictory.visibility = View.VISIBLE
                pkFailure.visibility = View.GONE
                userName.setTextColor(ContextCompat.getColor(mContext, light))
                userAvatar.setBorderColor(ContextCompat.getColor(mContext, goldColor))
            }
            2 -> {
                pkVictory.visibility = View.GONE
                pkFailure.visibility = View.VISIBLE
                userName.setTextColor(ContextCompat.getColor(mContext, R.color.white_70))
                userAvatar.setBorderColor(ContextCompat.getColor(mContext, R.color.white_20))
                // The loss animation is loaded only in this branch. The victory image is never
                // given a source in this adapter, only shown or hidden.
                ImageLoader.getInstance().loadBasic(
                        pkFailure.context,
                        pkFailure,
                        SvgaAssets.SvgaUrls.pkResultLoseUrl)
            }
            else -> {
                // Status 3 reuses the winning colours without the victory badge. Any other value,
                // such as 0, shows neither badge and uses the losing colours.
                pkVictory.visibility = View.GONE
                pkFailure.visibility = View.GONE
                userName.setTextColor(ContextCompat.getColor(mContext, if (status == 3) light else R.color.white_70))
                userAvatar.setBorderColor(ContextCompat.getColor(mContext, if (status == 3) goldColor else R.color.white_20))
            }
        }
    }
}
