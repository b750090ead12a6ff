/*
 * Binds one recommended game-room list item. When data.room is present, it loads the cover, type
 * icon and game icon images and sets the game and room names. It then always configures the
 * ETADLayout with a module code and a parameter map built from the item, and registers a click on
 * it. onViewRecycled clears the three image views. layout and viewType report the row layout and
 * view type 18.
 */
package app.rennodex

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder
import app.chat.state.GameOptionsStore
import app.util.ParamMap

/**
 * Both arguments are optional. Only friendGame == true selects module code 28 and the location tab
 * "FRIEND_GAME"; null or false falls back to 21 and tabName, which may itself be null.
 */
class GameRoomItemProvider (val friendGame:Boolean ?= null,val tabName:String ?= null) :
    SafeItemProvider<LantaRenFlowV3Bean, DefaultViewHolder>() {

    override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFlowV3Bean, position: Int) {
        data.room?.let { room ->
            val roomBgIv = helper.getView<RoundedImageView>(R.id.gameRoomBgIv)
                ImageLoader.getInstance().loadBasic(roomBgIv.context, roomBgIv, room.cover)
            val roomTypeIv = helper.getView<ImageView>(R.id.gameRoomTypeIv)
            // Only the type icon is null-checked before loading. The other views are used
            // directly.
            roomTypeIv?.let {
                ImageLoader.getInstance().loadInto(
                    roomTypeIv.context,
                    roomTypeIv,
                    room.icon,
                    ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
            val gameIconIv = helper.getView<RoundedImageView>(R.id.roomGameIconIv)
            ImageLoader.getInstance().loadBasic(gameIconIv.context, gameIconIv, room.game_info?.game_icon)
            helper.setText(R.id.gameNameTxt, room.game_info?.game_name)
            helper.setText(R.id.gameRoomNameTxt, room.name)
        }
        // This block runs even when room is null. In that case room_id, game_type and room_type
        // are put as null.
        helper.getView<ETADLayout>(R.id.ad_layout).let {
            //模块code：友玩 28，否则 21

            it.setEventData(-1000L,if(friendGame==true) 28 else 21, 0)
            val map = ParamMap()
            map.put("tab",data.type_name)
            map.put("room_id",data.room?.voice_room_id)
            map.put("game_type",data.room?.game_type)
            // Yields 1 only when isGamePlaying() returns true. A missing room or game_info gives
            // 0.
            map.put("is_start",if(data.room?.game_info?.isGamePlaying()==true) 1 else 0)
            map.put("room_type",data.room?.room_type)
            map.put("location_tab",if (friendGame==true) "FRIEND_GAME" else tabName) //区分友玩耶 游戏
            map.put("son_tab",GameOptionsStore.pageSource)//区分 友玩 和 亲友游戏的
            // The map is passed as the toString() of its underlying params.
            it.setEventArgs("","",map.params.toString())
        }
        // Registers the click on ad_layout so the adapter's child-click handling receives it.
        helper.addOnClickListener(R.id.ad_layout)
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // Clears the three images loaded in onSafeConvert when the holder is recycled.
        ImageLoader.getInstance().clearView(mContext,holder.getView<View>(R.id.gameRoomBgIv))
        ImageLoader.getInstance().clearView(mContext,holder.getView<View>(R.id.gameRoomTypeIv))
        ImageLoader.getInstance().clearView(mContext,holder.getView<View>(R.id.roomGameIconIv))
    }

    override fun layout(): Int {
        return R.layout.v3_item_room_list_game_recommend
    }

    override fun viewType(): Int {
        return 18
    }
}
