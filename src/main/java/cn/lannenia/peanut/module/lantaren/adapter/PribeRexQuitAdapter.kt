/*
 * Binds room list entries into tiles, each with a rotating background, a cover, a type icon, a
 * heat count, an optional Lottie tag animation and analytics event data. The adapter also acts as
 * the Lottie failure listener for every tag animation it binds.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.util.LottieViewHelper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader.ImageOptions
import java.text.DecimalFormat

class PribeRexQuitAdapter(data: MutableList<LantaRenListBean>) :
        BaseQuickAdapter<LantaRenListBean, DefaultViewHolder>(R.layout.item_flow_quit, data),
        LottieListener<Throwable> {

    /**
     * Indexed by layout position modulo 5, so this order is the order in which the backgrounds
     * repeat down the list.
     */
    private val backgroundResIds = arrayListOf(
            R.drawable.room_cb_img_fen,
            R.drawable.room_cb_img_lan,
            R.drawable.room_cb_img_huang,
            R.drawable.room_cb_img_zi,
            R.drawable.room_cb_img_lv)

    override fun convert(helper: DefaultViewHolder, item: LantaRenListBean) {
        val nameTv = helper.getView<TextView>(R.id.name_tv)
        val heatTv = helper.getView<TextView>(R.id.tv_room_heat)
        val img = helper.getView<NetImageView>(R.id.avatar_iv)
        val iconImg = helper.getView<NetImageView>(R.id.iv_room_type)
        val tagLott = helper.getView<LottieAnimationView>(R.id.voice_room_pk_lott)

        // Positions 0 to 4 use each background once, and position 7 reuses index 2. The divisor 5
        // must match the size of the list above.
        val index = helper.layoutPosition % 5
        helper.itemView.setBackgroundResource(backgroundResIds[index])
        nameTv.text = item.name
        // The same drawable serves as both placeholder and error image while the cover loads.
        ImageLoader.getInstance().loadInto(
                mContext,
                img,
                item.cover,
                ImageOptions(
                        R.drawable.space_room_more_list,
                        R.drawable.space_room_more_list)
        )
        // A null or empty icon falls back to a local default, so a recycled tile does not keep
        // another room's icon.
        if (item.icon.isNullOrEmpty()) {
            iconImg.setImageResource(R.drawable.icon_type_default)
        } else {
            val options = UiUtils.defaultImageOptions()
            options.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance().loadInto(mContext, iconImg, item.icon, options)
        }
        try {
            // Heat above 10000 is shown in units of ten thousand with at most two decimals, so a
            // heat of 20000 shows 2W. Exactly 10000 takes the else branch and shows 10000. If
            // formatting throws, the tile keeps its previous heat text.
            heatTv.text = if (
                    item.heat > 10000
            ) {
                DecimalFormat("0.##").format(item.heat / 10000) + "W"
            } else {
                item.heat.toInt().toString()
            }
        } catch (e: Exception) {
        }
        // Without a tag image, the view is hidden and emptied so a recycled tile cannot keep
        // playing another room's animation.
        if (item.room_tag_image.isNullOrEmpty()) {
            tagLott.visibility = View.GONE
            //取消动画并清空
            tagLott.cancelAnimation()
            tagLott.setImageDrawable(null)
        } else {
            tagLott.visibility = View.VISIBLE
            // Set before the URL is bound, so a failed load is reported to onResult, which ignores
            // it.
            tagLott.setFailureListener(this)
            LottieViewHelper.bindAnimationUrl(tagLott, item.room_tag_image)
            //开始动画
            tagLott.playAnimation()
        }
        val baseView = helper.getView<ETADLayout>(R.id.base_view)
        baseView.setEventData(-6204L, 25, 0)
        val jsonParams = JsonParams()
        // adapterPosition can differ from the layoutPosition used for the background while adapter
        // updates are still pending.
        jsonParams.put("num", helper.adapterPosition)
        jsonParams.put("room_id", item.voice_room_id)
        jsonParams.put("room_type", item.room_type)
        // The extra parameters are sent as the map's toString text.
        baseView.setEventArgs("", "", jsonParams.map.toString())
    }

    // 动画加载失败时不做处理
    override fun onResult(result: Throwable?) {
    }
}
