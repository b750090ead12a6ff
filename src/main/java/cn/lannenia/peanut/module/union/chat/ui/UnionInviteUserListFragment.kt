/*
 * Shows a paged list of users who can be invited to a union, with a reward header, and sends an
 * invite card to a user when their share button is tapped. BaseListFragment calls loadData with a
 * page number, which goes to requestInviteList; the response fills the list and the reward header,
 * and errors change the empty-view text through matchEmpty. On a share tap, ShareModel creates the
 * invite on the server. The result becomes an IM custom attachment that is sent as a P2P message
 * after UiUtils.sendInvite's check passes. The row is then marked invited. onDestroyView cancels
 * pending requests and clears selection flags held in GroupChatHelper.groupInfo.
 */
package cn.lannenia.peanut.module.union.chat.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.utils.ShapeDrawableBuilder
import cn.lannenia.common.utils.loadImageAutoSize
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.common.view.RatioImageView
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteNeedVerifyAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.union.UnionInviteConfBean
import cn.lannenia.peanut.bean.union.UnionInviteUserListBean
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import cn.lannenia.peanut.module.union.chat.ui.adapter.UnionInviteUserListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel

import app.util.JsonParams
import app.util.ResultCallback
import app.util.ViewUtils

import share2.ShareModel

import app.net.HttpObserver
import app.net.SignParams

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener as DragHelper

import network.api.GenericType
import network.api.HttpClient

import io.reactivex.disposables.Disposable

import analytics2.AnalyticsReporter

import app.route.RouteUtil

import app.chat.send.MessageSender

import app.chat.ui4.GroupChatHelper

import app.observer.NetErrorSubscriber

import net.gardanex.ApiException

/**
 * 公会邀请用户列表
 */
class UnionInviteUserListFragment constructor() : BaseListFragment<UnionInviteUserListBean, DefaultViewHolder>(), DragHelper {

    /**
     * Union id read from the arguments; it stays 0 when the arguments are missing or lack
     * "union_id", and it is passed unchanged to every inviteToUnion call.
     */
    private var unionId: Long = 0
    private var headerView: View? = null
    /**
     * True only after a list request fails with error code 9999; both getEmptyView and
     * refreshEmptyText read it to pick the match-members tip over the generic no-data text.
     */
    private var matchEmpty: Boolean = false
    /**
     * List type sent as "type" with each page request and mapped to the analytics tab name: 2 is
     * "friend", 3 is "fans", and anything else, including the default 1, is "chat".
     */
    private var shareListType: Int = 1

    /**
     * Holds the list request subscription; subscribe returns the Disposable stored in listRequest.
     */
    private var subscriptions = BaseModel()
    /**
     * Only the most recent page request is kept, so onDestroyView disposes just that one.
     */
    private var listRequest: Disposable? = null
    /**
     * Sends the server-side invite requests; onDestroyView calls cancelAll on it.
     */
    private val inviteSender = ShareModel()

