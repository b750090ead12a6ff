/*
 * Shows a paged list of a room's online users, with the bottomUser row from the response pinned as
 * a separate view below the list. loadData fetches one page through OnlineListRepository and hands
 * the rows to the base list fragment. It then posts a runnable that rebuilds that pinned footer
 * and passes the top three users to LantaRenManager. The nested adapter binds the scrolling rows
 * and the footer with the same layout and binding code; they differ only in how rank is shown and
 * whether the join button appears. roomId, chatId and showSetting are read from the arguments in
 * onViewCreated before the first load starts, and clicks lead to refreshOnLineUsers, an operation
 * menu, or scheme navigation followed by dismissing the enclosing dialog.
 */
package cn.lannenia.peanut.module.lantaren.online.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import click.ClickUtils
import app.animation4.AvatarUrlUtils
import cn.lannenia.common.view.AvatarView
import cn.lannenia.common.view.flex.FixFlexBoxLayout
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.im.view.WelviLioTagView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenOnlineListJoinBean
import cn.lannenia.peanut.bean.LantaRenOnlineUserBean
import cn.lannenia.peanut.bean.LantaRenOnlineUserWelviLioBean
import cn.lannenia.peanut.bean.LantaRenOnlineUserListBean
import cn.lannenia.peanut.dialog.LantaRenUserOperateMenuDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import app.dialog.support.ConfirmDialogCallback
import app.dialog.support.findLantaRenUserOnLineListDialog as findVoiceRoomUserOnLineListDialog
import app.dialog.support.refreshOnLineUsers
import app.dialog.support.toNonNegative
import app.user2.EmptyView2
import app.net.HttpObserver
import app.lantaren.online.OnlineListRepository
import app.route.RouteScheme
import java.util.ArrayList

/**
 * 房间在线用户列表 v2：分页展示在线用户，当前用户（bottomUser）固定展示在列表底部。
 */
class LantaRenOnlineUserListFragmentV2 : BaseListFragment<LantaRenOnlineUserBean, DefaultViewHolder>() {

    companion object {
        /**
         * Rows requested per page; passed unchanged to fetchOnlineUsers together with the page
         * index supplied by the base fragment.
         */
        const val PAGE_SIZE = 20

        /**
         * Converted with UiUtils.dp2px when the footer's layout params are built; because the
         * list's bottom is then constrained to the footer's top, this is also the height the list
         * gives up.
         */
        const val BOTTOM_USER_HEIGHT = 68 // dp
    }

    /**
     * Created on the first loadData call and reused for every later page and refresh.
     */
    private val welviLioViewModel: OnlineListRepository by lazy {
        OnlineListRepository()
    }

    /**
     * Set from the arguments in onViewCreated, defaulting to 0; used both for page requests and
     * for the seat and kick-out requests.
     */
    private var roomId: Long = 0
    private var chatId: Long = 0
    /**
     * Copied into the adapter in onViewCreated; binding reads the adapter's own copy, so changing
     * only this field would not affect rows.
     */
    private var showSetting: Boolean = false

    /**
     * Holds the single outstanding footer update so a newer response can cancel an older one and
     * onDestroyView can remove it.
     */
    private var pendingRunnable: Runnable? = null

    override fun getAdapter(): BaseQuickAdapter<LantaRenOnlineUserBean, DefaultViewHolder> {
        // The dismiss callback is passed in here because the adapter holds no reference to the
        // fragment.
        return LantaRenOnlineUserAdapterV2(onJoinNavigated = { dismissFragment() })
    }

    override fun getEmptyView(): EmptyView2 {
        return cn.lannenia.peanut.view.EmptyViewFactory(context, getString(R.string.no_message), R.drawable.default_img_no_people)
    }

