/*
 * Shows one matched user from the shared MatchPageCache page in a centred, non-cancelable dialog,
 * and lets the viewer switch to the next user, play that user's voice clip, start a call or close.
 * onViewCreated reads the start index and free-call data from the arguments, wires the clicks,
 * binds the user, reports an exposure and fills the price row. currentIndex is the state that
 * every click handler reads to find the user in the cached content list. Voice playback runs
 * through AnalyticsTracker, whose callbacks drive the play icon, the countdown text and the PAG
 * animation. EventBus registration spans from onViewCreated to onDestroyView, and any
 * CrushCallMatchEvent in between closes the dialog.
 */
package cn.lannenia.peanut.module.syvavik.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import app.anim.PagAssets
import gv0.AnalyticsTracker
import gv0.AudioCallback
import app.dialog.support.DialogCallback
import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.syvavik.CallFreeTimesBean
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean
import app.view.click.setDebouncedClickListener
import cn.lannenia.peanut.module.syvavik.adapter.MatchCallAnchorTagAdapter
import cn.lannenia.peanut.util.UiUtils
import syvavik.SyvaVikManager
import app.ui.binding.SyvaVikInfoBinding
import event.CrushCallMatchEvent
import cn.ralvitor.image.ImageLoader
import cache.MatchPageCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pag.PagLoader
import app.util.JsonParams
import app.util.SystemUtils

class SyvaVikInfoDialog : BaseDialogFragment() {
    /**
     * Position in MatchPageCache.pageBean.content; onViewCreated sets it from the arguments, and
     * onNextClick advances it, wrapping modulo the list size.
     */
    private var currentIndex: Int = 0
    private var listener: DialogCallback? = null
    private lateinit var mBinding: SyvaVikInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SyvaVikInfoBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Delivered on the main thread; the dialog closes on any match or pre-call event unless
     * isContextAlive reports the context is no longer alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyvaVikMatchOrPreCallEvent(event: CrushCallMatchEvent) {
        if (!SystemUtils.isContextAlive(requireContext())) return
        dismissAllowingStateLoss()
    }


