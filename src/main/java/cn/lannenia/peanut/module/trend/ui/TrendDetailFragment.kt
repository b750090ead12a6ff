/*
 * The list mixes three kinds of rows: a header (the post, or HideTrendDetail when only comments
 * are shown), an Int holding the comment count, and CommentsBean comments. onViewCreated wires the
 * adapter and the input bar, then asks the presenter for the post when none was handed in, and for
 * the first comment page. The presenter's callbacks rebuild or extend the list through showHeader
 * and onCommentListSuccess. New comments come from CommentDialog or from a hold-to-talk recording
 * that is uploaded and then published. Every add or delete goes through updateCount, which keeps
 * the count row and a TrendCommentEvent in step.
 */
package cn.lannenia.peanut.module.trend.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation3.PopupAnimation
import app.models.TrendCommentEvent
import app.route.RouteUtil
import app.ui.binding.TrendDetailBinding2
import app.upload.UploadListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.HideTrendDetail
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.dialog.CommentDialog
import cn.lannenia.peanut.dialog.VoiceCommentRecordPopUp
import cn.lannenia.peanut.dialog.VoiceConvertTextCollapsePopup
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.AudioPermissionHelper
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.BaseApplication
import com.lannenia.base.fragment.BaseFragment
import feed.trend.TrendCommentManager
import org.greenrobot.eventbus.EventBus
import popup.PopupHelper
import trend.presenter.TrendDetailPresenter
import trend.view.TrendDetailView
import unnamed.TrendDetailAdapter

/**
 * 动态详情：the post (handed in as "object" or loaded by trend_id) above its comments, a page at a
 * time, with the bar below for text, picture and voice comments. TrendDetailActivity shows it
 * whole; TrendCommentDialog ("from" is from_comment_dialog) shows only the comments.
 */
