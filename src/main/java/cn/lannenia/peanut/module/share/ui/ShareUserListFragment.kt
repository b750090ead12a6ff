/*
 * Shows one tab of people or chats to share with, chosen by SHARE_LIST_TYPE, and turns a tap on a
 * row's share button into an IM custom message for whatever is being shared. Launch arguments read
 * in onCreate set the source (COME_FROM_TYPE) and its payload. loadData asks InvitePresenter for
 * pages, and the presenter reports back through the ShareUserListView callbacks. A tap goes
 * through onItemChildClick to submitInvite or handleItemClick, which pick a share builder by
 * comeFromType. Every builder hands its message to sendMessageWithCallback, whose
 * ShareCheckCallback checks the chat before the real send; family and alliance invites first
 * create an invite through the presenter.
 */
package cn.lannenia.peanut.module.share.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.bean.group.family.FamilyListItemBean
import cn.lannenia.im.bean.group.union.UnionGroupChatBean
import cn.lannenia.im.bean.trend.ImAIMusicWorksListBean
import cn.lannenia.im.bean.trend.ImAuthorBean
import cn.lannenia.im.bean.trend.ImKtvHighlightListBean
import cn.lannenia.im.bean.trend.ImRelationInfoBean
import cn.lannenia.im.bean.trend.ImTrendDetailBean
import cn.lannenia.im.bean.trend.ImVideoInfoBean
import cn.lannenia.im.bean.trend.VoiceBean
import cn.lannenia.im.bean.trend.ContentBean as ImContentBean
import cn.lannenia.im.bean.trend.ImagesInfoBean as ImImagesInfoBean
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ShareH5GameContentMsgAttachment
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment
import cn.lannenia.im.custom.command.ShareLantaRenAttachment
import cn.lannenia.im.custom.command.ShareWebContentMsgAttachment
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteNeedVerifyAttachment
import cn.lannenia.im.custom.highlight.HighlightMomentShareAttachment
import cn.lannenia.im.custom.trend.ShareTrendAttachment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.KtvHighlightListBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.dialog.CommonShareDialog
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean
import cn.lannenia.peanut.module.share.adapter.ShareRoomUserListAdapter
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import com.lannenia.work.bean.MakeFriendsTagBean

import lantaren.ShareDialogViewModel
import lantaren.interact.ShareRepository

import app.util.JsonParams
import app.util.Logger2
import app.observer.NetErrorSubscriber
import app.util.ResultCallback

import app.fenvavo.VeltaRiaInviteManager

import app.json.JsonUtils

import sharemessage.ShareMessageViewModel

import app.chat.safe.AccountManager

import app.chat.send.MessageSender

import app.chat.holder.FragmentViewModelProvider

import analytics2.AnalyticsReporter

import app.observer.BaseSubscriber

import app.user2.EmptyView2

import invite.presenter.InvitePresenter

import shareview.ShareUserListView

import org.json.JSONArray

import cn.lannenia.common.CommonUtils2

import app.chat.ui4.GroupChatHelper

/**
 * The fragment is both the paged list and the ShareUserListView that InvitePresenter reports to.
 * Rows are typed Any because one list can hold FriendBean, FansBean, ContactMessageWrapper,
 * UnionGroupChatBean or FamilyListItemBean items.
 */
class ShareUserListFragment : MVPBaseListFragment<InvitePresenter, ShareUserListView, Any, DefaultViewHolder>(), ShareUserListView {

    override fun getViewClass(): Class<ShareUserListView> {
        return ShareUserListView::class.java
    }

    override fun getPresenterClass(): Class<InvitePresenter> {
        return InvitePresenter::class.java
    }

    /**
     * comeFromType and position are read when the adapter is built. Queue mode is flagged when the
     * arguments carry a positive group id. Per-row selection is passed as a lambda that defers to
     * isSelectedInDialog, so it follows the parent dialog's state and not the item's own isSelect.
     */
    override fun getAdapter(): BaseQuickAdapter<Any, DefaultViewHolder> {
        return ShareRoomUserListAdapter(
            comeFromType, position,
            darkMode = darkMode,
            previewActionText = getPreviewActionText(),
            isQueueInvite = getQueueInviteGroupId() > 0L,
            isSelected = { isSelectedInDialog(it) }
        )
    }


    /**
     * Values of the COME_FROM_TYPE argument. handleItemClick has no branch for FROM_FAMILY or
     * FROM_END_CAKE, so a plain click in those modes only marks the row. FROM_FAMILY instead
     * reroutes person rows to family invites in submitInvite.
     */
    companion object {
        const val FROM_CHAT = 1
        const val FROM_KTV = 2
        const val FROM_FAMILY = 3

        /**
         * 动态详情
         */
        const val FROM_TREND = 7

        //动态详情
        const val FROM_TREND_V2 = 9

        //暂时没用到该取值
        const val FROM_END_CAKE = 10

        //调用第三方分享
        const val FROM_THIRD_PARTY = 101

        //分享外站链接
        const val FROM_LINK = 100
    }

