/*
 * Shows a bottom dialog after a call ends. It reads the peer user, call info, call time and praise
 * config from the shared CallUiOperationsManager state, and offers report, close, chat, follow,
 * call-again and match-record actions. onViewCreated registers with EventBus, wires the clicks,
 * fills the views and reports a view event; onDestroyView unregisters and calls
 * FreeTimesHelper.clear. When the local user was the caller and the chat type is not HEART_LINK, a
 * praise tag list and a price or free-times label appear, and the action button starts a new
 * match; otherwise the action button opens a chat. Follow and unfollow events update the follow
 * button, and a match or pre-call event closes the dialog.
 */
package cn.lannenia.peanut.module.syvavik.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.datetime.DateUtils
import app.dialog.support.DialogCallback
import cn.ralvitor.image.ImageLoader
import event.CrushCallMatchEvent as SyvaVikMatchOrPreCallEvent
import app.models.RelationEntry
import app.models.UnFollowEvent
import app.net.HttpObserver
import app.route.RouteUtil
import app.ui.binding.SyvaVikAudioEndBinding
import app.util.ParamMap
import app.util.SystemUtils
import app.view.click.setClickListener
import click.setDebouncedClickListener
import analytics2.AnalyticsReporter
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.syvavik.CallFreeTimesBean
import cn.lannenia.peanut.bean.syvavik.VideoPraiseInfo
import cn.lannenia.peanut.bean.syvavik.VideoRatingRequest
import cn.lannenia.peanut.dialog.report.ReportDialog
import cn.lannenia.peanut.module.syvavik.adapter.SyvaVikEndPraiseAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import syvavik.SyvaVikManager
import syvavik.SyvaVikMatchUtil
import syvavik.FreeTimesHelper
import syvavik.ui.CallUiOperationsManager
import syvavik.api.SyvaVikApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Dialog shown after a crush call ends.
 */
class SyvaVikAudioEndDialog : BaseDialogFragment() {
    companion object Launcher {
        const val TAG = "SyvaVikAudioEndDialog"

        /**
         * Dismisses any instance already held under TAG before showing a new one. If show throws,
         * for example after the activity state is saved, the error is logged and null is returned.
         */
        fun show(fm: FragmentManager, listener: DialogCallback? = null): SyvaVikAudioEndDialog? {
            return try {
                val fragment = fm.findFragmentByTag(TAG) as? SyvaVikAudioEndDialog
                fragment?.dismissAllowingStateLoss()
                val instance = SyvaVikAudioEndDialog()
                // Set before show, so the dismiss and cancel callbacks reach the caller.
                instance.listener = listener
                instance.arguments = Bundle()
                instance.show(fm, TAG)
                instance
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
                null
            }
        }
    }

