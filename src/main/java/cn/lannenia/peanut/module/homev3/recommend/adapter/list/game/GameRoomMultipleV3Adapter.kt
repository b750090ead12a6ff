/*
 * Renders the game tab's room feed with three providers: the funny-tab room card, a game-styled
 * room card and a top banner. getViewType picks the provider for each entry, and a room's
 * recommend_game_style takes priority over the entry type. gameStyleFlag changes both the location
 * tab that the room card receives and the settings of the game-style provider.
 */
package cn.lannenia.peanut.module.homev3.recommend.adapter.list.game

import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.rennodex.GameRoomItemProvider
import room.list.FunnyRoomListItem
import app.banner2.RecentTopBannerProvider

class GameRoomMultipleV3Adapter(
    list: MutableList<LantaRenFlowV3Bean>?,
    val gameStyleFlag: Boolean?,
    val pageTag: String?,
) : CustomMultipleItemRvAdapter<LantaRenFlowV3Bean, DefaultViewHolder>(list) {

    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        // The game tab's room rows are the funny tab's room card; friend games report FRIEND_GAME as
        // their location_tab, as GameRoomItemProvider does.
        mProviderDelegate.registerProvider(FunnyRoomListItem(if (gameStyleFlag == true) "FRIEND_GAME" else pageTag ?: ""))
        // Receives the raw gameStyleFlag and pageTag, while the card registered above gets only
        // the resolved location string.
        mProviderDelegate.registerProvider(GameRoomItemProvider(gameStyleFlag, pageTag))
        mProviderDelegate.registerProvider(RecentTopBannerProvider())
    }

    /**
     * The check runs in this order: a room with recommend_game_style == 1 returns 18 whatever its
     * type. Otherwise "ROOM" maps to 0, "BANNER" to 1 and any other type to -1. A null bean
     * returns 2. For example, a "BANNER" entry whose room has style 1 still returns 18.
     */
    override fun getViewType(iChatTabBean: LantaRenFlowV3Bean?): Int {
        iChatTabBean?.let {
            iChatTabBean.room?.let { room ->
                if (room.recommend_game_style == 1) {
                    return 18
                }
            }
            val viewType = when (iChatTabBean.type) {
                "ROOM" -> 0
                "BANNER" -> 1
                else -> -1
            }
            return viewType
        }
        return 2
    }
}