    /**
     * A null result leaves content null and hasNext false, so the base fragment receives an empty
     * page that is also the last.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isClearData: Boolean) {
        welviLioViewModel.fetchOnlineUsers(roomId, page, PAGE_SIZE, object : HttpObserver<LantaRenOnlineUserListBean>() {
            override fun onSuccess(result: LantaRenOnlineUserListBean?) {
                // Captures the view that exists when the response arrives; if it is already gone,
                // the response is dropped.
                val currentView = view ?: return
                if (mAdapter == null) return
                val content = result?.content
                val hasNext = result?.hasNext ?: false
                onDataSuccess(content, isRefresh, hasNext)
                // 延迟到下一帧更新底部本人条
                pendingRunnable?.let { currentView.removeCallbacks(it) }
                val runnable = Runnable { updateBottomUserOnSuccess(currentView, result) }
                pendingRunnable = runnable
                currentView.post(runnable)
            }

            // Both error paths only report failure; the footer and top-three data keep whatever
            // the last successful load set.
            override fun onNetworkError() {
                onDataFail()
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                onDataFail()
            }
        })
    }

    // ------- Adapter -------

    /**
     * 在线用户列表适配器，同时用于生成底部本人条视图。
     */
    class LantaRenOnlineUserAdapterV2(
            private val onJoinNavigated: () -> Unit
    ) : BaseQuickAdapter<LantaRenOnlineUserBean, DefaultViewHolder>(
            R.layout.item_voice_room_online_user_v2, ArrayList()
    ) {

        /**
         * Gates the operation button during binding; the fragment sets it before the first load
         * starts.
         */
        var showSetting: Boolean = false

        /**
         * A null item leaves the view untouched. Only the avatar and the operation button are
         * registered as child clicks; join clicks use their own listener.
         */
        override fun convert(helper: DefaultViewHolder, item: LantaRenOnlineUserBean?) {
            item ?: return
            val root = helper.itemView
            bindItem(root, item, isFooter = false)
            helper.addOnClickListener(R.id.avatarIv, R.id.operationTv)
        }

        /**
         * Inflates a parentless copy of the row layout for the fragment to place below the list.
         * Returns null when the item or mContext is null, and updateBottomUser then adds no
         * footer.
         */
        fun createFooterView(item: LantaRenOnlineUserBean?): View? {
            item ?: return null
            val context = mContext ?: return null
            val inflater = LayoutInflater.from(context)
            val footer = inflater.inflate(R.layout.item_voice_room_online_user_v2, null, false)
            footer.setBackgroundResource(R.drawable.shape_voice_room_online_footer_bg)
            bindItem(footer, item, isFooter = true)
            return footer
        }

        /**
         * Footer views are not adapter holders, so they do not pass through here.
         */
        override fun onViewRecycled(holder: DefaultViewHolder) {
            super.onViewRecycled(holder)
            // 释放复用 item 的头像资源
            holder.getView<AvatarView>(R.id.avatarIv)?.release()
        }

        /**
         * Shared by rows and footer; each visibility is set in every branch because a reused row
         * view still carries the previous item's state.
         */
        private fun bindItem(root: View, item: LantaRenOnlineUserBean, isFooter: Boolean) {
            val rankTv = root.findViewById<View>(R.id.rankTv) as TextView
            val rankIv = root.findViewById<View>(R.id.rankIv) as ImageView
            bindRank(rankTv, rankIv, item.rank, isFooter)

            val avatarIv = root.findViewById<AvatarView>(R.id.avatarIv)
            avatarIv.setAvatarLayers(
                    AvatarUrlUtils.avatarUrl(item.avatar, 60),
                    item.avatarDress,
                    priority = Priority.HIGH
            )

            val nameTv = root.findViewById<TextView>(R.id.nameTv)
            val tagLl = root.findViewById<FixFlexBoxLayout>(R.id.tagLl)
            nameTv.text = item.nickname ?: ""

            // 粉丝团徽章
            val welviLioTagView = root.findViewById<WelviLioTagView>(R.id.welviLioTagView)
            welviLioTagView.setWelviLioInfo(item.welviLio?.let { toWelviLioInfo(it) })

            val operationTv = root.findViewById<TextView>(R.id.operationTv)
            // With showSetting false the button is hidden for every row; otherwise it is hidden
            // only on the row whose uid equals AccountManager.getUid().
            val showOperation = if (showSetting) {
                val currentUid = AccountManager.getUid()
                // 自己不能操作自己
                item.uid != currentUid
            } else false
            operationTv.visibility = if (showOperation) View.VISIBLE else View.GONE

            val joinTv = root.findViewById<TextView>(R.id.joinTv)
            val joinBean = item.join
            val joinTitle = joinBean?.title
            // The button is visible only in the footer with a non-blank title. The listener is
            // attached whenever the title is non-blank, and clearing it on a blank title stops a
            // reused view from keeping the previous item's action.
            joinTv.visibility = if (isFooter && !joinTitle.isNullOrBlank()) View.VISIBLE else View.GONE
            if (!joinTitle.isNullOrBlank()) {
                joinTv.text = joinTitle
                ClickUtils.setDebouncedClickListener(joinTv, 1000, JoinClickListener(joinBean, this))
            } else {
                joinTv.setOnClickListener(null)
            }

            // tag 流式标签：有内容时展示在下一行并撑开行高，否则隐藏
            val tagAddCount = fillTags(tagLl, item)
            tagLl.visibility = if (tagAddCount) View.VISIBLE else View.GONE
            val nameLp = (nameTv.layoutParams as? ConstraintLayout.LayoutParams)
            if (nameLp != null) {
                if (tagAddCount) {
                    // nameTv 底锚定到 tagLl 顶
                    nameLp.bottomToTop = R.id.tagLl
                    // -1 is ConstraintLayout's UNSET, so only one bottom anchor is active. With
                    // tags, the name sits above the tag row; without tags, it aligns to the
                    // avatar's bottom.
                    nameLp.bottomToBottom = -1
                } else {
                    // nameTv 底对齐头像底，单行模式
                    nameLp.bottomToTop = -1
                    nameLp.bottomToBottom = R.id.avatarIv
                }
                // Reassigning layoutParams requests a new layout; editing the existing object
                // alone would not.
                nameTv.layoutParams = nameLp
            }
        }

        /**
         * Releases and removes the previous item's tag views before adding new ones, so a reused
         * row never shows stale tags.
         */
        private fun fillTags(container: FixFlexBoxLayout, item: LantaRenOnlineUserBean): Boolean {
            UiUtils.releaseTagViews(container)
            container.removeAllViews()
            UiUtils.addTagViews(mContext, container, item.tags)
            return container.childCount > 0
        }

        /**
         * Footer: shows the number, or a placeholder character when rank is null or not positive,
         * and never shows a medal. Rows: ranks 1 to 3 clear the text and show a medal; any other
         * value shows the number, or the placeholder for null, 0 and negatives. Example: rank 2
         * shows the second medal with empty text; rank 7 hides the medal and shows "7".
         */
        private fun bindRank(rankTv: TextView, rankIv: ImageView, rank: Int?, isFooter: Boolean) {
            val value = rank ?: 0
            rankTv.visibility = View.VISIBLE
            if (isFooter) {
                rankIv.visibility = View.GONE
                rankTv.text = if (value > 0) value.toString() else "\u2014"
                return
            }
            // INVISIBLE rather than GONE keeps the medal slot's space for unranked rows.
            rankIv.visibility = if (value in 1..3) View.VISIBLE else View.INVISIBLE
            when (value) {
                1 -> {
                    rankTv.text = ""
                    rankIv.setImageResource(R.drawable.ic_online_list_rank_first)
                }
                2 -> {
                    rankTv.text = ""
                    rankIv.setImageResource(R.drawable.ic_online_list_rank_second)
                }
                3 -> {
                    rankTv.text = ""
                    rankIv.setImageResource(R.drawable.ic_online_list_rank_third)
                }
                else -> rankTv.text = if (value > 0) value.toString() else "\u2014"
            }
        }

        /**
         * Returns null, meaning no badge, when both icon and name are blank. Otherwise null
         * strings become empty and a null lightStatus becomes 0.
         */
        private fun toWelviLioInfo(bean: LantaRenOnlineUserWelviLioBean): IMExtension.WelviLioInfo? {
            // 徽章图标和名称都为空时不展示
            if (bean.badgeIcon.isNullOrBlank() && bean.badgeName.isNullOrBlank()) return null
            val info = IMExtension.WelviLioInfo()
            info.badgeIcon = bean.badgeIcon ?: ""
            info.badgeName = bean.badgeName ?: ""
            info.badgeBg = bean.badgeBg ?: ""
            info.lightStatus = bean.lightStatus ?: 0
            return info
        }

        private class JoinClickListener(
                private val joinBean: LantaRenOnlineListJoinBean?,
                private val adapter: LantaRenOnlineUserAdapterV2
        ) : View.OnClickListener {
            /**
             * Does nothing when the scheme URL is null or blank. Otherwise it reports the click
             * with the room type, navigates, and then calls onJoinNavigated, which the fragment
             * uses to dismiss its dialog.
             */
            override fun onClick(v: View?) {
                val schemeUrl = joinBean?.schemeUrl?.takeIf { it.isNotBlank() } ?: return
                AnalyticsReporter.reportClickWithExtra(
                        adapter.mContext,
                        -304,
                        25,
                        ReportParams.createParams(
                                "room_type", LantaRenManager.getInstance().getLantaRenType()
                        ).json.toString()
                )
                RouteScheme.navigate(schemeUrl, null)
                adapter.onJoinNavigated()
            }
        }
    }