    private lateinit var mBinding: SyvaVikAudioEndBinding
    private var listener: DialogCallback? = null
    private var praiseAdapter: SyvaVikEndPraiseAdapter? = null
    /**
     * Guards praise clicks. It is set on the first tap and cleared only when the rating request
     * fails, so after a successful rating every later tap is ignored for the life of the dialog.
     */
    private var submitting = false
    /**
     * The same position picks the item and, in submitPraise, the row to refresh. A null item still
     * sends a request, with a null tag.
     */
    private fun handlePraiseClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (submitting) return
        submitting = true
        val item = praiseAdapter?.getItem(position)
        trackPraiseTag(item?.tag)
        submitPraise(item, position)
    }

    /**
     * Ignores events for other users or when there is no peer. The follow button shows only when
     * attention is exactly false, so a null attention hides it.
     */
    private fun updateFollowState(targetUid: Long, attention: Boolean) {
        val peerUser = CallUiOperationsManager.peerUser ?: return
        if (peerUser.uid != targetUid) return
        peerUser.attention = attention
        mBinding.focusLayout.visibility = if (peerUser.attention == false) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        // Each debounced listener here drops repeat taps within 1000 ms.
        mBinding.reportText.setDebouncedClickListener(1000, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val user = CallUiOperationsManager.peerUser
                ReportDialog.showSimpleReport(
                    System.currentTimeMillis(), childFragmentManager, user?.uid?.toString(), "User", null
                )
            }
        })
        mBinding.closeImage.setDebouncedClickListener(1000, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismissAllowingStateLoss()
                listener?.onCancelClick()
            }
        })
        mBinding.matchRecordText.setDebouncedClickListener(1000, object : View.OnClickListener {
            override fun onClick(v: View?) {
                RouteUtil.navigateTo("/crush_call/match_recording", null)
                trackButtonClick(3)
                dismissAllowingStateLoss()
                listener?.onCancelClick()
            }
        })
        // One button with two jobs. When praise is off it opens a chat, and startChat reports
        // button 2. When praise is on it reports button 1 and starts a new match.
        mBinding.actionText.setDebouncedClickListener(1000, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!isPraiseEnabled()) {
                    startChat()
                } else {
                    trackButtonClick(1)
                    sendCallAgainRequest()
                }
            }
        })
        // Unlike the other buttons, this one has no debounce.
        mBinding.chatText.setClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startChat()
            }
        })
        // Reports button 4, then places a call to the peer through openUserProfile, using uid 0
        // when there is no peer.
        mBinding.reMatchText.setDebouncedClickListener(1000, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                trackButtonClick(4)
                openUserProfile()
            }
        })
        mBinding.focusLayout.setClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val peerUser = CallUiOperationsManager.peerUser
                // Asks to follow unless attention is already true. The button's visibility is then
                // updated by the RelationEntry or UnFollowEvent handlers below, not here.
                UiUtils.toggleFollow(
                    this@SyvaVikAudioEndDialog,
                    requireActivity(),
                    requireActivity(),
                    peerUser?.uid ?: 0L,
                    peerUser?.attention != true,
                    mBinding.focusLayout
                )
            }
        })
    }

    private fun sendCallAgainRequest() {
        SyvaVikMatchUtil.startMatch()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    /**
     * Needs mBinding, so it runs only after onCreateView.
     */
    fun populateViews() {
        val callManager = CallUiOperationsManager
        val peerUser = callManager.peerUser
        ImageLoader.get().loadBasic(
            requireContext(), mBinding.avatarImage, peerUser?.avatar
        )
        mBinding.nickNameText.text = peerUser?.nickName
        // callTime is cut to Int before formatting.
        mBinding.durationText.text = getString(
            R.string.txt_call_duration, DateUtils.formatDuration(
                CallUiOperationsManager.callTime.toInt()
            )
        )
        mBinding.focusLayout.visibility =
            if (peerUser?.attention == false) View.VISIBLE else View.GONE
        val isPraiseEnabled = isPraiseEnabled()
        mBinding.praiseGroup.visibility = if (isPraiseEnabled) View.VISIBLE else View.GONE
        // The placeholders take the space of the praise group and show only when it is hidden.
        mBinding.placeHolder.visibility = if (!isPraiseEnabled) View.VISIBLE else View.GONE
        mBinding.bottomHolder.visibility = if (!isPraiseEnabled) View.VISIBLE else View.GONE
        if (!isPraiseEnabled) {
            mBinding.priceText.visibility = View.GONE
            mBinding.diamondImage.visibility = View.GONE
        }
        val callInfo = CallUiOperationsManager.callInfo
        mBinding.actionText.text = if ("HEART_LINK" == callInfo?.chatType) {
            getString(R.string.txt_heart_link_continue_chat)
        } else {
            getString(R.string.txt_chat_match_user)
        }

        if (isPraiseEnabled) {
            val isBothLike = CallUiOperationsManager.callInfo?.isBothLike() == true
            // The call-again button shows only when both sides liked each other.
            mBinding.reMatchText.visibility = if (isBothLike) View.VISIBLE else View.GONE
            mBinding.actionText.text = getString(R.string.txt_match_next_user)
            praiseAdapter = SyvaVikEndPraiseAdapter()
            mBinding.praiseList.adapter = praiseAdapter
            mBinding.praiseList.addItemDecoration(
                UiUtils.createItemDecoration(requireContext(), 55, false, false)
            )
            // Tags come from the shared config; a null list leaves the adapter with no items.
            praiseAdapter?.setNewData(CallUiOperationsManager.configInfo?.videoPraise)
            praiseAdapter?.setOnItemClickListener { adapter, view, position ->
                handlePraiseClick(adapter, view, position)
            }

        }
        if (isPraiseEnabled) {
            // A failed fetch is handled as having no free times, so the label falls back to the
            // diamond price.
            FreeTimesHelper.fetchFreeTimes(object : FreeTimesHelper.FreeTimesCallback {
                override fun onSuccess(bean: CallFreeTimesBean?) {
                    updatePriceLabel(bean)
                }

                override fun onError(throwable: Throwable) {
                    updatePriceLabel(null)
                }
            })
        }
    }

    /**
     * The index goes into the extra JSON under "button": 1 next match, 2 chat, 3 match record, 4
     * call again.
     */
    private fun trackButtonClick(index: Int) {
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -8841,
            33,
            ParamMap().apply { put("button", index) }.json.toString()
        )
    }

    private fun trackPraiseTag(tag: String?) {
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -8843,
            33,
            ReportParams.createParams("type", tag).json.toString()
        )
    }

    private fun trackDialogShown() {
        AnalyticsReporter.reportView(
            requireContext(),
            -8840,
            33
        )
    }

    private fun openUserProfile() {
        val peerUser = CallUiOperationsManager.peerUser
        SyvaVikManager.checkPermissionsAndCall(peerUser?.uid ?: 0L)
    }

    /**
     * Sends the tag with the peer uid and video flag from the call info. On success the item is
     * marked selected and only that row is redrawn through the payload. On failure a toast shows
     * the error and submitting is cleared, so the user can try again.
     */
    private fun submitPraise(praise: VideoPraiseInfo?, position: Int) {
        val request = VideoRatingRequest(
            praise?.tag,
            CallUiOperationsManager.callInfo?.toSimpleInfo?.uid,
            CallUiOperationsManager.callInfo?.videoFlag
        )
        SyvaVikApi().submitVideoRating(request, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                praise?.isSelect = true
                praiseAdapter?.notifyItemChanged(position, "PAYLOAD_REFRESH_STATUS")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                UiUtils.showToast(this@SyvaVikAudioEndDialog, e.message)
                submitting = false
            }
        })
    }

    /**
     * Example: caller true with chatType "VIDEO" gives true; caller true with "HEART_LINK" gives
     * false; caller false always gives false.
     */
    private fun isPraiseEnabled(): Boolean {
        return CallUiOperationsManager.isSelfCaller && "HEART_LINK" != CallUiOperationsManager.callInfo?.chatType
    }

    private fun startChat() {
        // Reported before the peer check, so the click is counted even when no chat opens.
        trackButtonClick(2)
        val peerUser = CallUiOperationsManager.peerUser ?: return
        RouteUtil.openSingleChatWithSource(
            peerUser.nickName, peerUser.avatar, "" + peerUser.uid,peerUser.uid?:0L,"VIDEO_MATCH",Bundle().apply{
                putInt("source",2)
            }
        )
    }

    /**
     * Examples: nextConsume 20 with 0 free times shows "20" with the diamond; nextConsume 0 with 3
     * free times shows the free-times text without the diamond; nextConsume 0 with a null bean
     * hides the label.
     */
    private fun updatePriceLabel(freeTimeBean: CallFreeTimesBean?) {
        val nextConsume = CallUiOperationsManager.callInfo?.nextConsume ?: 0
        val hasFreeTimes = (freeTimeBean?.videoFreeTimes ?: 0) > 0
        val shouldShow = nextConsume > 0 || hasFreeTimes
        mBinding.priceText.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (!shouldShow) {
            return
        }
        if (freeTimeBean == null || freeTimeBean.videoFreeTimes == 0) {
            mBinding.diamondImage.visibility = View.VISIBLE
            mBinding.priceText.text = getString(R.string.txt_crush_call_price, nextConsume)
        } else {
            mBinding.diamondImage.visibility = View.GONE
            mBinding.priceText.text = getString(
                R.string.txt_call_free_times, freeTimeBean.videoFreeTimes ?: 0
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the window size comes from setAttributes.
        mBinding = SyvaVikAudioEndBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so the subscribers below run only while the
        // view exists.
        EventBus.getDefault().register(this)
        // Back presses and outside taps do not close it; only the buttons and the match event
        // below do.
        setCancelable(false)
        bindClickListeners()
        populateViews()
        trackDialogShown()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Runs when the view is torn down, after the fetch that populateViews may have started.
        FreeTimesHelper.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes every dismissal on to the listener, including those from the close and
        // match-record buttons, which also call onCancelClick.
        listener?.onDismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Sits at the bottom, full width, and as tall as its content.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyvaVikMatchOrPreCallEvent(event: SyvaVikMatchOrPreCallEvent) {
        // A new match or pre-call closes this dialog, but only while the context is still alive.
        if (SystemUtils.isContextAlive(requireContext())) {
            dismissAllowingStateLoss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: RelationEntry) {
        // Each RelationEntry is handled as a follow of its uid.
        updateFollowState(follow.uid, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        updateFollowState(unFollow.uid, false)
    }
}
