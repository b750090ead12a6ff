/*
 * Binds one voice-room entry of the room list from a LantaRenListBean: name, cover, room-type
 * icon, optional corner badge and frame, formatted heat, lock, red-packet and PK animations, plus
 * analytics data. Each optional element is explicitly shown or hidden on every bind, so recycled
 * rows do not carry state over from a previous room. Clicks and long clicks on ad_layout are
 * forwarded to the adapter's child listeners.
 */
package app.lantaren.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.anim.SingAnimationHolder
import app.animation4.AvatarUrlUtils
import app.image.ImageConfig
import app.lottie.LottieHelper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.util.ImageBindingUtils
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import java.text.DecimalFormat

/**
 *  语音聊天 列表 cell
 */
class LantaRenListItem(val listType: Int) : BaseItemProvider<LantaRenListBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.item_voice_room_list
    }

    override fun convert(helper: DefaultViewHolder, bean: LantaRenListBean?, position: Int) {
        val adLayout = helper.getView<ETADLayout>(cn.lannenia.sweet.R.id.ad_layout)
        val roomNameTv = helper.getView<TextView>(cn.lannenia.sweet.R.id.tv_room_name)
        val heatTv = helper.getView<TextView>(cn.lannenia.sweet.R.id.tv_room_heat)
        val coveriv = helper.getView<NetImageView>(cn.lannenia.sweet.R.id.iv_room_cover)
        val typeiv = helper.getView<NetImageView>(cn.lannenia.sweet.R.id.iv_room_type)
        val lockiv = helper.getView<View>(cn.lannenia.sweet.R.id.lock_iv)
        val redpackiv = helper.getView<LottieAnimationView>(cn.lannenia.sweet.R.id.lottie_view)
        val pkiv = helper.getView<LottieAnimationView>(cn.lannenia.sweet.R.id.voice_room_pk_lott)
        // A null bean leaves every view exactly as it was.
        if (bean != null) {
            roomNameTv.text = bean.name
            // The cover URL is resized to half the screen width, e.g. 540 px on a 1080 px wide
            // display.
            val widthPixels = mContext.resources.displayMetrics.widthPixels / 2
            ImageLoader.instance().loadBasic(
                mContext,
                coveriv,
                AvatarUrlUtils.getResizedUrl(bean.cover, widthPixels)
            )
            // Ids not listed here leave typeiv with whatever image it already had.
            when (bean.room_type_id) {
                "9" -> {
                    typeiv.setImageResource(R.drawable.icon_type_xq)
                }
                "5" -> {
                    typeiv.setImageResource(R.drawable.icon_type_kl)
                }
                "6" -> {
                    typeiv.setImageResource(R.drawable.icon_type_bs)
                }
                "4" -> {
                    typeiv.setImageResource(R.drawable.icon_type_yl)
                }
                "8" -> {
                    typeiv.setImageResource(R.drawable.icon_type_yy)
                }
                "7" -> {
                    typeiv.setImageResource(R.drawable.icon_type_dt)
                }
                "3" -> {
                    typeiv.setImageResource(R.drawable.icon_type_ns)
                }
                "13" -> {
                    typeiv.setImageResource(R.drawable.icon_type_dc)
                }
            }
            val recommondiv = helper.getView<NetImageView>(cn.lannenia.sweet.R.id.iv_room_recommend)
            if (recommondiv != null){
                val cornerUrl = bean.dress_up_details?.right_up_corner_url
                // The badge is shown only for a non-null, non-empty URL; otherwise its background
                // is cleared and it is removed from layout.
                if (cornerUrl != null && cornerUrl.isNotEmpty()){
                    ImageLoader.instance().loadInto(recommondiv.context,recommondiv,cornerUrl,ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                    recommondiv.visibility = View.VISIBLE
                } else {
                    recommondiv.setBackgroundResource(0)
                    recommondiv.visibility = View.GONE
                }
            }
            val frameImg = helper.getView<ImageView>(cn.lannenia.sweet.R.id.room_frame_iv)
            if (frameImg != null){
                val frame = bean.dress_up_details?.frame_url
                if (TextUtils.isEmpty(frame)){
                    frameImg.setImageResource(0)
                    frameImg.visibility = View.GONE
                } else{
                    // Lottie URLs go through the Lottie binder; any other URL goes through the
                    // ordinary image loader.
                    if (UiUtils.isLottieUrl(frame)){
                        ImageBindingUtils.bindLottie(frameImg,frame)
                    } else{
                        ImageLoader.instance().loadBasic(mContext,frameImg,frame)
                    }
                    frameImg.visibility = View.VISIBLE
                }
            }
            // Parse failures are swallowed, and heatTv is hidden so no stale text stays on a
            // reused row.
            try {
                if (!bean.heat_show.isNullOrEmpty()) {
                    heatTv.visibility = View.VISIBLE
                    // Up to 10000 the raw string is shown unchanged. Above that, the value is
                    // divided by 10000 and suffixed W: "25300" becomes 2.53W and "123456" becomes
                    // 12.35W, while "10000" stays as is. A non-numeric value or one outside Int
                    // range throws and ends in the catch below.
                    heatTv.text = if (bean.heat_show.toInt() <= 10000){
                        bean.heat_show
                    } else{
                        DecimalFormat("0.##").format(bean.heat_show.toLong() / 10000.0)+"W"
                    }
                } else {
                    heatTv.visibility = View.GONE
                }
            } catch (e: Exception) {
                heatTv.visibility = View.GONE
            }
            // A non-empty password marks the room as locked.
            lockiv.visibility = if (bean.password.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The red-packet animation is loaded only when has_red_packet is exactly 1; hiding
            // also cancels it, so a hidden row does not keep animating.
            if (bean.has_red_packet == 1 ) {
                redpackiv.visibility = View.VISIBLE
                LottieHelper.loadLottie(redpackiv,SingAnimationHolder.SingAnimationUrls.lantaRenListRedPacket)
            } else {
                redpackiv.visibility = View.GONE
                redpackiv.cancelAnimation()
            }
            // matching == 1 plays the PK animation already held by the layout; any other value
            // hides and stops it.
            if (bean.matching == 1) {
                pkiv.visibility = View.VISIBLE
                pkiv.playAnimation()
            } else {
                pkiv.visibility = View.GONE
                pkiv.cancelAnimation()
            }
            // The room id is passed with the fixed values 21 and 0 as the analytics layout's event
            // data.
            adLayout.setEventData(bean.voice_room_id,21,0)
            // Registering by id lets the adapter's item child click and long click listeners
            // handle taps on the whole card.
            helper.addOnClickListener(cn.lannenia.sweet.R.id.ad_layout)
            helper.addOnLongClickListener(cn.lannenia.sweet.R.id.ad_layout)
        }
    }
}