    /**
     * super runs first. A null item from getItem ends handling before the avatar or operation
     * action runs.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = mAdapter.getItem(position) ?: return
        when (view?.id) {
            R.id.avatarIv -> refreshOnLineUsers(item.uid, item.rank.toNonNegative())
            R.id.operationTv -> showOperationMenu(item)
        }
    }

    /**
     * Unlike onItemChildClick, a missing item is not filtered out here: a nullable uid and the
     * rank after toNonNegative are passed on as they are.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = mAdapter.getItem(position)
        refreshOnLineUsers(item?.uid, item?.rank.toNonNegative())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before startLoadData so the first request already has roomId and the
        // adapter already knows showSetting; missing values default to 0 or false.
        roomId = arguments?.getLong("roomId", 0L) ?: 0L
        chatId = arguments?.getLong("chatId", 0L) ?: 0L
        showSetting = arguments?.getBoolean("showSetting") ?: false
        (mAdapter as? LantaRenOnlineUserAdapterV2)?.showSetting = showSetting
        startLoadData()
    }

    override fun onDestroyView() {
        // The pending footer update is cancelled before teardown because its runnable captures
        // this view.
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
        mRecyclerView?.let { recyclerView ->
            for (index in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(index) ?: continue
                // runCatching keeps one failing row from stopping the loop or skipping the base
                // teardown below.
                runCatching {
                    // 逐个释放 item 内的标签视图
                    UiUtils.releaseTagViews(child.findViewById<ViewGroup>(R.id.tagLl))
                }
            }
        }
        // Called last so mRecyclerView is still reachable during the release loop above.
        super.onDestroyView()
    }

    // ------- 操作 -------

    private fun showOperationMenu(item: LantaRenOnlineUserBean) {
        // Rows without a uid open no menu. Invite to seat is added unless the room is five-seat or
        // in owner mode, kick out is always added, and add manager is added only for an anchor
        // outside an alliance room.
        val targetUid = item.uid ?: return
        val lantaRen = LantaRenManager.getInstance()
        val menu = LantaRenUserOperateMenuDialog()
        // 邀请上麦
        if (!lantaRen.isFiveSeat && !lantaRen.isOwnerMode()) {
            menu.addItem(getString(R.string.txt_invite_seat)) {
                inviteSeatClick(item, lantaRen, it)
            }
        }
        // 踢出房间
        menu.addItem(getString(R.string.kickout_room)) {
            showKickOutDialog(lantaRen, this@LantaRenOnlineUserListFragmentV2, targetUid, item, it)
        }
        // 设置管理员 - 仅在房主身份下展示
        val combine = lantaRen.combineInfo
        if (combine?.isAnchor() == true && !lantaRen.isAllianceRoom()) {
            menu.addItem(getString(R.string.add_manager)) {
                addManagerAction(lantaRen, this@LantaRenOnlineUserListFragmentV2, targetUid, it)
            }
        }
        menu.setHeader(getString(R.string.cancel)) { menu.dismiss() }
        // childFragmentManager ties the menu to this fragment's lifecycle.
        menu.show(childFragmentManager, menu.tag)
    }

    /**
     * Alliance-room kick dialog with only a confirm button; confirming sends the seat action with
     * false, the same flag the normal kick dialog sends from its negative button.
     */
    private fun kickOutUnionMember(member: String?, uid: Long) {
        val dialog = CommonDialog(mContext)
        dialog.titleStyle.text = mContext.getString(R.string.txt_union_kick_title)
        dialog.messageStyle.text = mContext.getString(R.string.txt_union_kick_content)
        dialog.positiveText = mContext.getString(R.string.txt_kick_out_10)
        dialog.showNegative = false
        dialog.listener = object : ConfirmDialogCallback() {
            override fun onConfirmClick() {
                LantaRenManager.getInstance().requestSeatAction(roomId, chatId, uid, member, false)
            }
        }
        dialog.showBottom = true
        dialog.show()
    }