    /**
     * "PRIVATE_CHAT" lists recent contacts, "FANS" lists fans, and any other value, including the
     * empty default, lists friends.
     */
    var shareListType: String = ""
    var comeFromType = FROM_CHAT
    var unionId = 0L
    var id = ""
    /**
     * Only the payload matching comeFromType is decoded from the "object" argument; the others
     * stay null.
     */
    var ktvHighlight: KtvHighlightListBean? = null
    var trendDetail: TrendDetailBean? = null
    /**
     * For FROM_LINK this may be filled later by fetchShareBean when the argument carried no usable
     * JSON.
     */
    var shareBean: ShareBean? = null
    var thirdPartyShare: ShareBean? = null
    /**
     * Tab index passed to the adapter and reported as "tab" by trackShareTab. Several methods take
     * a parameter with the same name that shadows this field.
     */
    var position: Int = 0
    var darkMode: Boolean = true
    var businessType = ""
    /**
     * The (from, aliasName) pair of the latest chat-mode click waiting on the share dialog's
     * confirmation.
     */
    private var pendingLantaRenTarget: Pair<String, String>? = null
    /**
     * Emissions arriving with no pending target are ignored. The target is cleared before use, so
     * one confirmation sends at most one share.
     */
    private val lantaRenConfirmObserver = Observer<Boolean> { confirmed ->
        val target = pendingLantaRenTarget ?: return@Observer
        pendingLantaRenTarget = null
        onLantaRenConfirmed(target.first, target.second, confirmed)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so every mode field is set before onViewCreated starts the first
        // load.
        readArguments()
    }

    private fun getDefaultFlag(): Int {
        return 0
    }

