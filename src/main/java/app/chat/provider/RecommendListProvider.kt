package app.chat.provider

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import cn.lannenia.peanut.bean.LantaRenLiveUserWrapper
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Row provider for the recommended live users of the recent contacts list: the wrapper's title
 * over a horizontal list of the users who are live in a voice room.
 */
class RecommendListProvider : BaseItemProvider<LantaRenLiveUserWrapper, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_recent_recommend_list
    }

    override fun viewType(): Int {
        return 3
    }

    override fun convert(holder: DefaultViewHolder, item: LantaRenLiveUserWrapper, position: Int) {
        holder.setText(R.id.tv_title, item.title ?: "")
        val list = holder.getView<RecyclerView>(R.id.rv_list)
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        }
        val adapter = list.adapter as? LiveUserAdapter
        if (adapter == null) {
            list.adapter = LiveUserAdapter(item.content).apply { setOnItemClickListener { _, _, index -> joinRoom(getItem(index)) } }
        } else {
            adapter.setNewData(item.content)
        }
    }

    /** A tapped live user's room is entered, as the message tab's header list of live users enters it. */
    private fun joinRoom(user: LantaRenLiveUserBean?) {
        if (user == null || user.voice_room_id == 0L) return
        val bundle = JumpLantaRen.buildBundle("msg_tab_top_anchor", null, false, null, "CHAT_REC", switchSource = user.switchSource)
        bundle.putLong("id", user.uid ?: 0L)
        JumpLantaRen.joinRoomById(mContext, user.voice_room_id, bundle) { }
    }

    /** One live user: avatar and nickname. */
    class LiveUserAdapter(data: List<LantaRenLiveUserBean>?) :
        BaseQuickAdapter<LantaRenLiveUserBean, DefaultViewHolder>(R.layout.layout_voice_room_live_user_item, data) {

        override fun convert(helper: DefaultViewHolder, item: LantaRenLiveUserBean) {
            ImageLoader.getInstance().loadImage(
                mContext,
                helper.getView<ImageView>(R.id.iv_avatar),
                UiUtils.getAvatarUrl(item.avatar)
            )
            helper.setText(R.id.name_tv, item.nick_name)
        }
    }
}
