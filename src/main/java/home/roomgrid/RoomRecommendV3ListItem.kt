/*
 * Binds a room card in the single-column category recommend list. A NewLantaRenListItem draws the
 * card from a LantaRenFeedBean built out of the flow bean. The ad layout then gets its exposure
 * event data and its click and long-click listeners. The event id and its argument map depend on
 * whether GameOptionsStore holds a recommend tag, and on showAd.
 */
package home.roomgrid

import app.chat.state.GameOptionsStore
import app.lantaren.adapter.NewLantaRenListItem
import app.util.ParamMap
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 品类推荐单列列表里的房间卡片。卡片本身按房间列表的行（NewLantaRenListItem）绑定，曝光和点击数据
 * 与双列卡片 RoomRecommendV3GridItem 相同：locationTab 只进上报参数，showAd 为 true 时不设数据。
 */
class RoomRecommendV3ListItem(
    private val locationTab: String?,
    private val showAd: Boolean = false
) : SafeItemProvider<LantaRenFlowV3Bean, DefaultViewHolder>() {

    private val roomRow = NewLantaRenListItem(0)

    override fun viewType(): Int = 0

    override fun layout(): Int = roomRow.layout()

    override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFlowV3Bean, position: Int) {
        // The delegate row is built here rather than by the adapter, so it takes this provider's
        // context before binding.
        roomRow.mContext = mContext
        roomRow.onSafeConvert(
            helper,
            LantaRenFeedBean(data.type, data.room, null, data.category_name, data.type_name),
            position
        )
        // With no room, the card is drawn, but ad_layout gets no event data and no listeners.
        val bean = data.room ?: return
        val etadLayout = helper.getView<ETADLayout>(R.id.ad_layout)
        when {
            // A non-empty recommend tag takes precedence over showAd. The event id is -13, and the
            // map carries the tag as title and the selected category as id.
            !GameOptionsStore.recommendTag.isNullOrEmpty() -> {
                etadLayout.setEventData(-13L, 21, 0)
                val paramMap = ParamMap()
                paramMap.put("room_id", bean.voice_room_id)
                paramMap.put("room_type", bean.room_type)
                paramMap.put("title", GameOptionsStore.recommendTag)
                paramMap.put("id", GameOptionsStore.selectedCategory)
                // The map's toString is passed as the third event argument. The first two
                // arguments are empty.
                etadLayout.setEventArgs("", "", paramMap.map.toString())
            }

            // With no tag and showAd false, the event id is -1000, and the map adds game type,
            // locationTab and the page source. With showAd true, no event data is set here.
            !showAd -> {
                etadLayout.setEventData(-1000L, 21, 0)
                val paramMap = ParamMap()
                paramMap.put("room_id", bean.voice_room_id)
                paramMap.put("room_type", bean.room_type)
                paramMap.put("game_type", bean.game_type)
                paramMap.put("location_tab", locationTab)
                paramMap.put("son_tab", GameOptionsStore.pageSource)
                etadLayout.setEventArgs("", "", paramMap.map.toString())
            }
        }
        // The listeners are added for every card that has a room, including when neither event
        // branch ran.
        helper.addOnClickListener(R.id.ad_layout)
        helper.addOnLongClickListener(R.id.ad_layout)
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // Recycling is forwarded to the room row after the base provider's handling.
        roomRow.onViewRecycled(holder)
    }
}