    private fun readArguments() {
        arguments?.let {
            shareListType = it.getString("SHARE_LIST_TYPE") ?: ""
            comeFromType = it.getInt("COME_FROM_TYPE", FROM_CHAT)
            unionId = it.getLong("union_id", 0L)
            id = it.getString("id") ?: ""
            businessType = it.getString("business_type") ?: ""
            position = it.getInt("position", 0)
            darkMode = it.getBoolean("dark_mode", true)
            // Any exception from decoding leaves the payload null and is only printed. A later
            // click in that mode then builds nothing: shareTrend returns, and shareHighlight has
            // no attachment unless a share template exists.
            val data = it.getString("object")
            try {
                when (comeFromType) {
                    FROM_KTV -> {
                        ktvHighlight = JsonUtils.fromJson(data, KtvHighlightListBean::class.java)
                    }

                    FROM_TREND,
                    FROM_TREND_V2 -> {
                        trendDetail = JsonUtils.fromJson(data, TrendDetailBean::class.java)
                    }

                    FROM_THIRD_PARTY -> {
                        thirdPartyShare = JsonUtils.fromJson(data, ShareBean::class.java)
                    }

                    FROM_LINK -> {
                        shareBean = JsonUtils.fromJson(data, ShareBean::class.java)
                        // A link share whose JSON decoded to null falls back to a network fetch by
                        // id, but only when an id was supplied.
                        if (shareBean == null && id.isNotEmpty()) {
                            fetchShareBean()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The fetch is asynchronous and only sets shareBean in onNext. If a click comes before it
     * returns and no share template is set, shareLink returns without sending.
     */
    private fun fetchShareBean() {
        if (id.isEmpty()) return
        ShareRepository(
            context,
            null,
        ).shareBusiness(
            id, businessType, "MESSAGE",
            object : NetErrorSubscriber<ShareBean>() {
                override fun onNext(t: ShareBean?) {
                    shareBean = t
                }
            }
        )
    }

    /**
     * Recent chats page by cursor. Page 1 passes null; later pages pass the current last row if it
     * is a ContactMessageWrapper. For example, when the last row is contact X, page 2 continues
     * after X. If the last row is a group row, the cursor is null.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isManual: Boolean) {
        if ("PRIVATE_CHAT" == shareListType) {
            var contactMessageWrapper: ContactMessageWrapper? = null
            if (page != 1 && data != null) {
                val msg = data?.lastOrNull()
                if (msg is ContactMessageWrapper) {
                    contactMessageWrapper = msg
                }
            }
            mPresenter.getRecentContactList(contactMessageWrapper, page, isRefresh)
        } else if ("FANS" == shareListType) {
            mPresenter.getShareFansList(page, isRefresh)
        } else {
            // The friend list is requested for the current account's uid.
            mPresenter.getShareUserList(AccountManager.getUid(), page, isRefresh)
        }
    }

    /**
     * The empty text and icon follow the same three-way split on shareListType as loadData.
     */
    override fun getEmptyView(): EmptyView2 {
        var emptyMessage = ""
        var emptyIcon = 0
        if ("PRIVATE_CHAT" == shareListType) {
            emptyMessage = getString(R.string.txt_no_chat)
            emptyIcon = R.drawable.default_img_no_message
        } else if ("FANS" == shareListType) {
            emptyMessage = getString(R.string.txt_not_fans)
            emptyIcon = R.drawable.default_img_no_people
        } else {
            emptyMessage = getString(R.string.txt_no_friend)
            emptyIcon = R.drawable.default_img_no_people
        }
        return EmptyViewFactory(mContext, emptyMessage, emptyIcon)
    }

    /**
     * A null page counts as a failure. A page with null or empty content still reaches
     * onDataSuccess as an empty list with the server's has_next flag.
     */
    override fun onShareUserListSuccess(t: BasePageBean<FriendBean>?, isRefresh: Boolean) {
        if (t != null) {
            val list: MutableList<Any?> = ArrayList()
            if (t.content != null && (t.content?.size ?: 0) > 0) {
                list.addAll(t.content!!)
            }
            onDataSuccess(list, isRefresh, t.has_next)
            showRecyclerView()
        } else {
            onDataFail()
        }

    }

    /**
     * Same handling as the friend list, for fans.
     */
    override fun onShareFansListSuccess(t: BasePageBean<FansBean>?, isRefresh: Boolean) {
        if (t != null) {
            val list: MutableList<Any?> = ArrayList()
            if (!t.content.isNullOrEmpty()) {
                list.addAll(t.content!!)
            }
            onDataSuccess(list, isRefresh, t.has_next)
            showRecyclerView()
        } else {
            onDataFail()
        }

    }

    /**
     * Server errors show the server's message, or a generic server string when it is empty. Any
     * other error shows the network hint. Both paths end in onDataFail.
     */
    override fun onLoadListFail(message: String?, isServerError: Boolean) {
        if (isServerError) {
            ToastUtils.showToast(this, if (message.isNullOrEmpty()) getString(R.string.server_error) else message)
        } else {
            ToastUtils.showToast(this, getString(R.string.check_net))
        }
        onDataFail()
    }

    /**
     * Behaves exactly like onLoadListFail.
     */
    override fun onLoadListError(message: String?, isServerError: Boolean) {
        if (isServerError) {
            ToastUtils.showToast(this, if (message.isNullOrEmpty()) getString(R.string.server_error) else message)
        } else {
            ToastUtils.showToast(this, getString(R.string.check_net))
        }
        onDataFail()
    }

    /**
     * Preview mode ignores every child click. Queue-invite mode handles only the share button and
     * returns before the normal share flow, so none of the share builders run in that mode.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (getPreviewActionText() != null) return
        if (getQueueInviteGroupId() > 0L) {
            if (view?.id == R.id.share_tv) {
                val item = adapter?.getItem(position) ?: return
                // A contact's uid is used only when positive; otherwise contactId is parsed. For
                // example, uid 0 with contactId "12345" gives 12345, while a non-numeric contactId
                // ends the click.
                val uid = when (item) {
                    is FriendBean -> item.uid
                    is FansBean -> item.uid
                    is ContactMessageWrapper -> item.uid.takeIf { it > 0 } ?: item.contactId.toLongOrNull()
                    else -> null
                } ?: return
                // Fans have no separate IM id here, so their uid string serves as the nim id.
                val nimId = when (item) {
                    is FriendBean -> item.getNimId()
                    is FansBean -> item.uid.toString()
                    is ContactMessageWrapper -> item.contactId
                    else -> return
                }
                // The invite needs the parent CommonShareDialog's handler; without one the click
                // does nothing.
                val dialogHandler = getShareDialogHandler() ?: return
                // The group's nim id comes from the arguments and falls back to an empty string.
                // The presenter reports the outcome to handleInviteSent.
                mPresenter.sendQueueInvite(dialogHandler, getQueueInviteGroupId(), arguments?.getString("queue_invite_group_nim_id") ?: "", uid, nimId) {
                    handleInviteSent(it)
                }
            }
            return
        }
        super.onItemChildClick(adapter, view, position)
        if (adapter == null) {
            return
        }
        val uid = adapter.getItem(position)
        // Friend, contact and fan rows go through submitInvite, which may turn the click into a
        // family or alliance invite. Alliance and family group rows go straight to handleItemClick
        // as group targets.
        if (view?.id == R.id.share_tv) {
            when (uid) {
                is FriendBean -> {
                    submitInvite(uid.getNimId(), uid.uid.toString(), position, adapter, uid.isSelect)
                    trackSharingChannel(uid.uid, "friends")
                    trackShareTo("contact", uid.uid)
                }

                is ContactMessageWrapper -> {
                    // For contacts, contactId is both the message target and the invitee id, while
                    // tracking reports the uid field.
                    submitInvite(uid.contactId, uid.contactId, position, adapter, uid.isSelect)
                    trackSharingChannel(uid.uid, "chat")
                    trackShareTo("chat", uid.uid)
                }

                is UnionGroupChatBean -> {
                    // Group rows skip submitInvite, so they check the already-sent state
                    // themselves.
                    if (showAlreadySentToast(uid.isSelect)) {
                        return
                    }
                    handleItemClick(adapter, position, true)
                    trackShareTo("chat", uid.alliance_id)
                }

                is FamilyListItemBean -> {
                    if (showAlreadySentToast(uid.isSelect)) {
                        return
                    }
                    handleItemClick(adapter, position, true)
                    trackShareTo("chat", uid.family_id)
                }

                is FansBean -> {
                    if (showAlreadySentToast(uid.isSelect)) {
                        return
                    }
                    submitInvite(uid.uid.toString(), uid.uid.toString(), position, adapter, uid.isSelect)
                    trackSharingChannel(uid.uid, "fans")
                    trackShareTo("fans", uid.uid)
                }
            }
        }
    }

    /**
     * A non-zero unionId takes precedence over family mode. For example, unionId 5 with
     * FROM_FAMILY posts an alliance invite. Only when neither applies is the shared content sent
     * directly.
     */
    private fun submitInvite(from: String, to: String, position: Int, adapter: BaseQuickAdapter<*, *>, isSelect: Boolean) {
        if (showAlreadySentToast(isSelect)) {
            return
        }
        when {
            unionId != 0L -> mPresenter.postAllianceInvite(position, from, unionId, to)
            comeFromType == FROM_FAMILY -> mPresenter.postFamilyInvite(position, from, id, to)
            else -> handleItemClick(adapter, position)
        }
    }

    /**
     * Returns true and shows a toast only when the row is already marked; null counts as not sent.
     * The toast says "invited" in family mode and "shared" in every other mode.
     */
    private fun showAlreadySentToast(select: Boolean?): Boolean {
        if (select == true) {
            ToastUtils.showToast(this, ToastUtils.getText(if (comeFromType == FROM_FAMILY) R.string.txt_have_invite else R.string.txt_have_shared))
            return true
        }
        return false
    }

    /**
     * Loading starts once the view exists. In family mode, every time scrolling settles (state 0,
     * idle) the visible group bounds are reported again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
        if (comeFromType == FROM_FAMILY) {
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == 0) {
                        CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
                    }
                }
            })
        }
    }

    /**
     * On failure it only shows the error. On success a family invite card is built, replaced by a
     * template card when the server returned a shareTemplate, and sent one-to-one to from. The row
     * is marked only after the chat check passes, in selectItemAt.
     */
    override fun onFamilyInviteResult(position: Int, from: String?, t: Result<FamilyInviteJoinBean>) {
        if (t.isFailure) {
            ToastUtils.showError(t.exceptionOrNull())
            return
        }
        val familyInviteJoinBean = t.getOrNull()

        var imTemplateAttachmentBean: IAttachmentBean = FamilyInviteJoinAttachment().apply {
            family_id = familyInviteJoinBean?.family_id
            invite_id = familyInviteJoinBean?.invite_id
            family_avatar = familyInviteJoinBean?.family_avatar
            family_kind_icon = familyInviteJoinBean?.family_kind_icon
            family_name = familyInviteJoinBean?.family_name
            family_flag = familyInviteJoinBean?.family_flag
            leve_icon = familyInviteJoinBean?.leve_icon
            member_cnt_tip = familyInviteJoinBean?.member_cnt_tip
        }
        familyInviteJoinBean?.shareTemplate?.let {
            imTemplateAttachmentBean = ShareTemplateMsgAttachment().apply {
                desc = CommonUtils2.getFormattedString(R.string.hint_family_invite_join)
                this.shareTemplate = it
            }
        }
        val message = MessageHelper.buildP2PCustomMessage(from, "", imTemplateAttachmentBean, 3)
        sendMessageWithCallback(from ?: "", message) { selectItemAt(message, this@ShareUserListFragment, position) }
    }

    override fun onAllianceInviteSuccess(position: Int, from: String?, msg: UnionInviteJoinBean?) {
        // apply_status 0 picks the plain invite card. Any other value, or a null msg, picks the
        // need-verify card. For example, apply_status 1 gives
        // UnionShareInviteNeedVerifyAttachment, and a null msg gives that card with all fields
        // null.
        var imTemplateAttachmentBean: IAttachmentBean = if (msg?.apply_status == 0) {
            UnionShareInviteAttachment().apply {
                alliance_id = msg.alliance_id
                invite_id = msg.invite_id
                alliance_avatar = msg.alliance_avatar
                alliance_name = msg.alliance_name
                leve_icon = msg.leve_icon
                member_cnt_tip = msg.member_cnt_tip
                apply_status = msg.apply_status ?: 0
            }
        } else {
            UnionShareInviteNeedVerifyAttachment().apply {
                alliance_id = msg?.alliance_id
                invite_id = msg?.invite_id
                alliance_avatar = msg?.alliance_avatar
                alliance_name = msg?.alliance_name
                leve_icon = msg?.leve_icon
                member_cnt_tip = msg?.member_cnt_tip
                apply_status = msg?.apply_status ?: 0
            }
        }
        (msg?.shareTemplate)?.let {
            imTemplateAttachmentBean = ShareTemplateMsgAttachment().apply {
                desc = CommonUtils2.getFormattedString(R.string.hint_union_invite_join)
                this.shareTemplate = it
            }
        }
        val message = MessageHelper.buildP2PCustomMessage(from, "", imTemplateAttachmentBean, 3)
        sendMessageWithCallback(from ?: "", message) { selectItemAt(message, this@ShareUserListFragment, position) }
    }

    /**
     * A failed result only reports failure. On success, page 1 in a group-share mode puts the
     * cached alliances first, then families, then the loaded contacts. Later pages and other modes
     * pass the contacts unchanged.
     */
    override fun onRecentContactList(t: Result<List<Any>>, isRefresh: Boolean, pageIndex: Int) {
        if (t.isFailure) {
            onDataFail()
        } else {
            val list = t.getOrNull()

            if (pageIndex == 1 && isGroupShareMode()) {
                val assembledData  = ArrayList<Any>()

                val groupChatInfo = GroupChatHelper.groupInfo

                if (!groupChatInfo?.alliances.isNullOrEmpty()) {
                    groupChatInfo?.alliances?.let { assembledData.addAll(it) }
                }
                if (!groupChatInfo?.families.isNullOrEmpty()) {
                    groupChatInfo?.families?.let { assembledData.addAll(it) }
                }
                list?.let { assembledData.addAll(it) }

                // the last flag follows the loaded page, not the prepended groups
                onDataSuccess(assembledData, isRefresh, !list.isNullOrEmpty())
            } else {
                // has-next is inferred from whether this page returned anything, so an empty page
                // ends paging.
                onDataSuccess(list, isRefresh, !list.isNullOrEmpty())
            }
            showRecyclerView()
        }
    }

    /**
     * The row is marked as sent, and its IM id and display name are taken from it. Alliance and
     * family rows also supply the user's tags and role for team messages. The content is then
     * dispatched by comeFromType.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, position: Int, isGroup: Boolean? = false) {
        val item = adapter.getItem(position)
        var from: String? = null
        var aliasName: String? = null
        var tags: ArrayList<MakeFriendsTagBean>? = null
        var role: String? = null
        when (item) {
            is FriendBean -> {
                item.isSelect = true
                from = item.getNimId()
                aliasName = item.nickName
            }

            is ContactMessageWrapper -> {
                item.isSelect = true
                from = item.contactId
                aliasName = item.nickName
            }

            is UnionGroupChatBean -> {
                item.isSelect = true
                from = item.group_nim_id
                aliasName = item.name
                tags = item.user_tags
                role = item.member_type
            }

            is FamilyListItemBean -> {
                item.isSelect = true
                from = item.group_nim_id
                aliasName = item.name
                tags = item.user_tags
                role = item.member_type
            }

            is FansBean -> {
                item.isSelect = true
                from = item.uid.toString()
                aliasName = item.nick_name
            }
        }
        // Both an IM id and a display name are required. For example, a fan with an empty
        // nick_name sends nothing and the row is not redrawn.
        if (from.isNullOrEmpty() || aliasName.isNullOrEmpty()) {
            return
        }
        // Chat mode ignores isGroup and always shares one-to-one through the LantaRen flow. Family
        // and FROM_END_CAKE have no branch, so nothing is sent from here.
        when (comeFromType) {
            FROM_KTV -> {
                shareHighlight(from, isGroup, tags, role)
            }

            FROM_TREND, FROM_TREND_V2 -> {
                shareTrend(from, isGroup, tags, role)
            }

            FROM_LINK -> {
                shareLink(from, isGroup, tags, role)
            }

            FROM_CHAT -> ensureLantaRenShare(from, aliasName)
            FROM_THIRD_PARTY -> sendH5GameMessage(from, isGroup, tags, role)
        }

        // The payload asks the adapter for a partial redraw of the row's children instead of a
        // full rebind.
        adapter.notifyItemChanged(position, "NOTIFY_CHILDREN")
    }

    /**
     * A share template in the parent's ShareMessageViewModel takes priority; otherwise a
     * web-content card is built from shareBean. The message text prefers shareBean's title, then
     * the template title, then an empty string. Without a parent fragment, or with neither
     * template nor shareBean, nothing is sent.
     */
    private fun shareLink(from: String?, isGroup: Boolean?, tags: ArrayList<MakeFriendsTagBean>?, role: String?) {
        val parent = parentFragment ?: return
        val shareVM = FragmentViewModelProvider.get(parent, ShareMessageViewModel::class.java)
        val shareTemplate = shareVM.shareTemplate.value
        var imAttachmentBean: IAttachmentBean?
        val shareName: String = if (shareTemplate != null) {
            imAttachmentBean = ShareTemplateMsgAttachment().apply {
                desc = shareBean?.share_title ?: ""
                this.shareTemplate = shareTemplate
            }
            shareBean?.share_title ?: shareTemplate.title ?: ""
        } else {
            // The return inside this let leaves shareLink itself when shareBean is null.
            shareBean.let { h ->
                if (h == null) return
                imAttachmentBean = ShareWebContentMsgAttachment().apply {
                    platform = h.platform
                    shareTitle = h.share_title
                    shareDesc = h.share_desc
                    shareLink = h.share_link
                    shareIcon = h.share_icon
                }
                h.share_title ?: ""
            }
        }

        // Group targets get a team message carrying the tag and role params; people get a
        // one-to-one message.
        val message = if (isGroup == true) {
            MessageHelper.buildTeamCustomMessage(from, shareName, imAttachmentBean, 3, buildTagParams(tags, role))
        } else {
            MessageHelper.buildP2PCustomMessage(from, shareName, imAttachmentBean, 3)
        }

        sendMessageWithCallback(from ?: "", message) { sendShareMessage(message) }
    }

    /**
     * Needs the share dialog's loaded shareBean, which ensureLantaRenShare makes sure of. A share
     * template overrides the LantaRen card, using share_desc as its description or a fallback
     * string when share_desc is empty.
     */
    private fun shareLantaRen(from: String?, aliasName: String?) {
        val parent = parentFragment ?: return
        val shareDialogVM = FragmentViewModelProvider.get(parent, ShareDialogViewModel::class.java)
        val shareMessageVM = FragmentViewModelProvider.get(parent, ShareMessageViewModel::class.java)
        val shareBean = shareDialogVM.shareBean.value ?: return

        var imTemplateAttachmentBean: IAttachmentBean = ShareLantaRenAttachment(
            shareBean.share_title,
            shareBean.share_desc,
            shareBean.share_icon,
            LantaRenManager.getInstance().lantaRenId,
            "",
            null,
        )
        shareMessageVM.shareTemplate.value?.let {
            imTemplateAttachmentBean = ShareTemplateMsgAttachment().apply {
                desc = if (TextUtils.isEmpty(shareBean.share_desc)) {
                    CommonUtils2.getFormattedString(R.string.roo_share_message)
                } else {
                    shareBean.share_desc
                }
                this.shareTemplate = it
            }
        }
        val message = MessageHelper.buildP2PCustomMessage(from, "", imTemplateAttachmentBean, 3)
        // After the check this uses sendPlainMessage, which always passes false as the last send
        // flag.
        sendMessageWithCallback(from ?: "", message) { sendPlainMessage(message) }
    }

    /**
     * from is parsed as a Long for the chat check. A non-numeric from, such as an empty string,
     * throws inside runCatching, so no check runs, nothing is sent and no toast appears. The
     * callback runs only if the check allows chatting.
     */
    private fun sendMessageWithCallback(from: String, message: IMMessage, callback: (() -> Unit)? = null) {
        runCatching {
            ToastUtils.sendMessageWithCallback(this, from.toLong(), from, message.content, 0, ShareCheckCallback(message, callback, this))
        }
    }

    /**
     * Bridges the chat check to the deferred send. It keeps a reference to the fragment until the
     * check answers.
     */
    private class ShareCheckCallback(
        private val message: IMMessage,
        private val callback: (() -> Unit)?,
        private val fragment: ShareUserListFragment
    ) : ResultCallback<MessageCheck> {
        override fun onSuccess(data: MessageCheck?) {
            // The check result is attached to the message before the decision, even when chatting
            // is refused.
            MessageSender.attachMessageTicket(message, data)
            if (data?.enableChat() == true) {
                callback?.invoke()
            } else {
                val defaultMsg = fragment.getString(R.string.txt_send_fail)
                ToastUtils.showToast(fragment, data?.chatToast() ?: defaultMsg)
            }
        }

        /**
         * A failed check only shows the failure toast; the send callback is never run.
         */
        override fun onFail() {
            ToastUtils.showToastRes(fragment, R.string.txt_send_fail)
        }
    }

    /**
     * Family mode only. It records which list type the invite came from, with the target uid.
     */
    private fun trackSharingChannel(uid: Long?, type: String) {
        if (comeFromType != FROM_FAMILY) return
        val param = JsonParams().apply {
            put("sharing_channel", type)
            put("uid", uid)
        }
        AnalyticsReporter.reportClickWithExtra(context, -401, 34, param.json.toString())
    }

    /**
     * Link and third-party shares only. The "from" field carries the fragment's id argument,
     * qualified with the fragment's name so it is not resolved inside the params object.
     */
    private fun trackShareTo(type: String, id: Long?) {
        if (comeFromType != FROM_LINK && comeFromType != FROM_THIRD_PARTY) return
        val param = ReportParams.createParams("share_to", type).apply {
            put("share_uid", AccountManager.getUid())
            put("be_shared_uid", id)
            put("from", this@ShareUserListFragment.id)
        }
        AnalyticsReporter.reportClickWithExtra(context, -627, 30, param.json.toString())
    }
    /**
     * In normal share mode the alliance and family rows are the same objects cached in
     * GroupChatHelper and prepended by reference. Their isSelect flags are cleared so the next
     * list does not show them as already sent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (getPreviewActionText() != null) return
        if (getQueueInviteGroupId() > 0L) return
        val groupChatInfo = GroupChatHelper.groupInfo ?: return
        groupChatInfo.alliances?.forEach { it.isSelect = false }
        groupChatInfo.families?.forEach { it.isSelect = false }
    }

    /**
     * Only in queue mode with a live view. A full rebind makes every row re-ask isSelectedInDialog
     * after the dialog's state changes.
     */
    fun refreshGroupAdapter() {
        if (getQueueInviteGroupId() > 0L && view != null) {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A non-null preview text puts the list in a mode where clicks are ignored.
     */
    fun getPreviewActionText(): String? = arguments?.getString("share_user_list_preview_action_text")

    /**
     * Returns 0 when the argument is missing, which means normal share mode.
     */
    fun getQueueInviteGroupId(): Long = arguments?.getLong("queue_invite_group_id") ?: 0L

    fun getShareDialogHandler(): VeltaRiaInviteManager? = (parentFragment as? CommonShareDialog)?.shareHelper

    /**
     * Returns false when the parent is not a CommonShareDialog or the handler's isFailed does not
     * return true for groupId.
     */
    fun isSelectedInDialog(groupId: String): Boolean = getShareDialogHandler()?.isFailed(groupId) == true

    /**
     * role goes under "role" and the tags, serialized one by one, go under "f_t" as a JSONArray.
     * Both null gives an empty map, and an empty tag list gives an empty array.
     */
    private fun buildTagParams(tags: ArrayList<MakeFriendsTagBean>?, role: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        role?.let { params["role"] = it }
        tags?.let { tagList ->
            val jsonArray = JSONArray()
            tagList.forEach {
                jsonArray.put(it.toJSONObject(false))
            }
            params["f_t"] = jsonArray
        }
        return params
    }
    /**
     * Does nothing without a trend or its content. It flattens the trend into the IM bean shapes
     * for a ShareTrendAttachment.
     */
    private fun shareTrend(from: String?, isGroup: Boolean?, tags: ArrayList<MakeFriendsTagBean>?, role: String?) {
        val trendDetail = this.trendDetail ?: return
        trendDetail.content?.let { trendContentBean ->
            val list =
                if (!trendContentBean.images.isNullOrEmpty()) {
                    arrayListOf<ImImagesInfoBean>().apply {
                        add(
                            ImImagesInfoBean(url = trendContentBean.images[0].url ?: "")
                        )
                    }
                } else if (!trendContentBean.shareWebContent?.cover.isNullOrEmpty()) {
                    arrayListOf(
                        ImImagesInfoBean(
                            url = trendContentBean.shareWebContent?.cover ?: ""
                        )
                    )
                } else {
                    null
                }

            val contentPicList: ArrayList<ImImagesInfoBean>? = list

            // Cover fallback: cover is used when set, otherwise songCover. The highlight block
            // below uses the same rule.
            val aiMusicList =
                trendContentBean.song_ai?.let {
                    ImAIMusicWorksListBean(
                        if (it.cover.isNullOrEmpty()) {
                            it.songCover
                        } else {
                            it.cover
                        }
                    )
                }

            val ktvHighlightList =
                trendContentBean.highlight_ktv?.let {
                    ImKtvHighlightListBean(
                        if (it.cover.isNullOrEmpty()) {
                            it.songCover
                        } else {
                            it.cover
                        }
                    )
                }

            val videoInfo =
                trendContentBean.video?.let { video ->
                    ImVideoInfoBean(
                        video.video_cover
                    )
                }

            val shortVideoInfo = trendContentBean.postVideo?.let {
                ImVideoInfoBean(
                    it.video_cover_url
                )
            }

            val voice = trendContentBean.voice?.let {
                VoiceBean(
                    it.content_md5,
                    it.content_size,
                    it.voice_duration,
                    it.voice_url
                )
            }

            // The text falls back to the shared web content's title when the trend has no text of
            // its own.
            val content =
                if (trendContentBean.content.isNullOrEmpty()) {
                    trendContentBean.shareWebContent?.title
                } else {
                    trendContentBean.content
                }

            val trendContent = ImTrendDetailBean(
                trendDetail.type,
                ImAuthorBean(
                    trendDetail.author?.uid,
                    ImRelationInfoBean(trendDetail.author?.relation?.attention)
                ),
                ImContentBean(
                    content,
                    trendContentBean.post_id,
                    trendContentBean.praise_status,
                    voice,
                    contentPicList,
                    trendContentBean.source,
                    trendContentBean.source_id,
                    aiMusicList,
                    ktvHighlightList,
                    videoInfo,
                    shortVideoInfo),
            )

            var imTemplateAttachmentBean: IAttachmentBean = ShareTrendAttachment().apply {
                params = JsonUtils.toJson(trendContent)
            }

            // Nothing is sent without a parent fragment. A share template in the parent's view
            // model replaces the trend card.
            parentFragment?.let { parent ->
                val shareVM = FragmentViewModelProvider.get(parent, ShareMessageViewModel::class.java)
                shareVM.shareTemplate.value?.let {
                    imTemplateAttachmentBean = ShareTemplateMsgAttachment().apply {
                        desc = CommonUtils2.getFormattedString(R.string.hint_trend_share)
                        this.shareTemplate = it
                    }
                }
                val message = if (isGroup == true) {
                    MessageHelper.buildTeamCustomMessage(from, "", imTemplateAttachmentBean, 3, buildTagParams(tags, role))
                } else {
                    MessageHelper.buildP2PCustomMessage(from, "", imTemplateAttachmentBean, 3)
                }
                sendMessageWithCallback(from ?: "", message) { sendTrendMessage(message) }

                // The tab click is reported once the send has been requested, whatever the chat
                // check later decides.
                trackShareTab(from)
            }
        }
    }

    /**
     * The attachment is null without ktvHighlight, but a share template still produces a message.
     * With neither, or without a parent fragment, nothing is sent.
     */
    private fun shareHighlight(from: String?, isGroup: Boolean?, tags: ArrayList<MakeFriendsTagBean>?, role: String?) {
        var imAttachmentBean: IAttachmentBean? = buildHighlightAttachment()

        parentFragment?.let { parent ->
            val messageVM = FragmentViewModelProvider.get(parent, ShareMessageViewModel::class.java)
            messageVM.shareTemplate.value?.let {
                imAttachmentBean = ShareTemplateMsgAttachment().apply {
                    desc = CommonUtils2.getFormattedString(R.string.txt_highlight_share_title)
                    this.shareTemplate = it
                }
            }
            imAttachmentBean?.let {
                val message = if (isGroup == true) {
                    MessageHelper.buildTeamCustomMessage(from, getString(R.string.txt_highlight_share_title), it, 3, buildTagParams(tags, role))
                } else {
                    MessageHelper.buildP2PCustomMessage(from, getString(R.string.txt_highlight_share_title), it, 3)
                }
                sendMessageWithCallback(from ?: "", message) { sendHighlightMessage(message) }
            }
        }
    }

    /**
     * Returns null when no highlight was decoded; otherwise each field of the highlight is copied
     * onto the attachment.
     */
    private fun buildHighlightAttachment(): HighlightMomentShareAttachment? {
        ktvHighlight ?: return null

        return HighlightMomentShareAttachment().apply {
            id = ktvHighlight?.id
            songId = ktvHighlight?.songId
            songName = ktvHighlight?.songName
            singerNickName = ktvHighlight?.singerNickName
            songCover = ktvHighlight?.songCover
            contentDuration = ktvHighlight?.contentDuration
            contentUrl = ktvHighlight?.contentUrl
            score = ktvHighlight?.score
            praise = ktvHighlight?.praise
            praiseIcon = ktvHighlight?.praiseIcon
            createTime = ktvHighlight?.createTime
        }
    }

    /**
     * Called after each successful load; it only reports group bounds in family mode.
     */
    private fun showRecyclerView() {
        if (comeFromType == FROM_FAMILY) {
            CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
        }
    }

    /**
     * Modes whose first recent-chat page also lists the user's alliances and families.
     */
    private fun isGroupShareMode(): Boolean {
        return comeFromType == FROM_KTV || comeFromType == FROM_TREND || comeFromType == FROM_TREND_V2 || comeFromType == FROM_LINK
    }

    /**
     * Reports the tab position, the target id and a fixed scene of 0.
     */
    private fun trackShareTab(to: String?) {
        val param = JsonParams().apply {
            put("tab", position)
            put("uid", to)
            put("scene", 0)
        }
        AnalyticsReporter.reportClickWithExtra(context, -23, 31, param.json.toString())
    }

    /**
     * These four wrappers all end in sendMessageWithCheck, so trend, highlight, link and
     * third-party shares use the same send flags.
     */
    private fun sendTrendMessage(message: IMMessage?) = sendMessageWithCheck(message)

    private fun sendHighlightMessage(message: IMMessage?) = sendMessageWithCheck(message)

    private fun sendShareMessage(message: IMMessage?) = sendMessageWithCheck(message)

    private fun sendThirdPartyMessage(message: IMMessage?) = sendMessageWithCheck(message)

    /**
     * Unlike sendMessageWithCheck, the last flag is always false here.
     */
    private fun sendPlainMessage(message: IMMessage?) {
        MessageSender.sendWithCheck(message ?: return, false, false)
    }

    /**
     * Does nothing when no third-party payload was decoded. The share title doubles as the message
     * text.
     */
    private fun sendH5GameMessage(from: String?, isGroup: Boolean?, tags: ArrayList<MakeFriendsTagBean>?, role: String?) {
        thirdPartyShare?.let { shareBean ->
            val attachment = ShareH5GameContentMsgAttachment().apply {
                platform = shareBean.platform
                shareTitle = shareBean.share_title
                shareDesc = shareBean.share_desc
                shareLink = shareBean.share_link
                shareIcon = shareBean.share_icon
            }
            Logger2.logVerbose("game_h5_share_tag", "shareThirdH5Game====> $attachment")
            val message = if (isGroup == true) {
                MessageHelper.buildTeamCustomMessage(from, shareBean.share_title ?: "", attachment, 3, buildTagParams(tags, role))
            } else {
                MessageHelper.buildP2PCustomMessage(from, shareBean.share_title ?: "", attachment, 3)
            }
            sendMessageWithCallback(from ?: "", message) { sendThirdPartyMessage(message) }
        }
    }

    /**
     * The click is reported before the parent is checked. If the share dialog has no shareBean
     * yet, the target is parked, the confirmation is observed and a fetch is requested. Otherwise
     * the share goes out at once.
     */
    private fun ensureLantaRenShare(from: String?, aliasName: String?) {
        if (from == null || aliasName == null) return
        AnalyticsReporter.reportClickWithId(requireContext(), -624L, 25)
        val parent = parentFragment ?: return
        val shareVM = FragmentViewModelProvider.get(parent, ShareDialogViewModel::class.java)
        if (shareVM.shareBean.value == null) {
            // Each fragment registers its own observer once. It shares to the contact of the
            // latest click that triggered a fetch. It is bound to this fragment's lifecycle.
            pendingLantaRenTarget = from to aliasName
            shareVM.openConfirmDialog.observe(this, lantaRenConfirmObserver)
            shareVM.fetchShare.value = true
        } else {
            shareLantaRen(from, aliasName)
        }
    }

    /**
     * A declined confirmation sends nothing; the target has already been cleared by the observer.
     */
    private fun onLantaRenConfirmed(from: String, aliasName: String, confirmed: Boolean) {
        if (confirmed) {
            shareLantaRen(from, aliasName)
        }
    }

    /**
     * The last send flag follows whether the current account is a pure member.
     */
    private fun sendMessageWithCheck(message: IMMessage?) {
        MessageSender.sendWithCheck(message ?: return, false, AccountManager.isPureMember())
    }

    /**
     * Ignored once the fragment is detached or its view is gone. A null error means success, and
     * the parent dialog then refreshes all of its share lists.
     */
    private fun handleInviteSent(errorMessage: String?) {
        if (!isAdded || view == null) return

        if (errorMessage != null) {
            ToastUtils.showToast(this, errorMessage)
        } else {
            (parentFragment as? CommonShareDialog)?.refreshShareUserLists()
        }
    }

    /**
     * Sends the checked message, then marks the row and redraws it partially. Only person rows are
     * marked here, because invites start only from friend, contact and fan rows.
     */
    private fun selectItemAt(message: IMMessage, fragment: ShareUserListFragment, position: Int) {
        MessageSender.sendWithCheck(message, false, false)
        when (val item = fragment.mAdapter.getItem(position)) {
            is ContactMessageWrapper -> item.isSelect = true
            is FriendBean -> item.isSelect = true
            is FansBean -> item.isSelect = true
        }
        fragment.mAdapter.notifyItemChanged(position, "NOTIFY_CHILDREN")
    }
}
