/*
 * Shows a paged list of room users for the list type given in the arguments, and runs the actions
 * on each row. loadData picks the source by type. Blacklist and manager lists are fetched through
 * presenter. Online and sing-invite lists first read the online pages, then go on to the
 * manage-list pages once an online page comes back short. noMoreData, onlinePage and managePage
 * are shared by loadData, onLoadMore, onRefresh and the fetch callbacks. Row clicks open menus or
 * dialogs whose confirmations go to the LantaRenManager singleton.
 */
package cn.lannenia.peanut.module.lantaren

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import callback.NoOpCallback
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenOnlineUserWrapper
import cn.lannenia.peanut.dialog.LantaRenUserOperateMenuDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import support.CommonDialogListener
import support.refreshOnLineUsers
import app.user2.EmptyView2
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import app.util.ParamMap
import app.route.RouteUtil
import app.sing.presenter.SingPickPresenter3

class LantaRenUserListFragment : BaseListFragment<VoiceSeatWaitUser, DefaultViewHolder>() {
    /**
     * Read from the "showSetting" argument and passed to the adapter to show or hide the invite
     * button.
     */
    var showSetting = false

    var recordId: Long = 0
    var roomId: Long = 0
    var chatId: Long = 0
    var listType: String = ""
    /**
     * Phase flag for online lists: false while online pages are being read, true once the manage
     * pages are being read; it also decides which page counter onLoadMore moves.
     */
    var noMoreData = false

    /**
     * Created lazily from the host activity on first use; it serves only the blacklist and manager
     * fetches and is disposed in onDestroyView.
     */
    private val presenter by lazy { LantaRenModel(requireActivity()) }
    var onlinePage = 1
    var managePage = 1
    val listAdapter by lazy { LantaRenUserListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before startLoadData, because loadData branches on listType and
        // uses the ids.
        recordId = arguments?.getLong("recordId", 0) ?: 0
        roomId = arguments?.getLong("roomId", 0) ?: 0
        chatId = arguments?.getLong("chatId", 0) ?: 0
        listType = arguments?.getString("type") ?: ""
        listAdapter.updateListType(listType)
        showSetting = arguments?.getBoolean("showSetting") ?: false
        listAdapter.setInviteVisible(showSetting)
        startLoadData()
        listAdapter.setOnItemChildClickListener(this)
    }

    override fun getAdapter(): BaseQuickAdapter<VoiceSeatWaitUser, DefaultViewHolder> {
        return listAdapter
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(context, getString(R.string.no_message), R.drawable.default_img_no_people)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isCache: Boolean) {
        when (listType) {
            "BLACKLIST", "blacklist" -> {
                // Both branches call the same fetch and differ only in the fourth argument, 0 here
                // and 1 for managers; the server's has_next becomes the hasNext flag.
                presenter.fetchOnlineUsers(page, recordId, roomId, 0, object : NetErrorSubscriber<LantaRenOnlineUserWrapper>() {
                    override fun onNext(model: LantaRenOnlineUserWrapper) {
                        onDataSuccess(model.content, isRefresh, model.has_next)
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        onDataFail()
                    }
                })
            }
            "manager", "MANAGER" -> {
                presenter.fetchOnlineUsers(page, recordId, roomId, 1, object : NetErrorSubscriber<LantaRenOnlineUserWrapper>() {
                    override fun onNext(model: LantaRenOnlineUserWrapper) {
                        onDataSuccess(model.content, isRefresh, model.has_next)
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        onDataFail()
                    }
                })
            }
            "ONLINE_USER", "online", "sing_invite" -> {
                // Lowercase and uppercase spellings both reach the same branch, so either form of
                // type works here.
                if (!noMoreData) {
                    requestOnlinePage(isRefresh)
                } else {
                    loadManagePage()
                }
            }
            else -> {}
        }
    }

    /**
     * Reads the online page at onlinePage; a list of exactly 20 counts as full and signals more,
     * and a null list ends the load as a failure.
     */
    fun requestOnlinePage(isRefresh: Boolean) {
        LantaRenManager.getInstance().fetchSeatWaitList2(onlinePage, object : NoOpCallback<List<VoiceSeatWaitUser>>() {
            override fun onSuccess(data: List<VoiceSeatWaitUser>?) {
                if (data == null) {
                    onDataFail()
                    return
                }
                onDataSuccess(data, isRefresh, data.size == 20)
                // A short page ends the online phase: for example, 7 items on page 2 set
                // noMoreData and load manage page 1 right away in the same pass.
                if (data.size < 20) {
                    noMoreData = true
                    loadManagePage() // 连续请求
                } else {
                    noMoreData = false
                }
            }
        })
    }

