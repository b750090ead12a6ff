/*
 * The fragment's whole view is a RecyclerView holding the adapter. The selection lives only in
 * each FriendBean's isSelect flag inside the adapter's data, so selectedUids rebuilds the list
 * from that data on every toggle and again in onCompleteClick. onViewCreated reads star_id, wires
 * the toggle and fetches the friends. onDestroyView cancels the friend fetch and clears the invite
 * model.
 */
package share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.safe.AccountManager
import app.net.HttpObserver
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.qchat.ShareFriendBody
import cn.lannenia.peanut.module.qchat.adapter.ShareFriendListAdapter
import cn.lannenia.peanut.module.qchat.api.QChatModel
import cn.lannenia.peanut.util.UiUtils
import event.RefreshStarAvatarEvent
import eventbus.EventBusHelper
import share2.ShareModel

/**
 * 邀请好友加入星球：列出当前用户的好友，点选切换勾选，每次变化发出 RefreshStarAvatarEvent（勾选人数）；
 * [onCompleteClick] 把勾选的好友邀请进 star_id 星球，成功后关闭页面。
 */
class ShareFriendFragment : Fragment() {

    private val shareModel = ShareModel()
    private val qChatModel = QChatModel()
    private val adapter = ShareFriendListAdapter(ArrayList())
    private var starId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or key leaves starId at 0, and that 0 is still sent in the
        // invite body.
        starId = arguments?.getLong("star_id", 0L) ?: 0L
        (view as RecyclerView).adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val friend = adapter.getItem(position) ?: return@setOnItemChildClickListener
            friend.isSelect = !friend.isSelect
            adapter.notifyItemChanged(position)
            // The posted count is the number checked after this toggle, so checking a third friend
            // posts 3 and unchecking it again posts 2.
            EventBusHelper.post(RefreshStarAvatarEvent(selectedUids().size))
        }
        // Only page 1 of the friend list is requested, and no later page is fetched here.
        shareModel.fetchFriends(AccountManager.getUid(), 1, object : HttpObserver<BasePageBean<FriendBean>>() {
            override fun onSuccess(data: BasePageBean<FriendBean>?) {
                // The isAdded check keeps a late answer out of a detached fragment. A null body or
                // null content fills the list with nothing.
                if (isAdded) adapter.setNewData(data?.content ?: ArrayList())
            }
        })
    }

    private fun selectedUids(): List<Long> = adapter.data.filter { it.isSelect }.map { it.uid }

    /**
     * Nothing is sent while no friend is checked.
     */
    fun onCompleteClick() {
        val uids = selectedUids()
        if (uids.isEmpty()) return
        val body = ShareFriendBody(uids, "", starId, AccountManager.getUid())
        qChatModel.request(qChatModel.service.inviteFriends(qChatModel.query(), qChatModel.body(body)), object : QChatModel.Callback<Any> {
            override fun onSuccess(data: Any?) {
                UiUtils.showToast(UiUtils.getString(R.string.share_success))
                activity?.finish()
            }

            override fun onFailed(msg: String?, isServerError: Boolean) {
                // The server's text is shown only for a server error with a non-empty message.
                // Network failures and blank messages get the server_error string.
                UiUtils.showToast(if (isServerError && !msg.isNullOrEmpty()) msg else UiUtils.getString(R.string.server_error))
            }
        })
    }

    override fun onDestroyView() {
        shareModel.cancelAll()
        qChatModel.clear()
        super.onDestroyView()
    }
}