    private fun updateBottomUser(bottomUser: LantaRenOnlineUserBean?) {
        // Nothing happens unless the root is a ConstraintLayout containing pull_refresh. Any old
        // footer is found by its tag and removed first, so repeated calls leave at most one
        // footer.
        val root = view as? ConstraintLayout ?: return
        val listCardView = root.findViewById<View?>(R.id.pull_refresh) ?: return

        // 清理上一次 post 留下来的 bottomUser 视图
        root.findViewWithTag<View>("voice_room_online_bottom_user")?.let { root.removeView(it) }

        // With no bottom user, the list is anchored back to the parent's bottom, undoing the
        // constraint an earlier footer set.
        if (bottomUser == null) {
            // 无底部本人条时，列表撑满底部
            (listCardView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                listCardView.layoutParams = it
            }
            return
        }

        val adapter = mAdapter as? LantaRenOnlineUserAdapterV2 ?: return
        val bottomItemView = adapter.createFooterView(bottomUser) ?: return
        val targetUid = bottomUser.uid
        val targetRank = bottomUser.rank.toNonNegative()
        // createFooterView 不走 BaseQuickAdapter 的 onClickListener 分发，头像点击需要自行注册
        bottomItemView.findViewById<AvatarView>(R.id.avatarIv)?.setOnClickListener {
            refreshOnLineUsers(targetUid, targetRank)
        }
        // A tap anywhere on the footer does the same as an avatar tap.
        bottomItemView.setOnClickListener { refreshOnLineUsers(targetUid, targetRank) }
        // The generated id lets the list's bottomToTop constraint reference the footer; the tag
        // lets the next call find and remove it.
        bottomItemView.id = View.generateViewId()
        bottomItemView.tag = "voice_room_online_bottom_user"

        val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dp2px(BOTTOM_USER_HEIGHT)
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        root.addView(bottomItemView, lp)

        (listCardView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.bottomToTop = bottomItemView.id
            listCardView.layoutParams = it
        }
    }