    /**
     * Reads the manage list at managePage; an empty or null result is reported as a failure, not
     * as an empty page.
     */
    fun loadManagePage() {
        LantaRenManager.getInstance().fetchSeatWaitList(managePage, object : NoOpCallback<List<VoiceSeatWaitUser>>() {
            override fun onSuccess(data: List<VoiceSeatWaitUser>?) {
                if (data.isNullOrEmpty()) {
                    onDataFail()
                    return
                }
                onDataSuccess(data, true, data.size == 20)
            }
        })
    }

    /**
     * 从列表中移除指定用户，未找到时刷新列表
     */
    fun removeUser(user: VoiceSeatWaitUser) {
        // Matches by uid, not by object identity, so a copy of the user still removes the row;
        // when no row matches, the list is just redrawn.
        val index = getData()?.indexOfFirst { it.uid == user.uid } ?: -1
        if (index == -1) {
            notifyChanged()
            return
        }
        removeItem(index)
    }

    /**
     * 踢出联盟成员
     */
    fun kickUnionMember(uid: Long, accId: String?) {
        // The negative button is hidden, so confirm is the only choice, and it always sends the
        // non-blocking kick (last argument false).
        val dialog = CommonDialog(mContext)
        dialog.titleStyle.text = mContext.getString(R.string.txt_union_kick_title)
        dialog.messageStyle.text = mContext.getString(R.string.txt_union_kick_content)
        dialog.positiveText = mContext.getString(R.string.txt_kick_out_10)
        dialog.showNegative = false
        dialog.listener = object : CommonDialogListener() {
            override fun onCancelClick() {
            }
            override fun onConfirmClick() {
                LantaRenManager.getInstance().requestSeatAction(roomId, chatId, uid, accId, false)
            }
        }
        dialog.showBottom = true
        dialog.show()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Returns early when the list data is null.
        val item = getData()?.get(position) ?: return
        when (view?.id) {
            R.id.tv_invite -> {
                val roomManager = LantaRenManager.getInstance()
                when (listType) {
                    "BLACKLIST", "blacklist" -> {
                        // The row is dropped only in the success lambda of the request.
                        roomManager.requestSeatOn(roomId, recordId, item.uid) { removeUser(item) }
                    }
                    "sing_invite" -> {
                        // The "picker" argument chooses picker or singer control; both pass 1 and
                        // the room id, and the parent dialog fragment, if there is one, is closed
                        // afterwards.
                        val isPicker = arguments?.getBoolean("picker") ?: false
                        val presenter = SingPickPresenter3(null)
                        if (isPicker) presenter.hostSeatPickerControl(item.uid, 1, roomId)
                        else presenter.hostSeatSingerControl(item.uid, 1, roomId)

                        val fragment = parentFragment
                        if (fragment is DialogFragment) fragment.dismissAllowingStateLoss()
                    }
                    "manager", "MANAGER" -> {
                        roomManager.requestEnterSeat(mContext, false, roomId, item.uid) { removeUser(item) }
                    }
                    "ONLINE_USER", "online" -> {
                        val dialog = LantaRenUserOperateMenuDialog()
                        // The invite entry is added only when the room is neither five-seat nor in
                        // owner mode; the kick entry is always present.
                        if (!roomManager.isFiveSeat && !roomManager.isOwnerMode()) {
                            dialog.addItem(getString(R.string.txt_invite_seat)) { v ->
                                inviteToSeat(roomManager, item, v)
                            }
                        }
                        dialog.addItem(getString(R.string.kickout_room)) { v ->
                            kickUser(roomManager, this@LantaRenUserListFragment, item, v)
                        }
                        roomManager.combineInfo?.let { info ->
                            if (info.isAnchor() && !LantaRenManager.getInstance().isAllianceRoom()) { // 主播且非联盟房间时允许添加管理员
                                dialog.addItem(getString(R.string.add_manager)) { v ->
                                    addManager(roomManager, this@LantaRenUserListFragment, item, v)
                                }
                            }
                        }
                        dialog.setHeader(getString(R.string.cancel)) { v -> dismissMenuDialog(dialog, v) }
                        dialog.show(childFragmentManager, dialog.tag)
                    }
                }
            }
            R.id.iv_avatar -> {
                // Only the exact uppercase "MANAGER" and "BLACKLIST" count here, so the lowercase
                // types loadData also accepts open the profile instead.
                if (isManagerList()) {
                    refreshOnLineUsers(this@LantaRenUserListFragment, item.uid, 0)
                } else {
                    RouteUtil.openUserProfileById(item.uid)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? VoiceSeatWaitUser ?: return
        if (isManagerList()) {
            refreshOnLineUsers(this@LantaRenUserListFragment, item.uid, 0)
        } else {
            // Blacklist rows never open the user card, but they still fall through to the game
            // report below.
            if (listType != "blacklist" && listType != "BLACKLIST") {
                (activity as? LantaRenActivity)?.showUserCard(item.uid)
            }
            // 游戏数据上报
            if (!item.gameIcon.isNullOrEmpty() && !item.gameId.isNullOrEmpty()) {
                // Reported only when both gameIcon and gameId are non-empty; the extra is JSON
                // holding the clicked uid and the game id.
                val map = ParamMap()
                map.add("touid", item.uid)
                map.add("game", item.gameId)
                val extra = map.toJsonString()
                AnalyticsReporter.reportClickWithExtra(context, -168, 25, extra)
            }
        }
    }

    /**
     * 当前是否是管理员列表或者黑名单
     */
    fun isManagerList(): Boolean {
        return listType == "MANAGER" || listType == "BLACKLIST"
    }

    override fun onLoadMore() {
        // Moves whichever counter the current phase uses. For example, after a full online page 1
        // it becomes 2; after the switch, manage page 1 becomes 2.
        if (!noMoreData) onlinePage++
        else managePage++
        super.onLoadMore()
    }

    override fun onRefresh() {
        // Counters and phase are reset before super.onRefresh so that the reload starts again at
        // online page 1.
        onlinePage = 1
        managePage = 1
        noMoreData = false
        super.onRefresh()
    }

    override fun onDestroyView() {
        // Listeners are cleared and avatars released before the view goes away; the paging state
        // is reset after super so that a recreated view starts fresh.
        listAdapter.setOnItemChildClickListener(null)
        listAdapter.setOnItemClickListener(null)
        resetAvatarStates()
        presenter.dispose()
        super.onDestroyView()
        onlinePage = 1
        managePage = 1
        noMoreData = false
    }

    /**
     * 重置所有头像状态
     */
    private fun resetAvatarStates() {
        // Only the currently attached children are visited, and any exception while releasing
        // avatars is swallowed.
        try {
            recyclerView?.let { rv ->
                for (i in 0 until rv.childCount) {
                    val child = rv.getChildAt(i)
                    val holder = rv.getChildViewHolder(child)
                    if (holder is DefaultViewHolder) {
                        holder.getView<AvatarView>(R.id.iv_avatar)?.release(true)
                    }
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * Turns the two buttons of the kick dialog into seat actions with the room and chat ids taken
     * from the fragment; the two calls differ only in their last flag, false for cancel and true
     * for confirm.
     */
    class KickConfirmListener(private val manager: LantaRenManager, private val fragment: LantaRenUserListFragment, private val user: VoiceSeatWaitUser) : CommonDialogListener() {

        override fun onCancelClick() {
            // 限时踢出
            manager.requestSeatAction(fragment.roomId, fragment.chatId, user.uid, user.accid, false)
        }

        override fun onConfirmClick() {
            // 踢出并拉黑
            manager.requestSeatAction(fragment.roomId, fragment.chatId, user.uid, user.accid, true)
        }
    }

    companion object {

        /**
         * The accid!! line throws when accid is null, before any request is sent; the request uses
         * the manager's own lantaRenId and sessionDuration instead of this fragment's ids.
         */
        private fun inviteToSeat(manager: LantaRenManager, user: VoiceSeatWaitUser, view: View) {
            user.accid!!
            manager.requestSeatOn(manager.lantaRenId, manager.sessionDuration, user.uid) {}
        }

        private fun kickUser(manager: LantaRenManager, fragment: LantaRenUserListFragment, user: VoiceSeatWaitUser, view: View) {
            // In alliance rooms the union kick dialog replaces the kick-or-block choice.
            if (manager.isAllianceRoom()) {
                fragment.kickUnionMember(user.uid, user.accid)
                return
            }
            val dialog = CommonDialog(fragment.requireActivity()).apply {
                titleStyle.text = fragment.getString(R.string.kickout_room_title)
                messageStyle.text = fragment.getString(R.string.kickout_room_msg)
                positiveText = fragment.getString(R.string.kickout_black)
                negativeText = fragment.getString(R.string.kickout_minutes)
                listener = KickConfirmListener(manager, fragment, user)
                showBottom = true
            }
            dialog.show()
        }

        private fun dismissMenuDialog(dialog: LantaRenUserOperateMenuDialog, view: View) {
            dialog.dismiss()
        }

        private fun addManager(manager: LantaRenManager, fragment: LantaRenUserListFragment, user: VoiceSeatWaitUser, view: View) {
            // Passes true where the manager-list invite passes false; the success toast is shown
            // only from the callback.
            manager.requestEnterSeat(fragment.mContext, true, fragment.roomId, user.uid) {
                showAddManagerSuccess(fragment)
            }
        }

        private fun showAddManagerSuccess(fragment: LantaRenUserListFragment) {
            UiUtils.toastRes(fragment, R.string.add_manager_success)
        }
    }
}
