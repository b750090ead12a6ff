/*
 * Displays a single tree-hole post with its header card, a paged comment list, and the hug, hello,
 * reply, like and report actions. The presenter calls back through DraveNoDetailView methods whose
 * names do not match their jobs. onReplyFailed delivers the detail page, onReplyLiked delivers a
 * page of child comments, onReplyDeleted applies a like toggle, and onReplyLoaded follows a
 * delete. draveNoDetail is set by the first successful detail load, and every click handler reads
 * it. Hello runs as a chain: a server operation, then a chat permission check, then sending the
 * card, then a delayed jump to the chat screen. Fragment arguments carry the post id and one-shot
 * flags that open the reply editor.
 */
package cn.lannenia.peanut.module.draveno.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import app.ui.binding.DraveNoDetailBinding
import user.tags.Logger2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.command.DraveNoCardAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.draveno.DraveNoChildCommentsBean
import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean
import cn.lannenia.peanut.bean.draveno.DraveNoDetail
import cn.lannenia.peanut.bean.draveno.DraveNoDetailEmpty
import cn.lannenia.peanut.bean.draveno.DraveNoDetailTitle
import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq
import cn.lannenia.peanut.bean.draveno.DraveNoOperateType
import cn.lannenia.peanut.bean.draveno.DraveNoReplyBody
import cn.lannenia.peanut.bean.draveno.DraveNoReplyResult
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.dialog.MoreMenuDialog
import cn.lannenia.peanut.dialog.report.ReportDialog
import cn.lannenia.peanut.module.draveno.adapter.DraveNoChildCommentAdapter
import cn.lannenia.peanut.module.draveno.adapter.DraveNoDetailAdapter
import cn.lannenia.peanut.module.draveno.dialog.DraveNoBottomReplyEditDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.utils.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.talnevik.DraveNoDetailView
import app.datetime.DateUtils
import app.util.ClickThrottle as ClickUtils
import app.util.ParamMap
import app.util.ResultCallback
import app.util.SystemUtils
import event.HiEvent
import event.TreeHoleHugEvent
import app.common.util.GradientColors
import app.common.util.setGradientBackground
import app.chat.send.MessageSender
import network.error.ServerError
import app.brararex.DraveNoPresenter as TreePresenter
import report.ReportManager
import app.route.RouteUtil
import app.draveno.DraveNoHelper
import java.util.ArrayList
import java.util.Date

/**
 * Shows one tree hole with its comments in a paged list. On page 1 the list starts with a
 * DraveNoDetailTitle row, or a DraveNoDetailEmpty row when there are no comments.
 */
class DraveNoDetailFragment : MVPBaseListFragment<TreePresenter, DraveNoDetailView, Any, BaseViewHolder>(), DraveNoDetailView {

    /**
     * Created in onCreateView; touching it before that throws because it is lateinit.
     */
    private lateinit var mBinding: DraveNoDetailBinding
    /**
     * Null until onReplyFailed gets a successful result. Handlers that need it return early while
     * it is null, so taps before the first load do nothing.
     */
    private var draveNoDetail: DraveNoDetail? = null
    /**
     * Holds the comment ids whose "load more replies" request is in flight. An id is added on the
     * tv_load_more tap and removed in onReplyLiked, which stops duplicate requests for the same
     * comment.
     */
    private var loadingCommentIds = mutableListOf<Long>()

    /**
     * Only the owner gets the delete item; for anyone else the dialog is shown with no items. The
     * more button that leads here is only visible to the owner.
     */
    private fun showMoreMenu(isOwner: Boolean, detail: DraveNoDetail) {
        val dialog = MoreMenuDialog()
        if (isOwner) {
            dialog.addItem(getString(R.string.delete), getString(R.string.hint_content_retrieved_deletion), R.drawable.icon_delete_trend, ChatDeleteClickListener(this, detail));
        }
        dialog.show(childFragmentManager, "");
    }