    override fun onDestroyView() {
        // Unregistering first means no event reaches the fragment while its view is being torn
        // down; the lines after stop audio and animation so that neither outlives the view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        pauseAnimation()
        AnalyticsTracker.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Missing arguments fall back to the first user.
        currentIndex = arguments?.getInt("index") ?: 0
        val freeCallTimesBean = arguments?.getParcelable<CallFreeTimesBean>("object")
        // The back key and outside taps do nothing; only the close button or a match event
        // dismisses the dialog.
        isCancelable = false
        setupListeners()
        bindCurrentUser()
        // The uid is null when the item is not a MatchUserContentBean, and the report still goes
        // out with that null.
        trackExposure((MatchPageCache.pageBean?.content?.get(currentIndex) as? MatchUserContentBean?)?.uid)
        updatePriceLayout(freeCallTimesBean)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Width is 91% of the screen, e.g. 1080 px gives 982 px.
        attributes.width = (requireContext().resources.displayMetrics.widthPixels * 0.91).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceLayout(freeCallTimesBean: CallFreeTimesBean?) {
        // The row is shown when either a diamond price or free call times are positive, and hidden
        // when both are zero or missing.
        val isVisibility =
            (MatchPageCache.pageBean?.spendDiamond ?: 0) > 0 || (freeCallTimesBean?.videoFreeTimes
                ?: 0) > 0
        mBinding.priceLayout.visibility = if (isVisibility) View.VISIBLE else View.GONE
        if (!isVisibility) return
        // Free times take precedence: with 2 free times and spendDiamond 50, only the free-times
        // text shows, and the diamond icon and minutes are hidden.
        if (freeCallTimesBean != null && (freeCallTimesBean.videoFreeTimes ?: 0) != 0) {
            mBinding.diamondIv.visibility = View.GONE
            mBinding.callMinutesTv.visibility = View.GONE
            mBinding.priceTv.text =
                getString(R.string.txt_call_free_times, freeCallTimesBean.videoFreeTimes ?: 0)
        } else {
            mBinding.priceTv.text =
                getString(R.string.txt_crush_call_price, MatchPageCache.pageBean?.spendDiamond ?: 0)
            mBinding.diamondIv.visibility = View.VISIBLE
            // The minutes suffix is visible only when everyCallMinutes is positive, but its text
            // is filled in either way.
            mBinding.callMinutesTv.visibility =
                if ((MatchPageCache.pageBean?.everyCallMinutes
                        ?: 0) > 0
                ) View.VISIBLE else View.GONE
            mBinding.callMinutesTv.text =
                "/" + getString(
                    R.string.cp_pk_time_holder,
                    MatchPageCache.pageBean?.everyCallMinutes ?: 0
                )
        }
    }

    private fun setupListeners() {
        mBinding.closeIv.setOnClickListener { onMessageClick(it) }
        mBinding.changeAnchorLayout.setOnClickListener { onNextClick(it) }
        mBinding.voicePlayIv.setDebouncedClickListener {
            // The user is looked up at click time, so the clip played is always the one for the
            // current index.
            toggleVoicePlayback(MatchPageCache.pageBean?.content?.get(currentIndex) as? MatchUserContentBean?)
        }
        mBinding.callLayout.setDebouncedClickListener { onCallClick() }
    }

    fun onMessageClick(view: View) {
        // Reports button code 3 for the current user before closing.
        trackCallEvent((MatchPageCache.pageBean?.content?.get(currentIndex) as? MatchUserContentBean?)?.uid, 3)
        dismissAllowingStateLoss()
    }

    fun onNextClick(view: View) {
        // Stops the previous user's clip before the content changes, so audio never plays under a
        // different user's card.
        if (AnalyticsTracker.isPlaying) {
            AnalyticsTracker.stop()
            pauseAnimation()
        }
        val size = MatchPageCache.pageBean?.content?.size ?: 0
        if (size > 0) {
            // Wraps to the start: with 3 users and index 2 the next index is 0. With an empty or
            // missing list nothing changes.
            currentIndex = (currentIndex + 1) % size
            bindCurrentUser()
            trackCallEvent((MatchPageCache.pageBean?.content?.get(currentIndex) as? MatchUserContentBean?)?.uid, 2)
        }
    }

    fun resetVoiceState() {
        // Called from the audio completion and stop callbacks to return the icon and animation to
        // idle.
        mBinding.voicePlayIv.isSelected = false
        pauseAnimation()
    }

    @SuppressLint("SetTextI18n")
    private fun bindCurrentUser() {
        // If the item is not a MatchUserContentBean the previous user's views stay as they were.
        val user = MatchPageCache.pageBean?.content?.get(currentIndex) as? MatchUserContentBean ?: return
        ImageEngine.getLoader().loadInto(
            context, mBinding.avatar, user.avatar, ImageLoader.ImageOptions(
                R.drawable.shape_df9cba,
                R.drawable.shape_df9cba
            )
        )
        // The icon is hidden when there is no thumb, but the load call still runs with that empty
        // value.
        mBinding.soundRayIv.visibility =
            if (user.soundRay?.thumb_icon?.isNotEmpty() == true) View.VISIBLE else View.GONE
        ImageEngine.getLoader().loadInto(
            context,
            mBinding.soundRayIv,
            user.soundRay?.thumb_icon,
            UiUtils.defaultOptions()
        )
        mBinding.nickNameTv.text = user.nickname
        // The adapter and spacing decoration are created once, so rebinding on each next click
        // does not stack decorations.
        if (mBinding.tagRv.adapter == null) {
            mBinding.tagRv.adapter = MatchCallAnchorTagAdapter()
            mBinding.tagRv.addItemDecoration(
                UiUtils.createSpaceDecoration(requireContext(), 7, false)
            )
        }
        (mBinding.tagRv.adapter as? MatchCallAnchorTagAdapter)?.setNewData(user.cardTagList)
        mBinding.voiceGroup.visibility =
            if (user.voiceUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // Resets the text to the clip's full length, replacing any countdown left from playback.
        mBinding.voiceDurationTv.text = "${user.voiceDuration}s"
        // The looping asset is loaded on every bind but only plays once audio starts.
        loadPagImage()
    }

    private fun onCallClick() {
        val user = MatchPageCache.pageBean?.content?.get(currentIndex) as? MatchUserContentBean
        // A missing user sends uid 0 both to the report and to the call check.
        val uid = user?.uid ?: 0L
        trackCallEvent(uid, 1)
        SyvaVikManager.checkPermissionsAndCall(uid)
    }

    @SuppressLint("SetTextI18n")
    private fun toggleVoicePlayback(user: MatchUserContentBean?) {
        // Starts playback when the user has a clip and either another URL is current or nothing is
        // playing; a tap on the clip already playing, or a user with no clip, goes to the stop
        // branch.
        if (!user?.voiceUrl.isNullOrEmpty() && (!TextUtils.equals(
                user?.voiceUrl, AnalyticsTracker.currentUrl
            ) || !AnalyticsTracker.isPlaying)
        ) {
            if (AnalyticsTracker.isPlaying) AnalyticsTracker.stop()
            // Hidden until onStart or onPrepared shows it again in the selected state.
            mBinding.voicePlayIv.visibility = View.INVISIBLE
            AnalyticsTracker.play(user?.voiceUrl, object : AudioCallback() {
                override fun onStart() {
                    super.onStart()
                    mBinding.voicePlayIv.isSelected = true
                    mBinding.voicePlayIv.visibility = View.VISIBLE
                    startAnimation()
                }

                override fun onPrepared() {
                    mBinding.voicePlayIv.isSelected = true
                    mBinding.voicePlayIv.visibility = View.VISIBLE
                }

                override fun onProgress(position: Long, duration: Long) {
                    // Shows whole seconds left: duration 15000 ms and position 4200 ms give 10800
                    // / 1000 = "10s".
                    mBinding.voiceDurationTv.text =
                        "${((duration - position) / 1000).toInt()}s"
                }

                override fun onComplete() {
                    // Guards against a completion arriving after the fragment has been detached.
                    if (!isAdded) return
                    mBinding.voiceDurationTv.text = "${user?.voiceDuration}s"
                    resetVoiceState()
                }

                override fun onStop() {
                    resetVoiceState()
                }

            })
        } else {
            // Stops the current playback and clears the selected state directly here.
            AnalyticsTracker.stop()
            mBinding.voicePlayIv.isSelected = false
        }
    }

    private fun startAnimation() {
        mBinding.voicePag.play()
    }

    private fun loadPagImage() {
        val pagView = mBinding.voicePag
        val request = PagLoader.with(pagView)
        request.load(PagAssets.VOICE_PLAYING)
        request.loop = true
        request.into(pagView)
    }

    private fun pauseAnimation() {
        mBinding.voicePag.pause()
    }

    /**
     * 按钮事件
     * @param button 按钮（1.视频通话,2.换主播，3.留言）
     */
    private fun trackCallEvent(uid: Long?, button: Int) {
        // Extra fields go into the report as a JSON string: the target uid and the button code.
        val params = JsonParams().apply {
            put("to_uid", uid)
            put("button", button)
        }
        // Sent as a click report together with the JSON extras.
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -8719,
            33,
            params.json.toString()
        )
    }

    private fun trackExposure(uid: Long?) {
        val params = JsonParams().apply {
            put("to_uid", uid)
        }
        // Same JSON scheme as trackCallEvent but with no button field, sent as a view report.
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -8718,
            33,
            params.json.toString()
        )
    }

    companion object {
        const val TAG = "SyvaVikInfoDialog"
        fun show(
            fragmentManager: FragmentManager,
            index: Int,
            freeCallTimesBean: CallFreeTimesBean?,
            listener: DialogCallback? = null
        ) {
            // Any exception while replacing or showing the dialog is logged instead of being
            // thrown to the caller.
            try {
                // A dialog already showing under this tag is dismissed first, so the new one
                // replaces it.
                val callInfoDialog = (fragmentManager.findFragmentByTag(
                    "SyvaVikInfoDialog"
                ) as? SyvaVikInfoDialog)
                callInfoDialog?.dismissAllowingStateLoss()
                SyvaVikInfoDialog().apply {
                    this.listener = listener
                    // Index and free-call data go into the arguments so onViewCreated can read
                    // them back, while the listener is set as a plain field.
                    arguments = Bundle().apply {
                        putInt("index", index)
                        putParcelable("object", freeCallTimesBean)
                    }
                }.show(
                    fragmentManager,
                    "SyvaVikInfoDialog"
                )
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, "SyvaVikInfoDialog")
            }
        }
    }
}