    // ------- Action -------

    private fun inviteSeatClick(item: LantaRenOnlineUserBean, lantaRen: LantaRenManager, v: View?) {
        // Without a non-blank accid and a uid, no request is sent; the completion callback is
        // empty.
        item.accid?.takeIf { !it.isBlank() } ?: return
        lantaRen.requestSeatOn(lantaRen.lantaRenId, lantaRen.sessionDuration, item.uid ?: return) {}
    }

    /**
     * Alliance rooms use the single-button dialog. Otherwise the negative button (kickout_minutes)
     * sends the seat action with false and the positive button (kickout_black) sends it with true.
     */
    private fun showKickOutDialog(lantaRen: LantaRenManager, f: LantaRenOnlineUserListFragmentV2, uid: Long, item: LantaRenOnlineUserBean, v: View?) {
        if (lantaRen.isAllianceRoom()) {
            f.kickOutUnionMember(item.accid, uid)
            return
        }
        // requireActivity throws if the fragment is no longer attached.
        val activity = f.requireActivity()
        val dialog = CommonDialog(activity)
        dialog.titleStyle.text = f.getString(R.string.kickout_room_title)
        dialog.messageStyle.text = f.getString(R.string.kickout_room_msg)
        dialog.positiveText = f.getString(R.string.kickout_black)
        dialog.negativeText = f.getString(R.string.kickout_minutes)
        dialog.listener = object : ConfirmDialogCallback() {
            override fun onCancelClick() {
                lantaRen.requestSeatAction(f.roomId, f.chatId, uid, item.accid, false)
            }

            override fun onConfirmClick() {
                lantaRen.requestSeatAction(f.roomId, f.chatId, uid, item.accid, true)
            }
        }
        dialog.showBottom = true
        dialog.show()
    }

    private fun addManagerAction(lantaRen: LantaRenManager, f: LantaRenOnlineUserListFragmentV2, memberUid: Long, v: View?) {
        // The success toast is shown only from requestEnterSeat's callback.
        lantaRen.requestEnterSeat(f.mContext, true, f.roomId, memberUid) {
            UiUtils.showToast(f, R.string.add_manager_success)
        }
    }

    private fun dismissFragment() {
        // Does nothing when no dialog is found; dismissAllowingStateLoss also allows dismissal
        // after state has been saved.
        val dialog = findVoiceRoomUserOnLineListDialog() ?: return
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Runs after onDataSuccess through the view's message queue. It clears pendingRunnable, then
     * stops if the fragment was detached or its view replaced, comparing by identity with the
     * captured view. The footer is rebuilt only when bottomUser is present, while topThreeUsers is
     * forwarded whenever it is non-null, on every page.
     */
    private fun updateBottomUserOnSuccess(currentView: View, result: LantaRenOnlineUserListBean?) {
        pendingRunnable = null
        if (!isAdded || view !== currentView) return
        if (mAdapter !is LantaRenOnlineUserAdapterV2) return
        if (result?.bottomUser != null) {
            // 重刷底部本人条（updateBottomUser 自身会 removeView 旧 tag，天然幂等）
            updateBottomUser(result?.bottomUser)
        }
        // 同步前 3 名到 LantaRenManager
        result?.topThreeUsers?.let { LantaRenManager.getInstance().setTopThreeUsers(it) }
    }
}