class TrendDetailFragment : BaseFragment(), TrendDetailView, View.OnTouchListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so late callbacks check it before touching
     * views.
     */
    private var binding: TrendDetailBinding2? = null
    private val presenter = TrendDetailPresenter(this)
    /**
     * Readable from outside but only replaced here, when the view is created.
     */
    var adapter: TrendDetailAdapter? = null
        private set
    private var trendId = 0L
    private var trendDetail: TrendDetailBean? = null
    private var commentsOnly = false
    /**
     * Starts from the "size" argument and is replaced by the server total whenever page 1 arrives.
     */
    private var commentCount = 0
    /**
     * The last page loaded, taken from the list callback; load-more asks for the one after it.
     */
    private var page = 1
    private var voiceRecordPopUp: VoiceCommentRecordPopUp? = null
    /**
     * Press time and height, kept so that release can enforce the minimum recording time and a
     * drag upward can switch to cancel mode.
     */
    private var touchDownTime = 0L
    private var touchDownY = 0f
    /**
     * How far, in pixels, the finger must rise above the press point before the recording is
     * marked for cancel.
     */
    private val cancelDistance = UiUtils.dp2px(60)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave trendId 0, no post, full mode and a count of 0.
        arguments?.let {
            trendId = it.getLong("trend_id", 0L)
            trendDetail = it.getParcelable("object")
            commentsOnly = it.getString("from") == "from_comment_dialog"
            commentCount = it.getInt("size", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TrendDetailBinding2.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val detailAdapter = TrendDetailAdapter(ArrayList(), commentsOnly, 0)
        adapter = detailAdapter
        binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentList.adapter = detailAdapter
        detailAdapter.setOnItemChildClickListener { _, child, position -> onCommentChildClick(child, position) }
        // Pull-to-refresh reloads page 1; load-more asks for the page after the last one loaded.
        binding.pullRefresh.setOnRefreshListener { loadComments(1) }
        binding.pullRefresh.setOnLoadMoreListener { loadComments(page + 1) }
        binding.commentText.setOnClickListener { showCommentDialog(null) }
        binding.chooseCheckBox.setOnCheckedChangeListener { _, voice ->
            // Checked swaps the text bar for the hold-to-talk button.
            binding.commentText.visibility = if (voice) View.GONE else View.VISIBLE
            binding.picImage.visibility = if (voice) View.GONE else View.VISIBLE
            binding.voiceCommentText.visibility = if (voice) View.VISIBLE else View.GONE
        }
        binding.voiceCommentText.setOnTouchListener(this)
        showHeader()
        // The post is fetched only when none was passed in and the full page is shown; comments
        // load in every case.
        if (trendDetail == null && !commentsOnly) {
            presenter.getTrendDetailList(trendId, true, 1, true)
        }
        loadComments(1)
    }

    override fun onDestroyView() {
        // The presenter is cleared and any pending reply is cancelled before the binding is
        // dropped.
        presenter.clear()
        TrendCommentManager.cancelReply()
        binding = null
        super.onDestroyView()
    }

    /** The post (or, in the comment dialog, its placeholder) and the comment count row. */
    private fun showHeader() {
        val detailAdapter = adapter ?: return
        // Without a post in full mode, the list is left as it is until onTrendDetailSuccess calls
        // this again.
        val header = if (commentsOnly) HideTrendDetail() else trendDetail ?: return
        // Comments already in the adapter are kept behind the new header and count row, so the
        // post may arrive before or after the first comment page.
        val comments = detailAdapter.data.filterIsInstance<CommentsBean>()
        detailAdapter.setNewData(mutableListOf<Any>(header, commentCount).apply { addAll(comments) })
    }

    private fun loadComments(page: Int) {
        // The presenter hands its arguments on as type 1 (paged), page, page size 20, no last time.
        presenter.getViewGroupAndChildCommentList(trendId, 1, page, PAGE_SIZE, 0L, 0)
    }

    override fun onTrendDetailSuccess(bean: TrendDetailBean?, refresh: Boolean, page: Int, isFirst: Boolean) {
        // A null result keeps the previous post and leaves the list untouched.
        trendDetail = bean ?: return
        showHeader()
    }

    override fun onTrendDetailError(message: String?, show: Boolean) {
        if (show) UiUtils.showFragmentToast(this, message)
    }

    /**
     * lastId is treated as the page just loaded: it becomes page for the next load-more, and 1
     * means a refresh. A refresh empties the list, sets the count to the server total and rebuilds
     * the header before comments are appended. For example, a load-more from page 2 asks for 3,
     * and the callback with lastId 3 sets page to 3.
     */
    override fun onCommentListSuccess(bean: BasePageBean<TrendCommentBean>?, page: Int, offset: Int, lastId: Int) {
        val binding = binding ?: return
        val detailAdapter = adapter ?: return
        this.page = lastId
        binding.pullRefresh.finishRefresh()
        binding.pullRefresh.finishLoadMore()
        if (lastId == 1) {
            commentCount = bean?.total ?: 0
            detailAdapter.setNewData(ArrayList())
            showHeader()
        }
        bean?.content?.forEach { detailAdapter.addData(toComment(it)) }
        // A false or missing has_next, or a null page, stops further load-more.
        if (bean?.has_next != true) binding.pullRefresh.setNoMoreData()
    }

    /**
     * Only the spinners stop; page is unchanged, so the next load-more asks for the same page
     * again.
     */
    override fun onCommentListFailed(message: String?) {
        binding?.pullRefresh?.finishRefresh()
        binding?.pullRefresh?.finishLoadMore()
    }

    override fun onDeleteCommentSuccess(data: Any?, position: Int) {
        val detailAdapter = adapter ?: return
        // The index is checked against the current list, which may have changed while the delete
        // was on its way.
        if (position !in detailAdapter.data.indices) return
        detailAdapter.remove(position)
        updateCount(false)
    }

    override fun onDeleteCommentFailed(message: String?) {
        UiUtils.showFragmentToast(this, message)
    }

    private fun onCommentChildClick(child: View, position: Int) {
        // The praise button sits in the header row, which is not a comment, so it is handled
        // before the cast below.
        if (child.id == R.id.profilePraiseCountTv) return praiseTrend(position)
        val comment = adapter?.data?.getOrNull(position) as? CommentsBean ?: return
        when (child.id) {
            R.id.iv_avatar -> comment.author?.uid?.let { RouteUtil.openUserProfileById(it) }
            // The voice-to-text popup is anchored to the tapped view.
            R.id.convertTextLayout -> VoiceConvertTextCollapsePopup(
                requireContext(), CommentConvertCallback(comment, this, position, null)
            ).apply { popupInfo = PopupHelper.Builder(requireContext()).popupInfo.also { it.anchorView = child } }.show()
            // A tap on the row, its reply button or its text opens the dialog as a reply to this
            // comment.
            R.id.cs_root, R.id.tv_reply, R.id.tv_content -> showCommentDialog(comment)
        }
    }

    /** Praises the post in the head row, or takes the praise back if it was praised, and shows the new count. */
    private fun praiseTrend(position: Int) {
        val content = trendDetail?.content ?: return
        // The status is read before the call, so the toggle and the count change follow the state
        // at tap time.
        val status = content.praise_status
        TrendCommentManager.praiseComment(status, content.post_id) { done ->
            if (!done) return@praiseComment
            content.praise_status = if (status == 1) 0 else 1
            // The count never goes below 0; for example, status 1 with count 0 stays 0.
            content.praise_count = (content.praise_count + if (status == 1) -1 else 1).coerceAtLeast(0)
            adapter?.notifyItemChanged(position, "NOTIFY_PRAISE")
        }
    }

    private fun showCommentDialog(replyTo: CommentsBean?) {
        // With no comment to reply to, the dialog gets id 0, uid 0 and no name, which makes it a
        // top-level comment.
        CommentDialog.show(
            childFragmentManager, trendId, trendDetail?.author?.uid, replyTo?.id ?: 0L,
            replyTo?.author?.uid ?: 0L, replyTo?.author?.nick_name,
            listener = object : CommentDialog.OnCommentListener {
                override fun onCommentSent(bean: CommentsBean, isQuick: Boolean) {
                    addCommentToList(bean, isQuick)
                }

                override fun onVoiceRecorded(voiceUrl: String, voiceDuration: Long) {
                    // A voice recorded in the dialog is uploaded first and then added like a text
                    // comment.
                    addComment(voiceUrl, voiceDuration) { addCommentToList(it, false) }
                }
            })
    }

    /**
     * Uploads the recorded voice at [voicePath] and publishes it as a comment of [voiceDuration]
     * ms; [callback] gets the published comment while the page is still there.
     */
    fun addComment(voicePath: String, voiceDuration: Long, callback: (CommentsBean?) -> Unit) {
        HuaweiCloudUploader.uploadByPath(BaseApplication.getApplication(), voicePath, object : UploadListener {
            override fun onSuccess(result: UploadResult) {
                // The duration goes from ms to whole seconds by integer division; for example,
                // 2500 ms is sent as 2. A failed upload only shows a toast, and the callback never
                // runs.
                TrendCommentManager.publishReply(
                    trendId, "", duration = voiceDuration / 1000, voiceUrl = result.clientUrl
                ) { if (isAdded) callback(it) }
            }

            override fun onError(e: Exception) {
                UiUtils.showToast(e.message)
            }
        })
    }

    /** Puts a published comment first in the list and counts it; [isQuick] marks a quick comment. */
    fun addCommentToList(comment: CommentsBean?, isQuick: Boolean) {
        comment ?: return
        val detailAdapter = adapter ?: return
        // This call runs before the comment is inserted into the list.
        TrendCommentManager.sendComment(requireContext(), 7, trendDetail?.author?.uid ?: 0L, trendId, comment, isQuick)
        // The new comment goes in front of the first comment, that is, just after the header and
        // count rows. With no comments loaded it is appended at the end.
        val first = detailAdapter.data.indexOfFirst { it is CommentsBean }
        detailAdapter.addData(if (first < 0) detailAdapter.data.size else first, comment)
        updateCount(true)
        // Scrolls to the index where the comment was just inserted.
        binding?.commentList?.scrollToPosition(detailAdapter.data.indexOf(comment))
    }

    private fun updateCount(increased: Boolean) {
        // The count never goes below 0; for example, deleting at 0 leaves 0.
        commentCount = (commentCount + if (increased) 1 else -1).coerceAtLeast(0)
        val detailAdapter = adapter ?: return
        // The first Int in the list is taken as the count row and replaced in place.
        val row = detailAdapter.data.indexOfFirst { it is Int }
        if (row >= 0) detailAdapter.setData(row, commentCount)
        // The event tells other screens which post changed and in which direction.
        EventBus.getDefault().post(TrendCommentEvent(trendId, increased))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                touchDownY = event.y
                startVoiceRecord()
            }
            MotionEvent.ACTION_MOVE -> voiceRecordPopUp?.setCancelMode(touchDownY - event.y > cancelDistance)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A recording runs at least 600 ms after the press.
                val held = System.currentTimeMillis() - touchDownTime
                // A short press is stretched to 600 ms; for example, a release at 200 ms stops the
                // recording 400 ms later.
                if (held < 600) v?.postDelayed({ voiceRecordPopUp?.stopRecording() }, 600 - held)
                else voiceRecordPopUp?.stopRecording()
            }
            else -> return false
        }
        return true
    }

    private fun startVoiceRecord() {
        AudioPermissionHelper.requestAudioPermission(requireActivity(), object : AudioPermissionHelper.PermissionCallback {
            override fun onResult(granted: Boolean) {
                // Nothing is recorded when permission is refused, or when the fragment left while
                // the request was open.
                if (!granted || !isAdded) return
                val popUp = VoiceCommentRecordPopUp(requireContext(), trendId, trendDetail?.author?.uid, VoiceRecordCallback(this@TrendDetailFragment))
                val builder = PopupHelper.Builder(requireContext())
                builder.popupInfo.popupAnimation = PopupAnimation.NoAnimation
                popUp.popupInfo = builder.popupInfo
                // Kept so that the touch handler can switch cancel mode and stop this popup.
                voiceRecordPopUp = popUp
                popUp.show()
            }
        })
    }

    /** The list shows CommentsBean rows; the server's comments are copied into them. */
    private fun toComment(bean: TrendCommentBean): CommentsBean = bean as? CommentsBean ?: CommentsBean().also {
        // Only the fields listed here are carried over into the list row.
        it.id = bean.id
        it.post_id = bean.post_id
        it.content = bean.content
        it.author = bean.author
        it.reply_user = bean.reply_user
        it.image_url = bean.image_url
        it.areas = bean.areas
        it.create_time = bean.create_time
        it.voiceUrl = bean.voiceUrl
        it.voiceDuration = bean.voiceDuration
        it.voiceText = bean.voiceText
        it.reply_count = bean.reply_count
        it.commentNumber = bean.commentNumber
        it.childCommentList = bean.childCommentList
        it.replyCommentList = bean.replyCommentList
    }

    companion object {
        /**
         * Page size sent with every comment page request.
         */
        private const val PAGE_SIZE = 20
    }
}