    private fun onMoreClick(isOwner: Boolean, detail: DraveNoDetail, morePosition: View) {
        showMoreMenu(isOwner, detail)
    }

    private fun openAuthorProfile(detail: DraveNoDetail, view: View) {
        // The anonymity flag is passed along with the uid, so the helper can treat anonymous
        // authors differently.
        DraveNoHelper.openChat(requireContext(), detail.uid, detail.anonymous_status == 1)
    }

    private fun openReplyEditor(view: View) {
        // The editor is opened with no target comment, so the reply goes to the post itself.
        val detail = draveNoDetail ?: return
        DraveNoBottomReplyEditDialog.show(childFragmentManager, detail, null, null, this)
    }

    private fun handleHiClick(holdView: View) {
        val detail = draveNoDetail ?: return
        // Saying hello to your own post only shows a hint toast.
        if (detail.uid == AccountManager.getUid4()) {
            UiUtils.showToast(this, R.string.txt_tree_hole_find_self_tip)
            return
        }
        // If the post is anonymous or the author was already found, the hello card is sent
        // straight through DraveNoHelper. Otherwise the server HI operation runs first, and
        // onOperateResult continues the flow when it succeeds.
        if (detail.anonymous_status == 1 || detail.find_user_status == 1) {
            val attachment = DraveNoCardAttachment()
            attachment.hole_id = detail.tree_hole_id
            attachment.avatar = detail.avatar
            attachment.nick_name = detail.nick_name
            attachment.voice_url = detail.voice_url
            attachment.voice_duration = detail.voice_duration
            attachment.text_content = detail.text
            attachment.age = detail.age
            attachment.sex = detail.sex
            DraveNoHelper.sayHello(this,
                    detail.tree_hole_id,
                    detail.uid,
                    detail.nick_name.orEmpty(),
                    detail.anonymous_status == 1,
                    detail.find_user_status == 1,
                    attachment,
                    childFragmentManager)
        } else {
            showLoading()
            mPresenter.operateDraveNo(DraveNoOperateReq(detail.tree_hole_id, DraveNoOperateType.HI.type, null))
        }
        // The click is reported to analytics in both branches, even when the request later fails.
        val params = ParamMap()
        params.put("tree_id", detail.tree_hole_id)
        AnalyticsReporter.reportClickWithExtra(requireContext(), -1063, 35, params.params.toString())
    }

    private fun handleHugClick(holdView: View) {
        val detail = draveNoDetail ?: return
        // Already hugged means no request is sent. onOperateResult sets hug_flag to 1 after a
        // successful hug, so repeat taps are ignored.
        if (detail.hug_flag == 1) return
        // The loading state opened here is closed in onOperateResult on both success and failure.
        showLoading()
        mPresenter.operateDraveNo(DraveNoOperateReq(detail.tree_hole_id, DraveNoOperateType.HUG.type, null))
        val params = ParamMap()
        params.put("tree_id", detail.tree_hole_id)
        AnalyticsReporter.reportClickWithExtra(requireContext(), -1062, 35, params.params.toString())
    }

    /**
     * Handed to the adapter as a function reference, so each bind checks the current detail. It
     * returns false before the detail has loaded.
     */
    private fun isDetailOwner(): Boolean {
        val detail = draveNoDetail ?: return false
        return AccountManager.getUid4() == detail.uid
    }

    private fun isOwnComment(comments: DraveNoCommentsBean): Boolean = AccountManager.getUid4() == comments.ruid

