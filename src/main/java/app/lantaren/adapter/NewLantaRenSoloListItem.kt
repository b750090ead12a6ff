/*
 * Binds a solo-room card from a LantaRenFeedBean whose nested room supplies the cover, tag icon,
 * type icon, name, owner nickname and heat. onSafeConvert starts image loads into three image
 * views, and onViewRecycled clears those same three views, so a reused holder does not keep an
 * earlier room's images. The analytics layout gets the feed's type_name and the room id as event
 * arguments.
 */
package app.lantaren.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.image.ImageConfig
import app.util.ParamMap
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class NewLantaRenSoloListItem : SafeItemProvider<LantaRenFeedBean, DefaultViewHolder>() {

     override fun viewType(): Int = 0

     override fun layout(): Int = R.layout.new_item_voice_room_list_solo

     /**
      * Clears the three image views that onSafeConvert loads into, before the holder is bound
      * again.
      */
     override fun onViewRecycled(holder: DefaultViewHolder) {
         super.onViewRecycled(holder)
         cn.ralvitor.image.ImageLoader.instance().clearView(mContext, holder.getView(cn.lannenia.sweet.R.id.soloRoomCoverIv))
         cn.ralvitor.image.ImageLoader.instance().clearView(mContext, holder.getView(cn.lannenia.sweet.R.id.soloRoomDescIconIv))
         cn.ralvitor.image.ImageLoader.instance().clearView(mContext, holder.getView(cn.lannenia.sweet.R.id.roomTypeIconIv))
     }

     override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFeedBean, position: Int) {
         // A feed item without a room is skipped, and the row keeps its previous content.
         val roomListBean = data.room ?: return
         //房间封面
         val coverImg = helper.getView<ImageView>(cn.lannenia.sweet.R.id.soloRoomCoverIv)
         coverImg?.let {
             ImageLoader.instance().loadInto(it.context,it,roomListBean.cover,ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
         }
         //房间描述content左侧图标
         val descIconImg = helper.getView<ImageView>(cn.lannenia.sweet.R.id.soloRoomDescIconIv)
         descIconImg?.let {
             // For a blank or null tag image, the image is cleared and hidden, so a reused row
             // shows no stale icon.
             if (!roomListBean.room_tag_image.isNullOrBlank()){
                 ImageLoader.instance().loadInto(it.context,it,roomListBean.room_tag_image,ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                 it.isVisible = true
             } else {
                 it.setImageResource(0)
                 it.isVisible = false
             }
         }
         //房间模式icon
         val roomTypeIcon = helper.getView<ImageView>(cn.lannenia.sweet.R.id.roomTypeIconIv)
         roomTypeIcon?.let {
             // The mode icon follows the same rule: it is shown only for a non-blank URL.
             if (!roomListBean.solo_type_icon.isNullOrBlank()) {
                 ImageLoader.instance().loadInto(it.context,it,roomListBean.solo_type_icon,ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                 it.isVisible = true
             } else {
                 it.setImageResource(0)
                 it.isVisible = false
             }
         }
         //房间描述content
         helper.getView<TextView>(cn.lannenia.sweet.R.id.soloRoomNameTxt).text = roomListBean.name
         //房主昵称
         helper.setText(cn.lannenia.sweet.R.id.roomAuthorNameTxt,roomListBean.room_owner?.nick_name)
         //房间热度
         helper.getView<TextView>(cn.lannenia.sweet.R.id.roomHotValueTxt).run {
             text=UiUtils.formatCount(roomListBean.heat.toLong())
             val hotIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_hot_solo_36)?.let {
                 it.setBounds(0,0,UiUtils.dpToPx(12),UiUtils.dpToPx(12))
                 it
             }
             // The hot icon goes on the start side, which follows the layout direction.
             setCompoundDrawablesRelativeWithIntrinsicBounds(hotIcon,null,null,null)
         }

         //ad
         (helper.getView<ETADLayout>(cn.lannenia.sweet.R.id.ad_layout)).run {
             // A fixed id of -1000 is sent instead of the room id; the room id travels in the
             // event arguments built below.
             setEventData(-1000L,21,0)
             val params = ParamMap()
             params.put("tab",data.type_name)
             params.put("room_id",roomListBean.voice_room_id)
             setEventArgs("","",params.params.toString())
         }
         // Taps and long taps on the card reach the adapter's item child listeners.
         helper.addOnClickListener(cn.lannenia.sweet.R.id.ad_layout)
         helper.addOnLongClickListener(cn.lannenia.sweet.R.id.ad_layout)

     }
}
