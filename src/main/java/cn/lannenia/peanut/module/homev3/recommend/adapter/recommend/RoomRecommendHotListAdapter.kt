/*
 * Binds each hot-list room row by passing it to a new RoomListV3AdapterHelper, together with the
 * game-home notify key and a false flag. The adapter itself keeps no state between binds.
 */
package cn.lannenia.peanut.module.homev3.recommend.adapter.recommend

import app.chat.state.GameOptionsStore
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.roomstatus.RoomListV3AdapterHelper

class RoomRecommendHotListAdapter :
  BaseQuickAdapter<LantaRenListBean, DefaultViewHolder>(R.layout.v3_item_room_recommend_list) {


  override fun convert(helper: DefaultViewHolder, item: LantaRenListBean) {
    RoomListV3AdapterHelper().convert(helper, item, GameOptionsStore.NOTIFY_GAME_HOME, false)
  }
}