    /**
     * Caps the comment list so it can grow no taller than contentLayout's measured height. That
     * height is only valid after layout, which is why onViewCreated posts this call.
     */
    private fun updateContentMaxHeight() {
        val lp = mBinding.recyclerView.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.matchConstraintMaxHeight = mBinding.contentLayout.measuredHeight
        }
    }

    /**
     * Fills the header card and rewires its click listeners. It runs again on every successful
     * detail load, including later pages, so listeners are replaced each time instead of being
     * added.
     */
    fun bindDetail(detail: DraveNoDetail) {
        val maleAccentColor = Color.parseColor("#5897FC")
        val femaleAccentColor = Color.parseColor("#FF4EA1")
        ImageLoader.getInstance().loadBasic(requireActivity(), mBinding.baseInfo.avatarView, detail.avatar)
        mBinding.baseInfo.avatarView.setOnClickListener(DebouncedClickListener { view: View -> openAuthorProfile(detail, view) })
        mBinding.baseInfo.nickTv.text = detail.nick_name
        mBinding.baseInfo.contentTv.text = detail.text
        val genderButton = mBinding.baseInfo.sexTv
        genderButton.text = detail.age.toString()
        // Any sex value other than 0 picks the male icon and colors. For example, sex 0 gives the
        // girl icon with the second accent color, and sex 1 or 2 gives the boy icon with the
        // first.
        val isMale = detail.sex != 0
        val accentColor = if (isMale) maleAccentColor else femaleAccentColor
        genderButton.setTextColor(accentColor)
        genderButton.setCompoundDrawablesWithIntrinsicBounds(if (isMale) R.drawable.icon_funny_boy else R.drawable.icon_funny_girl, 0, 0, 0)
        TextViewCompat.setCompoundDrawableTintList(genderButton, ColorStateList.valueOf(accentColor))
        // The background tint comes from the same gender branch as the text and icon tint.
        genderButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(if (isMale) "#445897FC" else "#44FF4EA1"))
        // The tag is only made visible when a label exists. With no label, the view keeps whatever
        // visibility it already had.
        if (!detail.label_text.isNullOrEmpty()) {
            val labelBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(UiUtils.getColor(R.color.color_ffe100), UiUtils.getColor(R.color.color_ffff00)))
            labelBg.cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
            mBinding.baseInfo.tagTv.background = labelBg
            mBinding.baseInfo.tagTv.visibility = View.VISIBLE
            mBinding.baseInfo.tagTv.text = detail.label_text
        }
        mBinding.baseInfo.relayNumberTv.text = getString(R.string.txt_tree_hole_repl, detail.repl_num)
        mBinding.baseInfo.hugNumberTv.text = getString(R.string.txt_tree_hole_hug, detail.hug_num)
        val voiceUrl = detail.voice_url
        // The voice player is only shown when a URL is present; a null URL leaves the view
        // untouched.
        if (voiceUrl != null) {
            mBinding.baseInfo.voiceView.visibility = View.VISIBLE
            mBinding.baseInfo.voiceView.setData(voiceUrl, detail.voice_duration, false)
            mBinding.baseInfo.voiceView.setBackgroundResource(R.drawable.shape_tree_hole_voice_bg_v2)
        }
        // create_time is passed to Date as epoch milliseconds.
        mBinding.baseInfo.timeTv.text = DateUtils.formatDate(Date(detail.create_time))
        // The hug icon reflects the server's hug_flag. After a hug in this session,
        // onOperateResult swaps it once the animation ends.
        mBinding.baseInfo.hugButton.setImageResource(if (detail.hug_flag == 1) R.drawable.btn_tree_hole_hugged else R.drawable.btn_tree_hole_hug)
        mBinding.postText.setOnClickListener(DebouncedClickListener { view: View -> openReplyEditor(view) })
        mBinding.baseInfo.findTaButton.setOnClickListener(DebouncedClickListener { view: View -> handleHiClick(view) })
        mBinding.baseInfo.hugButton.setOnClickListener(DebouncedClickListener { view: View -> handleHugClick(view) })
    }

    /**
     * uid is parsed as a Long. Any throwable, including a non-numeric uid, is caught and ignored,
     * so nothing happens and no toast is shown. The listener only runs when ChatCheckCallback
     * finds that chat is enabled.
     */
    private fun checkChatEnabled(uid: String, name: String, listener: ((MessageCheck) -> Unit)? = null) {
        try {
            UiUtils.checkChatPermission(this, uid.toLong(), uid, name, 0,
                    ChatCheckCallback(listener, this))
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Sends the card with the permission check result attached. ChatSendCallback then opens the
     * chat or shows a failure toast.
     */
    private fun checkAndSendHi(targetId: String, attachment: DraveNoCardAttachment, detail: DraveNoDetail, check: MessageCheck?) {
        MessageSender.sendAttachmentWithCallback(targetId, "", attachment,
                3, check, ChatSendCallback(this, detail))
    }

    /**
     * The same timestamp key goes both to the dialog's arguments and to
     * ReportManager.Reporter.record, which ties this report session to the dialog.
     */
    fun reportDraveNo() {
        val detail = draveNoDetail ?: return
        val dialog = ReportDialog()
        val key = System.currentTimeMillis()
        val bundle = bundleOf("key" to key, "tree_hole_id" to detail.tree_hole_id, "uid" to detail.uid.toString(), "type" to "DraveNo")
        dialog.arguments = bundle
        try {
            // Showing the dialog can throw, for example after the activity state is saved. The
            // exception is printed, and the record call is then skipped.
            dialog.show(requireActivity().supportFragmentManager, ReportDialog::class.java.getName())
            ReportManager.Reporter.record(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a posted reply in two ways. A reply to an existing comment goes to the front of that
     * comment's child list, and a top-level comment is inserted right under the title row.
     */
    override fun onReplySent(req: DraveNoReplyBody, result: Any) {
        val obj = result as Result<DraveNoReplyResult>
        if (obj.isFailure) {
            val ex = obj.exceptionOrNull()
            UiUtils.showError(ex)
            // Server error code 5001 closes the whole screen after the error is shown.
            if (ex is ServerError && "5001" == ex.code) {
                finishActivity()
            }
            return
        }
        val holeArg = arguments
        // comm_id is cleared after a successful reply, so reloading page 1 does not reopen the
        // editor for that comment.
        holeArg?.remove("comm_id")
        val detail = draveNoDetail ?: return
        val result = obj.getOrNull()
        val replyInfo = result?.reply_info
        if (replyInfo != null) {
            val items = data ?: return
            val targetId = req.comment_id
            // Only a positive comment_id marks a reply to a comment; null or 0 skips the
            // child-list update.
            if (targetId != null && targetId > 0) {
                for (indexed in items.withIndex()) {
                    val target = indexed.value
                    if (target is DraveNoCommentsBean && req.comment_id == target.comment_id) {
                        // A comment with no child info gets a fresh one with total 0 and an empty
                        // list, and it is stored on the comment so later replies reuse it.
                        val detailInfo = target.reply_detail_info ?: DraveNoChildCommentsBean(0, ArrayList()).also { target.reply_detail_info = it }
                        detailInfo.total = detailInfo.total + 1
                        val list = detailInfo.reply_item_list ?: mutableListOf<DraveNoCommentsBean>().also { detailInfo.reply_item_list = it }
                        // The newest reply goes to index 0 and total grows by one. For example, a
                        // comment showing 2 of 4 replies ends up with 3 shown and a total of 5.
                        list.add(0, replyInfo)
                        req.reply_id
                        notifyItemChanged(indexed.index)
                        break
                    }
                }
            }
        }
        val commentInfo = obj.getOrNull()?.tree_hole_comment_info
        // Type 0 marks a new top-level comment; any other type skips this block.
        if (commentInfo != null && req.type == 0) {
            mBinding.recyclerView.setBackgroundResource(R.drawable.shape_white_r12)
            // For the first comment, the whole list is replaced with a title of count 1 plus the
            // new comment, which also removes the empty-state row.
            if (detail.content.isNullOrEmpty()) {
                val content = mutableListOf(commentInfo)
                detail.content = content
                val newData = ArrayList<Any>()
                newData.add(DraveNoDetailTitle(1))
                newData.addAll(content)
                setData(newData)
                return
            }
            // Position 0 is expected to be the title. Its count is bumped in place, and
            // notifyItemChanged(0) redraws it.
            val titleItem = getItem(0)
            if (titleItem is DraveNoDetailTitle) {
                titleItem.repl_num = titleItem.repl_num + 1
            }
            notifyItemChanged(0)
            // Inserted at index 1 so it sits directly under the title. With a title and 3
            // comments, the new one takes position 1 and the others shift down.
            addData(1, commentInfo)
            notifyItemChanged(mAdapter.itemCount - 1)
        }
    }

    override fun onReplyLoaded(result: Any) {
        // Any successful result closes the activity; a failure only shows the error.
        val obj = result as Result<Any>
        if (obj.isFailure) {
            UiUtils.showError(obj.exceptionOrNull())
            return
        }
        finishActivity()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * Despite its name, this receives the detail page. It stores the detail, rebinds the header
     * and feeds the list. A failure or a null body ends the paging through onDataFail.
     */
    override fun onReplyFailed(page: Int, result: Any) {
        val data = result as Result<DraveNoDetail>
        if (data.isFailure) {
            onDataFail()
            val ex = data.exceptionOrNull()
            UiUtils.showError(ex)
            if (ex is ServerError && "5001" == ex.code) {
                finishActivity()
            }
            return
        }
        val detail = data.getOrNull()
        if (detail == null) {
            onDataFail()
            return
        }
        draveNoDetail = detail
        // For the post owner, the more button is shown and ownerGroup is hidden; for everyone else
        // it is the reverse.
        val selfVisible = detail.uid == AccountManager.getUid4()
        mBinding.baseInfo.ownerGroup.visibility = if (!selfVisible) View.VISIBLE else View.GONE
        mBinding.titleBar.moreButton.visibility = if (selfVisible) View.VISIBLE else View.INVISIBLE
        mBinding.titleBar.moreButton.setOnClickListener(DebouncedClickListener { holdView: View -> onMoreClick(selfVisible, detail, holdView) })
        bindDetail(detail)
        val pageData = ArrayList<Any>()
        // The header row is only added on the first page, as a title holding total when comments
        // exist and an empty-state row when there are none. The list background switches to match.
        if (page <= 1) {
            if (!detail.content.isNullOrEmpty()) {
                mBinding.recyclerView.setBackgroundResource(R.drawable.shape_white_r12)
                pageData.add(DraveNoDetailTitle(detail.total))
            } else {
                pageData.add(DraveNoDetailEmpty())
                mBinding.recyclerView.setBackgroundResource(0)
            }
        }
        if (!detail.content.isNullOrEmpty()) {
            pageData.addAll(detail.content!!)
        }
        // Pages after the first are appended. More pages are expected only while the returned
        // content is non-empty.
        onDataSuccess(pageData, page > 1, UiUtils.hasItems(detail.content))
        // The one-shot editor requests from the arguments are only honored on page 1.
        if (page == 1) {
            // show_comm is removed before the editor opens, so it fires at most once per fragment.
            val show_comm = arguments?.getBoolean("show_comm")
            if (show_comm == true) {
                arguments?.remove("show_comm")
                DraveNoBottomReplyEditDialog.show(childFragmentManager, draveNoDetail, null, null, this)
            }
            // getLong returns 0 when the key is missing, so no editor opens. Unlike show_comm,
            // comm_id stays until a reply succeeds in onReplySent, so a reload of page 1 reopens
            // it.
            val comm_id = arguments?.getLong("comm_id")
            if (comm_id != null && comm_id > 0) {
                DraveNoBottomReplyEditDialog.show(childFragmentManager, draveNoDetail, null, comm_id, this)
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        // Passes ownership checks as references, so the adapter asks about the current user at
        // bind time.
        return DraveNoDetailAdapter(null, this::isDetailOwner, this::isOwnComment) as BaseQuickAdapter<Any, BaseViewHolder>
    }

    override fun getPresenterClass(): Class<TreePresenter> {
        return TreePresenter::class.java
    }

    override fun getViewClass(): Class<DraveNoDetailView> {
        return DraveNoDetailView::class.java
    }

    /**
     * Despite its name, this receives the next page of child replies. replyIndex is the parent
     * comment id and childIndex is the adapter position sent with getChildCommentList. The id is
     * cleared first, so a failed load can be retried.
     */
    override fun onReplyLiked(replyIndex: Long, childIndex: Int, result: Any) {
        val commentsBean = result as Result<BasePageBean<DraveNoCommentsBean>>
        loadingCommentIds.remove(replyIndex)
        if (commentsBean.isFailure) {
            val ex = commentsBean.exceptionOrNull()
            UiUtils.showError(ex)
            if (ex is ServerError && "5001" == ex.code) {
                finishActivity()
            }
            return
        }
        val data = commentsBean.getOrNull() ?: return
        // The position is checked against the comment id. If the list has shifted since the
        // request, the item no longer matches and the page is dropped.
        val target = mAdapter.getItem(childIndex) as? DraveNoCommentsBean
        if (target != null && target.comment_id == replyIndex) {
            val replyInfo = target.reply_detail_info
            if (replyInfo != null) {
                // New replies are appended after the loaded ones. total is then set to the list
                // size, so 3 shown plus 5 loaded gives 8. An empty page leaves total unchanged,
                // and a null list sets it to 0.
                data.content?.let {
                    replyInfo.reply_item_list?.addAll(it)
                }
                if (!data.content.isNullOrEmpty()) {
                    replyInfo.total = replyInfo.reply_item_list?.size ?: 0
                }
                notifyItemChanged(childIndex)
            }
        }
    }

    /**
     * Despite its name, this applies a like toggle to the comment whose id matches, based on its
     * current state. For example, status 1 with count 5 becomes status 0 with count 4.
     */
    override fun onReplyDeleted(replyIndex: Long, result: Any) {
        val commentsBean = result as Result<Any>
        if (commentsBean.isFailure) {
            UiUtils.showError(commentsBean.exceptionOrNull())
            return
        }
        val items = data ?: return
        val indexed = items.withIndex().firstOrNull { it.value is DraveNoCommentsBean && (it.value as DraveNoCommentsBean).comment_id == replyIndex }
                ?: return
        val bean = indexed.value as? DraveNoCommentsBean ?: return
        if (bean.comment_like_status == 1) {
            bean.comment_like_count -= 1
            bean.comment_like_status = 0
        } else {
            bean.comment_like_count += 1
            bean.comment_like_status = 1
        }
        // The "payload_like" payload lets the adapter redraw only the like part of the row.
        notifyItemChanged(indexed.index, "payload_like")
    }

    /**
     * Completes a hug or hello request sent from handleHugClick or handleHiClick. Loading is
     * hidden on both success and failure.
     */
    override fun onOperateResult(req: DraveNoOperateReq, result: Any) {
        val data = result as Result<Any>
        if (data.isFailure) {
            hideLoading()
            val ex = data.exceptionOrNull()
            UiUtils.showError(ex)
            if (ex is ServerError && "5001" == ex.code) {
                finishActivity()
            }
            return
        }
        hideLoading()
        val detail = draveNoDetail ?: return
        // A hug sets hug_flag to stop further requests and plays the hug animation. The button
        // icon only changes, and the animation view only hides, when playback ends.
        if (req.type == DraveNoOperateType.HUG.type) {
            Logger2.log(TreeHoleHugEvent(detail.tree_hole_id))
            detail.hug_flag = 1
            mBinding.pagView.setVisibility(View.VISIBLE)
            mBinding.pagView.setScaleType(SmartPagView.ScaleType2.CENTER_CROP)
            mBinding.pagView.playAsset("tree_hole_hug_anim.pag", false)
            mBinding.pagView.setOnPagPlayListener(object : SmartPagView.PagPlayListener {
                override fun onAnimationEnd() {
                    mBinding.baseInfo.hugButton.setImageResource(R.drawable.btn_tree_hole_hugged);
                    mBinding.pagView.visibility = View.GONE;
                }
            })
            return
        }
        // A successful HI sets find_user_status to 1, so later hello taps use the direct branch in
        // handleHiClick. It then builds the card and runs the permission check before sending.
        if (req.type == DraveNoOperateType.HI.type) {
            Logger2.log(HiEvent(detail.tree_hole_id))
            detail.find_user_status = 1
            val attachment = DraveNoCardAttachment()
            attachment.hole_id = detail.tree_hole_id
            attachment.avatar = detail.avatar
            attachment.nick_name = detail.nick_name
            attachment.voice_url = detail.voice_url
            attachment.voice_duration = detail.voice_duration
            attachment.text_content = detail.text
            attachment.age = detail.age
            attachment.sex = detail.sex
            val targetId = detail.uid.toString()
            this.checkChatEnabled(targetId, "") { check: MessageCheck -> this.checkAndSendHi(targetId, attachment, detail, check) }
        }
    }

    override fun loadData(refresh: Boolean, page: Int, loadMore: Boolean) {
        // The post id comes from the "trend_id" argument. A missing argument requests id 0.
        val detailId = arguments?.getLong("trend_id") ?: 0L
        mPresenter.getDraveNoDetail(detailId, page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DraveNoDetailBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Playback is stopped here and in onPause, so audio does not outlive the visible view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.baseInfo.voiceView.stopPlayback()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, holdView: View, position: Int) {
        super.onItemChildClick(adapter, holdView, position)
        // The throttle check comes after super, so the base class still sees repeated taps.
        if (ClickUtils.isRepeatClick()) {
            return
        }
        if (adapter is DraveNoDetailAdapter) {
            when (val clickComment = adapter.getItem(position)) {
                is DraveNoCommentsBean -> {
                    when (holdView.id) {
                        //回复
                        R.id.cs_root -> {
                            DraveNoBottomReplyEditDialog.show(childFragmentManager, draveNoDetail, clickComment, null, this)
                        }
                        R.id.iv_avatar -> {
                            if (clickComment.uid > 0) {
                                DraveNoHelper.openChat(requireContext(), clickComment.uid, clickComment.anonymous_status == 1)
                            }
                        }
                        //查看更多评论
                        R.id.tv_load_more -> {
                            // Each comment has at most one child-page request running, tracked
                            // through loadingCommentIds.
                            if (!loadingCommentIds.contains(clickComment.comment_id)) {
                                loadingCommentIds.add(clickComment.comment_id)
                                // The cursor is the create_time of the last loaded child reply, or
                                // 0 when none are loaded yet.
                                val lastTid = clickComment.reply_detail_info
                                        ?.reply_item_list
                                        ?.lastOrNull()?.create_time ?: 0L
                                // position is sent along and comes back as childIndex in
                                // onReplyLiked for the identity check.
                                mPresenter.getChildCommentList(clickComment.comment_id, lastTid, position)
                            }
                        }
                        R.id.likeTv -> {
                            // The request value is the opposite of the current state. Status 1
                            // sends 0 to unlike; anything else sends 1. The row changes only when
                            // onReplyDeleted reports the result.
                            val isLike = clickComment.comment_like_status != 1
                            mPresenter.draveNoLike(clickComment.comment_id, if (isLike) 1 else 0)
                        }
                    }
                }
            }
        } else if (adapter is DraveNoChildCommentAdapter) {
            when (val clickComment = adapter.getItem(position)) {
                null -> {}
                else -> {
                    if (holdView.id == R.id.cs_root) {
                        // The child item's comment_id is overwritten in place with its parent's
                        // id, so the editor's reply is treated as a reply under the parent
                        // comment.
                        clickComment.comment_id = adapter.parentComment.comment_id
                        DraveNoBottomReplyEditDialog.show(childFragmentManager, draveNoDetail, clickComment, null, this)

                    }
                }
            }
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // Only consumes the long press for CommentsBean rows pressed on cs_root or tv_content by
        // their own author. Every other case returns false so the event passes on, and non-authors
        // see a toast.
        val item = getItem(position) as? CommentsBean ?: return false
        val viewId = view?.id ?: return false
        if (viewId != R.id.cs_root && viewId != R.id.tv_content) {
            return false
        }
        val author = item.author ?: return false
        if (AccountManager.getUid4() != author.uid) {
            UiUtils.showToast(this, getString(R.string.text_cannot_delete_hint))
            return false
        }
        BottomDialog(mContext).run {
            addItem(getString(R.string.text_delete_comment), null, { }, 0)
            show()
        }
        return true
    }


    override fun onPause() {
        super.onPause()
        mBinding.baseInfo.voiceView.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar spacer is sized to the real status bar height.
        mBinding.titleBar.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(requireContext())
        mBinding.titleBar.titleText.text = getString(R.string.tree_hole_detail)
        mBinding.titleBar.backButton.setOnClickListener { finishActivity() }
        mBinding.baseInfo.findTaButton.setGradientBackground(GradientColors.yellowColors, GradientDrawable.Orientation.LEFT_RIGHT, UiUtils.dp(30))
        ImageLoader.getInstance().loadBasic(requireActivity(), mBinding.avatarImage, AccountManager.getAvatar())
        // Posted so that contentLayout has been measured before its height is read.
        view.post { this.updateContentMaxHeight() }
        // The loading view is shown before the first request, and startLoadData leads to loadData
        // with the first page.
        showLoadingView()
        startLoadData()
    }

    /**
     * Tapping delete in the more menu asks the presenter to delete this post by its id.
     */
    private class ChatDeleteClickListener(private val fragment: DraveNoDetailFragment, private val detail: DraveNoDetail) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.mPresenter.draveNoDelete(detail.tree_hole_id)
        }
    }

    private class ChatSendCallback(private val fragment: DraveNoDetailFragment, private val detail: DraveNoDetail) : MessageHelper.SendCallback {
        override fun onSuccess() {
            // The chat screen opens after a 1000 ms delay on the main looper. The loading state
            // stays on until then.
            Handler(Looper.getMainLooper()).postDelayed(Runnable { this.sendChatMessageSafe() }, 1000L)
        }

        override fun onFail() {
            UiUtils.showToast(fragment, R.string.txt_send_fail)
        }

        private fun sendChatMessageSafe() {
            // The fragment may be gone after the delay, so nothing happens unless its activity is
            // still alive.
            if (!ActivityUtils.isAlive(fragment.activity)) {
                return
            }
            fragment.hideLoading()
            val bundle = Bundle()
            bundle.putInt("from", 3)
            bundle.putLong("to_uid", detail.uid)
            // The chat opens with this post's author as the target, and the bundle tags where the
            // chat came from.
            RouteUtil.openSingleChatWithSource(detail.nick_name, detail.avatar, detail.uid.toString(), detail.uid, "TREE_HOLE", bundle)
        }
    }

    private class ChatCheckCallback(private val l: ((MessageCheck) -> Unit)?, private val fragment: DraveNoDetailFragment) : ResultCallback<MessageCheck> {
        override fun onSuccess(check: MessageCheck?) {
            // The listener only runs when a check exists and allows chat. Otherwise the check's
            // own toast is shown, or the generic send-failure text when the check is null.
            if (check != null && check.enableChat()) {
                l?.invoke(check)
            } else {
                UiUtils.showToast(fragment, check?.chatToast() ?: fragment.getString(R.string.txt_send_fail))
            }
        }

        override fun onFail() {
            UiUtils.showToast(fragment, R.string.txt_send_fail)
        }
    }
}
