package cn.lannenia.peanut.module.welratro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.datetime.DateUtils
import app.route.RouteUtil
import app.ui.binding.WelraTroMineAvatarBinding
import app.ui.binding.WelraTroUnlockProgressBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welratro.WelraTroMineAvatarBean
import cn.ralvitor.image.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.activity.BaseActivity

/**
 * My AI clone's chats: each user who talked with my clone, with the clone's unlock progress and
 * unread mark; a row opens that chat's record. No file names the server path of this list, so
 * none is requested and the list stays as [showMineAvatars] last filled it.
 */
@Route(path = "/chat/mine_clone")
class WelraTroMineAvatarAct : BaseActivity() {

    private val adapter = MineAvatarAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position) ?: return@setOnItemClickListener
            RouteUtil.openAiCloneChatRecord(bean.name, bean.avatar, bean.uid, bean.conversationId, "mine_clone", null)
        }
    }

    fun showMineAvatars(list: List<WelraTroMineAvatarBean>?) {
        adapter.setNewData(list)
    }

    private class MineAvatarAdapter :
        BaseQuickAdapter<WelraTroMineAvatarBean, BaseViewHolder>(R.layout.adapter_ai_avatar_mine_avatar) {

        override fun convert(helper: BaseViewHolder, item: WelraTroMineAvatarBean?) {
            val bean = item ?: return
            val binding = WelraTroMineAvatarBinding.bind(helper.itemView)
            ImageLoader.getInstance().loadImage(mContext, binding.avatar, bean.avatar)
            binding.nameText.text = bean.name
            binding.redPointView.visibility = if (bean.unread > 0) View.VISIBLE else View.GONE
            // The latest progress heads the row; each one is listed under it.
            val progresses = bean.progresses.orEmpty()
            binding.progressText.text = progresses.firstOrNull()?.text.orEmpty()
            binding.timeText.text = progresses.firstOrNull()?.let { DateUtils.formatTime(it.time) }.orEmpty()
            binding.progressLayout.removeAllViews()
            progresses.forEach {
                val row = WelraTroUnlockProgressBinding.inflate(LayoutInflater.from(mContext), binding.progressLayout, true)
                row.progressText.text = it.text
                row.timeText.text = DateUtils.formatTime(it.time)
            }
        }
    }
}