    /**
     * Runs in onCreate, so unionId and shareListType are set before onViewCreated starts the first
     * load.
     */
    private fun readArguments() {
        arguments?.let {
            unionId = it.getLong("union_id", 0L)
            shareListType = it.getInt("SHARE_LIST_TYPE", 1)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<UnionInviteUserListBean, DefaultViewHolder> {
        return UnionInviteUserListAdapter()
    }

    /**
     * Reads matchEmpty when the view is built; later changes to matchEmpty reach the view only
     * through refreshEmptyText.
     */
    override fun getEmptyView(): EmptyViewFactory {
        val str = if (matchEmpty) {
            getString(R.string.tips_union_match_members)
        } else {
            getString(R.string.txt_data_null)
        }
        val emptyView = EmptyViewFactory.create(requireContext(), str)
        emptyView.setIcon(R.drawable.default_img_no_message)
        return emptyView
    }

    override fun layoutId(): Int {
        return R.layout.layout_union_invite_user_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    /**
     * Hides the empty view before the first load, so it is not shown until a result comes back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideEmpty()
        initViews(view)
        startLoadData()
    }

    /**
     * Gives the header a rounded dark background, and gives the two reward containers rounded
     * backgrounds with a 1dp stroke.
     */
    fun initViews(view: View) {
        headerView = view.findViewById(R.id.root_union_invite_header)
        val drawable = ShapeDrawableBuilder().rect().cornerRadius(UiUtils.dp(15).toFloat()).solidColor(Color.parseColor("#ff2a2741")).build()
        headerView?.background = drawable

        val coinContainer = view.findViewById<LinearLayout>(R.id.ll_union_invite_reward_coin)
        val talentsContainer = view.findViewById<LinearLayout>(R.id.ll_union_invite_recruit_talents)

        // One drawable instance is shared as the background of both containers.
        val containerDrawable = ShapeDrawableBuilder()
                .rect()
                .cornerRadius(UiUtils.dp(10).toFloat())
                .solidColor(Color.parseColor("#1a191724"))
                .stroke(UiUtils.dp(1), ContextCompat.getColor(view.context, R.color.color_deaf74_30))
                .build()

        coinContainer.background = containerDrawable

        talentsContainer.background = containerDrawable

    }

    override fun loadData(isRefresh: Boolean, page: Int, isFirstLoad: Boolean) {
        requestInviteList(page, isRefresh)
    }

    /**
     * Each call replaces listRequest, so earlier requests are no longer tracked for disposal. The
     * page bean's content and has_next drive paging through onDataSuccess.
     */
    fun requestInviteList(page: Int, isRefresh: Boolean) {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("page", page)
        paramsBuilder.params.put("type", shareListType)

        // Page size is fixed at 50 rows per request.
        paramsBuilder.params.put("size", 50)

        val params = paramsBuilder.build2(mContext)
        // Describes BasePageBean<UnionInviteUserListBean> so that HttpClient can parse the generic
        // page response.
        val type = GenericType<BasePageBean<UnionInviteUserListBean>>(BasePageBean::class.java, UnionInviteUserListBean::class.java)
        type.parameterType = BasePageBean::class.java
        listRequest = subscriptions.subscribe(
                HttpClient.getInstance().request("api/auth/alliance/invite/user/list", params, type),
                object : NetErrorSubscriber<BasePageBean<UnionInviteUserListBean>>() {
                    // Any response resets matchEmpty. A null bean is treated as a failure, so the
                    // header and empty text follow onDataFail.
                    override fun onNext(bean: BasePageBean<UnionInviteUserListBean>?) {
                        matchEmpty = false
                        if (bean != null) {
                            showRewardTips(bean.rewards, bean.rewardTip)
                            onDataSuccess(bean.content, isRefresh, bean.has_next)
                        } else {
                            onDataFail()
                        }
                    }

                    // Error code 9999 selects the match-members empty text. Reward tips still show
                    // when the error carries a page bean in its data.
                    override fun onError(e: ApiException?) {
                        Log.w(TAG, "getInviteSuccessList onError: ${e?.message}")
                        matchEmpty = (9999 == e?.code)

                        val data = e?.data
                        // Unchecked cast: any BasePageBean passes the check, whatever its element
                        // type.
                        val errorBean = data as? BasePageBean<UnionInviteUserListBean>
                        if (errorBean != null) {
                            showRewardTips(errorBean.rewards, errorBean.rewardTip)
                        }
                        onDataFail()
                    }
                }
        )
    }

    /**
     * Shows the header only while the adapter holds at least one row after super has merged the
     * new page.
     */
    override fun onDataSuccess(list: List<UnionInviteUserListBean>?, isRefresh: Boolean, hasNext: Boolean) {
        super.onDataSuccess(list, isRefresh, hasNext)
        ViewUtils.setVisibility(headerView, if (data.isNullOrEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * Hides the header only when no rows are loaded, so a failed later page keeps the header for
     * rows already shown. The empty text is then updated from matchEmpty.
     */
    override fun onDataFail() {
        super.onDataFail()
        if (data.isNullOrEmpty()) {
            ViewUtils.setVisibility(headerView, View.GONE)
        }
        refreshEmptyText()
    }

    /**
     * Same text choice as getEmptyView, applied to the existing empty view so that matchEmpty
     * takes effect after a failed request.
     */
    fun refreshEmptyText() {
        val str = if (matchEmpty) {
            getString(R.string.tips_union_match_members)
        } else {
            getString(R.string.txt_data_null)
        }
        (mEmptyView as? EmptyViewFactory)?.setText(str)
    }

    /**
     * Passes sessionId both as a Long and as a String. If sessionId cannot be parsed as a Long, or
     * sendInvite throws, the method returns without calling the callback, so no message is sent.
     */
    private fun sendInviteMessage(
            sessionId: String, imMessage: IMMessage,
            callback: ((MessageCheck) -> Unit)? = null
    ) {
        try {
            UiUtils.sendInvite(this, sessionId.toLong(), sessionId, imMessage.content, 0, SendCallback(callback, this))
        } catch (e: Throwable) {
            return
        }
    }

    /**
     * Keeps a reference to the fragment for toasts and runs the caller's callback only when the
     * check allows chatting.
     */
    private class SendCallback(
        private val callback: ((MessageCheck) -> Unit)?,
        private val fragment: UnionInviteUserListFragment
    ) : ResultCallback<MessageCheck>{
        /**
         * A null check counts as not allowed; the toast then falls back to the generic
         * send-failure text.
         */
        override fun onSuccess(check: MessageCheck?) {
            val enableChat = (check?.enableChat() ?: false)
            if (!enableChat) {
                UiUtils.showToast(fragment, check?.chatToast() ?: fragment.getString(R.string.txt_send_fail))
            } else {
                callback?.invoke(check!!)
            }
        }

        override fun onFail() {
            UiUtils.showToastRes(fragment, R.string.txt_send_fail)
        }

    }

    /**
     * Finds the row by uid and assumes the list index equals the adapter position. It does nothing
     * when there is no data, no matching row, or the row is not currently bound on screen.
     */
    private fun setInviteButtonEnabled(uid: Long?, enabled: Boolean) {
        val list = data ?: return
        val index = list.indexOfFirst {
            it.uid == uid
        }
        if (index < 0) return
        // findViewHolderForAdapterPosition returns null for rows scrolled off screen; those rows
        // get their enabled state again when they are rebound.
        val holder = mRecyclerView?.findViewHolderForAdapterPosition(index) ?: return
        holder.itemView.findViewById<TextView>(R.id.share_tv)?.apply {
            isEnabled = enabled
        }
    }

    override fun onDestroyView() {
        // Cancels pending invite and list requests before the view goes away. The callbacks also check
        // mRecyclerView for null in case one still arrives.
        inviteSender.cancelAll()
        listRequest?.dispose()
        // Releases tag views in each attached child. A child whose release throws is skipped so
        // the loop still reaches the rest.
        mRecyclerView?.let { recyclerView ->
            for (index in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(index) ?: continue
                try {
                    UiUtils.releaseTagViews(child.findViewById<ViewGroup>(R.id.ll_tags))
                } catch (e: Throwable) {
                    continue
                }
            }
        }
        super.onDestroyView()
        // After super, clears isSelect on every alliance and family entry held by the shared
        // GroupChatHelper.groupInfo.
        GroupChatHelper.groupInfo?.let {
            it.alliances?.forEach { item ->
                item.isSelect = false
            }
            it.families?.forEach { item ->
                item.isSelect = false
            }
        }

    }

    /**
     * Ignores positions whose item is not a UnionInviteUserListBean. An avatar tap opens the
     * profile only when the uid is non-null.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val inviteBean = adapter?.getItem(position) as? UnionInviteUserListBean ?: return
        when (view?.id) {
            R.id.avatar_iv -> {
                inviteBean.uid?.let { RouteUtil.openUserProfileById(it) }
            }
            R.id.share_tv -> {
                // Rows with invite_status 1 are already invited, so a second tap sends nothing and
                // records no analytics event.
                if (inviteBean.invite_status == 1) {
                    return
                }
                // Disables the button while the invite is pending. The error path and the success
                // callback re-enable it through setInviteButtonEnabled.
                view?.isEnabled = false
                // Captures the uid so the async callbacks find the row by uid rather than by
                // position, which can change after a refresh.
                val targetUid = inviteBean.uid
                inviteSender.inviteToUnion(
                    unionId,
                    inviteBean.uid.toString(),
                    object : HttpObserver<UnionInviteJoinBean>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (mRecyclerView == null) return
                        UiUtils.showToast(this@UnionInviteUserListFragment, e.message)
                        setInviteButtonEnabled(targetUid, true)
                    }

                    override fun onSuccess(shareCardBean: UnionInviteJoinBean?) {
                        if (mRecyclerView == null || data == null) return
                        // apply_status 0 selects the plain invite card; any other value, or a null
                        // response, selects the card that needs verification.
                        var help: IAttachmentBean = if (shareCardBean?.apply_status == 0) {
                            UnionShareInviteAttachment().apply {
                                alliance_id = shareCardBean?.alliance_id
                                invite_id = shareCardBean?.invite_id
                                alliance_avatar = shareCardBean?.alliance_avatar
                                alliance_name = shareCardBean?.alliance_name
                                leve_icon = shareCardBean?.leve_icon
                                member_cnt_tip = shareCardBean?.member_cnt_tip
                                apply_status = shareCardBean?.apply_status ?: 0
                            }
                        } else {
                            UnionShareInviteNeedVerifyAttachment().apply {
                                alliance_id = shareCardBean?.alliance_id
                                invite_id = shareCardBean?.invite_id
                                alliance_avatar = shareCardBean?.alliance_avatar
                                alliance_name = shareCardBean?.alliance_name
                                leve_icon = shareCardBean?.leve_icon
                                member_cnt_tip = shareCardBean?.member_cnt_tip
                                apply_status = shareCardBean?.apply_status ?: 0
                            }
                        }
                        // When the response carries a shareTemplate, it replaces the card built
                        // above, so the template message is the one sent.
                        if (shareCardBean?.shareTemplate != null) {
                            help = ShareTemplateMsgAttachment().apply {
                                desc = CommonUtils2.getFormattedString(R.string.hint_union_invite_join)
                                shareTemplate = shareCardBean.shareTemplate
                            }
                        }
                        // A null uid becomes the string "null" here and is then passed to
                        // sendInvite as the session id.
                        val accountId = targetUid.toString()
                        val imMessage = MessageHelper.buildP2PCustomMessage(
                            accountId,
                            "",
                            help,
                            3
                        )
                        // Runs only when the check in SendCallback allows chatting. The message is
                        // sent with that check result.
                        sendInviteMessage(accountId, imMessage) {
                            // Stops if the view or the data went away while the check was pending.
                            if (mRecyclerView == null || data == null) return@sendInviteMessage
                            MessageSender.sendWithCheck(imMessage, false, false, it)
                            UiUtils.showToast(this@UnionInviteUserListFragment, CommonUtils2.getFormattedString(R.string.txt_union_invite_success))

                            // Looks the row up again by uid, because the list may have been
                            // refreshed since the tap.
                            val index = data?.indexOfFirst {
                                it.uid == targetUid
                            } ?: return@sendInviteMessage
                            if (index >= 0) {
                                data?.get(index)?.invite_status = 1
                                // Uses a partial-update payload so the adapter can redraw just the
                                // invite state of that row.
                                notifyItemChanged(index, "NOTIFY_INVITE_STATUS")
                            }
                            setInviteButtonEnabled(targetUid, true)
                        }
                        }
                    })

                // The click is reported as soon as the invite request starts, whether or not the
                // invite later succeeds.
                val mapBuilder = JsonParams()
                mapBuilder.put("tab", when (shareListType) {
                    2 -> "friend"
                    3 -> "fans"
                    else -> "chat"
                })
                mapBuilder.put("be_invited_uid", inviteBean.uid)
                AnalyticsReporter.reportClickWithExtra(
                    context,
                    -8913,
                    30,
                    mapBuilder.toJsonString()
                )
            }
        }

    }

    /**
     * Fills the two reward blocks from rewards[0] and rewards[1], then sets the invite description
     * from rewardTip. Any throwable is caught and printed. With fewer than two rewards the second
     * access throws, so rewardTip is not shown either.
     */
    private fun showRewardTips(rewards: List<UnionInviteConfBean>, rewardTip: String?) {
        val view = view ?: return
        try {
            // An entry fills its block only when desc, highlight and icon are all non-empty;
            // otherwise that block keeps its current contents.
            val text = rewards[0].desc
            val highlightText = rewards[0].highlight
            val icon = rewards[0].icon
            if (!text.isNullOrEmpty() && !highlightText.isNullOrEmpty() && !icon.isNullOrEmpty()) {
                val ivUrl = view.findViewById<RatioImageView>(R.id.iv_union_invite_reward_coin)
                val tvDesc = view.findViewById<TextView>(R.id.tv_union_invite_reward_coin)
                // Text before the highlight gets the first color and the rest gets the second. For
                // example, desc "Earn 100 coins" with highlight "100 coins" gives index 5, so 0..5
                // gets the first color and 5..14 the second. If the highlight is not found, index
                // is -1, setSpan throws, and the catch skips the remaining steps.
                val index = text.indexOf(highlightText)
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#B7FFFFFF")),
                    0,
                    index,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#DEAF74")),
                    index,
                    text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvDesc.text = spannable
                val imageLoader = ImageLoader.getInstance()
                imageLoader.loadImageAutoSize(ivUrl, icon)
            }
            // The second entry drives the recruit-talents block in the same way as the first.
            val text1 = rewards[1].desc
            val highlightText1 = rewards[1].highlight
            val icon1 = rewards[1].icon
            if (!text1.isNullOrEmpty() && !highlightText1.isNullOrEmpty() && !icon1.isNullOrEmpty()) {
                val ivUrl = view.findViewById<RatioImageView>(R.id.iv_union_invite_recruit_talents)
                val tvDesc = view.findViewById<TextView>(R.id.tv_union_invite_recruit_talents)
                val index = text1.indexOf(highlightText1)
                val spannable = SpannableStringBuilder(text1)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#B7FFFFFF")),
                    0,
                    index,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#DEAF74")),
                    index,
                    text1.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvDesc.text = spannable
                val imageLoader = ImageLoader.getInstance()
                imageLoader.loadImageAutoSize(ivUrl, icon1)
            }
            // A null rewardTip clears the description text.
            val tvDesc = view.findViewById<TextView>(R.id.tv_union_invite_desc)
            tvDesc.text = rewardTip
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
