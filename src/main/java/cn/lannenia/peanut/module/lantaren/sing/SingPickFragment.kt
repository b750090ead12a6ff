/*
 * Shows a room's song-pick panel: two tabs with pending and sung counts, a child list fragment,
 * and a card for the pick now being sung, with start/end, delete and singer-profile actions. Every
 * SingPickViewModel LiveData feeds the single onChanged, which routes on the runtime type of the
 * value to update the tabs, operate permission, parent playback state or the current pick. Actions
 * go to SingPickPresenter3, and results come back through the PlayerStateCallback methods as
 * Result payloads cast to the expected bean. Starting a pick takes several steps: a seat check,
 * then a start check whose result may show a confirm popup, then the actual start, with the pick
 * held in pendingPick between calls.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialog.support.DefaultConfirmDialogCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingNumberBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.bean.sing.SingPickStartCheckBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import app.player.listener.PlayerStateCallback
import app.ui.binding.DialogSingPickBinding
import app.util.ResultCallback
import extension.viewModelByActivity
import app.sing.presenter.SingPickPresenter3
import gift.holder.SingNamingSuccessHelper
import app.route.RouteUtil
import user.tags.UserTagsUtil
import sing.viewmodel.PlaybackViewModel
import sing.viewmodel.SingPickViewModel

class SingPickFragment : MVPBaseFragment<SingPickPresenter3, PlayerStateCallback>(), PlayerStateCallback,
    Observer<Any?> {
    override fun getPresenterClass(): Class<SingPickPresenter3> {
        return SingPickPresenter3::class.java
    }

    /**
     * The view type is the PlayerStateCallback interface this fragment implements, so the onState
     * methods below are where presenter results arrive.
     */
    override fun getViewClass(): Class<PlayerStateCallback> {
        return PlayerStateCallback::class.java
    }

    override fun onStateChanged(data: Any, fromLocal: Boolean) {
    }

    override fun onStatePrepared(success: Any) {
    }

    override fun onStateBuffering(event: Any) {
        // The payload is cast unchecked to a start-check Result; a failure drops the held pick, so
        // a later confirm cannot start it.
        @Suppress("UNCHECKED_CAST")
        val errorCode = event as Result<SingPickStartCheckBean?>
        if (errorCode.isFailure) {
            resetPendingPick()
            UiUtils.toastError(errorCode.exceptionOrNull())
            return
        }
        showStartCheckPopup(errorCode.getOrNull())
    }

    override fun onStateEnded(event: Any) {
        // A successful Result ends the current pick: the list is cleared and the singing card
        // hidden, because currentPick becomes null before refreshSingingView runs.
        @Suppress("UNCHECKED_CAST")
        val data = event as Result<SingPickBean>
        // Check if data contains failure
        if (data.isFailure) {
            UiUtils.toastError(data.exceptionOrNull())
            return
        }
        listFragment?.clear()
        this.currentPick = null
        refreshSingingView()
    }

    override fun onStateIdle(event: Any) {
        // Only acts when the returned pick equals (by equals) the one on the singing card, so a
        // Result for some other pick in the list leaves the card as it is.
        @Suppress("UNCHECKED_CAST")
        val data = event as Result<SingPickBean>
        if (data.isFailure) {
            UiUtils.toastError(data.exceptionOrNull())
            return
        }
        val pickData = data.getOrNull()
        if (pickData == this.currentPick) {
            listFragment?.clear()
            this.currentPick = null
            refreshSingingView()
        }
    }

    /**
     * Assigned in onCreateView; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSingPickBinding

    /**
     * pick_id of the last pick fully drawn into the card, starting at 0; it is not reset when the
     * pick is cleared, so the same pick showing up again takes the short redraw path.
     */
    private var lastPickId: Long = 0

    // Selected value
    private var tabIndex: Int = 0

    /**
     * Set only through onChanged, the end/delete results or the sing prompt; null hides the
     * singing card on the next refresh.
     */
    private var currentPick: SingPickBean? = null

    // Sing icon and operate button visible
    private var canOperate = false

    // Show list fragment
    private var listFragment: SingPickListFragment? = null

    // Pick bean and source before pre-check
    private var pendingPick: SingPickBean? = null
    /**
     * Empty when no start check is in flight; startPickCheck is the only caller here and it passes
     * the default empty source.
     */
    private var pendingSource: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSingPickBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, and all five LiveData share one observer, so
        // two sources that emit the same type land in the same onChanged branch.
        val model = ViewModelProvider(this)[SingPickViewModel::class.java]
        model.pickEnabled.observe(viewLifecycleOwner, this)
        model.pickCount.observe(viewLifecycleOwner, this)
        model.pickedSong.observe(viewLifecycleOwner, this)
        model.selectedNumber.observe(viewLifecycleOwner, this)
        model.pickIndex.observe(viewLifecycleOwner, this)

        initView()
        setupListFragment()
    }

    private fun initView() {
        updateTabColors()

        // 已点, 点歌
        binding.notSingTabTv.setOnClickListener {
            // Tab 0 is the not-yet-sung list and tab 1 the sung list; the same index is sent to
            // the list fragment and later to the delete call.
            tabIndex = 0
            updateTabColors()
            listFragment?.setListType(tabIndex)
        }
        binding.thenSingTabTv.setOnClickListener {
            tabIndex = 1
            updateTabColors()
            listFragment?.setListType(tabIndex)
        }

        // 开始、结束演唱
        binding.includeSingPickOperate.musicOperateIv.setOnClickListener {
            currentPick?.let {
                endOrStartPick(it)
            }
        }

        // 删除
        binding.includeSingPickOperate.musicDeleteIv.setOnClickListener {
            currentPick?.let {
                showDeletePickDialog(it)
            }
        }

        // 跳转
        binding.includeSingPickOperate.performerAvatar.setOnClickListener {
            currentPick?.let {
                val singer = it.singer
                // A pick with no singer opens the profile for uid 0.
                RouteUtil.openUserProfileById(singer?.uid ?: 0L)
            }
        }
    }

    private fun startPickCheck(pick: SingPickBean, roomId: Long, source: String = "") {
        // Hold pick while checking
        pendingPick = pick
        pendingSource = source
        presenter.singPickStartCheck(pick, roomId, source)
    }

    private fun startPendingPick() {
        // Clearing before the presenter call means a second confirm finds pendingPick null and
        // returns, so one check starts the pick at most once.
        val pick = pendingPick ?: return
        val source = pendingSource
        resetPendingPick()
        // The room id is read again here instead of reusing the one passed to the check.
        val roomId = LantaRenManager.getInstance().lantaRenId
        presenter.singPickStart(pick, roomId, source)
    }

    private fun resetPendingPick() {
        pendingPick = null
        pendingSource = ""
    }

    private fun showStartCheckPopup(check: SingPickStartCheckBean?) {
        val popupInfo = check?.popupInfo
        val needPopup = check?.needPopup
        // The popup shows only when needPopup is exactly 1 and popupInfo is present; any other
        // answer, including a null check bean, starts the pick at once.
        if (check == null || needPopup != 1 || popupInfo == null) {
            startPendingPick()
            return
        }
        val contentText = popupInfo.content?.let {
            CommonUtils2.highlightText(requireContext(), it, R.color.color_587dfc)
        } ?: ""
        val dialog = CommonDialog(requireActivity()).apply {
            titleStyle.text = popupInfo.title.orEmpty()
            messageStyle.text = contentText
            listener = object : DefaultConfirmDialogCallback(0) {
                override fun onConfirmClick() {
                    // Action type 0 only closes the popup
                    when (popupInfo.rightBtnActionType) {
                        0 -> resetPendingPick()
                        else -> startPendingPick()
                    }
                }

                override fun onCancelClick() {
                    resetPendingPick()
                }
            }
        }
        // Button rule: if both titles are blank, both buttons show with their default texts;
        // otherwise only the buttons with non-blank titles show. Example: left "Cancel", right ""
        // shows only the negative button.
        val leftText = popupInfo.leftBtnTitle?.trim().orEmpty()
        val rightText = popupInfo.rightBtnTitle?.trim().orEmpty()
        if (leftText.isEmpty() && rightText.isEmpty()) {
            dialog.showPositive = true
            dialog.showNegative = true
        } else {
            if (leftText.isEmpty()) {
                dialog.showNegative = false
            } else {
                dialog.showNegative = true
                dialog.negativeText = leftText
            }
            if (rightText.isEmpty()) {
                dialog.showPositive = false
            } else {
                dialog.showPositive = true
                dialog.positiveText = rightText
            }
        }
        dialog.show()
    }

    // Singing view
    private fun refreshSingingView() {
        if (currentPick == null) {
            binding.singingLl.isVisible = false
            return
        }
        // A pick whose pick_id matches the last one drawn only updates the singing view's
        // visibility, the operate icon and button visibility here, and leaves the other views below.
        if (currentPick?.pick_id == lastPickId) {
            binding.singingLl.isVisible = true
            binding.includeSingPickOperate.musicOperateIv.setImageResource(
                if (currentPick?.status == 1) R.drawable.icon_sing_close else R.drawable.icon_music_operate
            )
            binding.includeSingPickOperate.musicOperateIv.isVisible = canOperate
            binding.includeSingPickOperate.musicDeleteIv.isVisible = canOperate
            return
        }
        // A pick with a null pick_id leaves lastPickId unchanged and compares unequal above, so it
        // is always fully redrawn.
        if (currentPick?.pick_id != null) lastPickId = currentPick?.pick_id!!
        binding.singingLl.isVisible = true

        // Wait queue position
        binding.includeSingPickOperate.positionText.isVisible = false
        binding.includeSingPickOperate.bgImage.setImageResource(R.drawable.bg_sing_pick_ing)

        // Icon control
        binding.includeSingPickOperate.waitingLabel.text = getString(R.string.singing)
        binding.includeSingPickOperate.waitingLabel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_ffd19c
            )
        )
        binding.includeSingPickOperate.waitingLabel.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.icon_singing,
            0,
            0,
            0
        )
        binding.includeSingPickOperate.waitingLabel.compoundDrawablePadding = UiUtils.dp2px(2)

        // Sing info
        binding.includeSingPickOperate.songName.text = currentPick?.title
        ImageLoader.getInstance().loadInto(
            requireContext(), binding.includeSingPickOperate.performerAvatar,
            currentPick?.singer?.avatar, UiUtils.avatarOptions()
        )
        binding.includeSingPickOperate.performerName.text = currentPick?.singer?.nick
        // The tag views are removed when the singer has no tags, so the tags of the previous pick
        // do not stay on the card.
        if (currentPick?.singer?.tags.isNullOrEmpty()) {
            binding.includeSingPickOperate.tagsLayout.removeAllViews()
        } else {
            currentPick?.singer?.tags?.let {
                UserTagsUtil.setTagsView(
                    requireContext(), binding.includeSingPickOperate.tagsLayout,
                    it, 0, 0
                )
            }
        }
        ImageLoader.getInstance().loadInto(
            requireContext(), binding.includeSingPickOperate.requesterAvatar,
            currentPick?.picker?.avatar,
            UiUtils.avatarOptions()
        )
        binding.includeSingPickOperate.requesterName.text = currentPick?.picker?.nick

        // Operate icon
        binding.includeSingPickOperate.musicOperateIv.setImageResource(
            if (currentPick?.status == 1) R.drawable.icon_sing_close else R.drawable.icon_music_operate
        )
        binding.includeSingPickOperate.musicOperateIv.isVisible = canOperate
        binding.includeSingPickOperate.musicDeleteIv.isVisible = canOperate
    }

    private fun updateTabColors() {
        // The selected tab gets white_90 and the other gets white_70.
        if (tabIndex == 1) {
            binding.thenSingTabTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_90
                )
            )
            binding.notSingTabTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_70
                )
            )
        } else {
            binding.thenSingTabTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_70
                )
            )
            binding.notSingTabTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_90
                )
            )
        }
    }

    private fun setupListFragment() {
        // listFragment outlives the view, so when the view is created again no second child is
        // added; the existing one is only told the current tab. commitAllowingStateLoss lets the
        // commit run even after state is saved.
        if (listFragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = SingPickListFragment()
            listFragment = fragment
            transaction.replace(R.id.frame_layout, fragment, SingPickListFragment::class.java.name)
            transaction.commitAllowingStateLoss()
        } else {
            listFragment?.setListType(tabIndex)
        }
    }

    private fun showDeletePickDialog(pick: SingPickBean) {
        val dialog = CommonDialog(requireActivity()).apply {
            titleStyle.text = getString(R.string.hint)
            messageStyle.text = getString(R.string.del_sing_pick_tip)
            listener = object : DefaultConfirmDialogCallback(0) {
                override fun onConfirmClick() {
                    // tabIndex is read when confirm is clicked, not when the dialog opens.
                    presenter.singPickDel(pick, LantaRenManager.getInstance().lantaRenId, tabIndex)
                }
            }
        }
        dialog.show()
    }

    private fun endOrStartPick(pick: SingPickBean) {
        val roomId = LantaRenManager.getInstance().lantaRenId

        // End or start sing
        if (pick.status == 1) {
            presenter.singPickEnd(pick, roomId)
        } else {
            //Check singer if on mic
            val seatList = LantaRenManager.getInstance().seatList
            if (seatList.isNullOrEmpty()) {
                UiUtils.showToast(this, R.string.singer_not_mike)
                return
            }
            var singerMic = false
            for (seat in seatList) {
                // Matches by uid; if the pick has no singer its uid is null, and any seated user
                // with a uid fails to match, so a toast is shown.
                if (seat.user != null && seat.user?.uid == pick.singer?.uid) {
                    singerMic = true
                    break
                }
            }
            if (singerMic) startPickCheck(pick, roomId)
            else UiUtils.showToast(this, R.string.singer_not_mike)
        }
    }

    private fun dismissSingDialog() {
        // Looks up the SingDialog by the tag set from its class name and closes it without
        // throwing if state is already saved.
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag(SingDialog::class.java.name)
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun updateParentSingState() {
        val parent = parentFragment ?: return
        val playbackViewModel = parent.viewModelByActivity(PlaybackViewModel::class.java)
        // currentIndex is reset to 0 before the observer is attached, so the value delivered when
        // the observer attaches does not pass the count > 0 test.
        playbackViewModel.currentIndex.setValue(0)
        if (canOperate) {
            // Sing icon
            playbackViewModel.paused.setValue(true)

            // The hasObservers guard keeps repeated calls from adding more observers; the observer
            // is tied to the parent's lifecycle, not this fragment's.
            if (!playbackViewModel.currentIndex.hasObservers()) {
                playbackViewModel.currentIndex.observe(parent) { count ->
                    if (count > 0) {
                        val activity = parent.requireActivity()
                        SingNamingSuccessHelper.showSingPrompt(
                            activity,
                            object : ResultCallback<Any> {
                                override fun onSuccess(result: Any?) {
                                    if (result != null && result is SingPickBean) {
                                        // Clears currentPick without calling refreshSingingView,
                                        // since the enclosing dialog is dismissed right after.
                                        currentPick = null
                                    }
                                    dismissSingDialog()
                                }

                                override fun onFail() {
                                }
                            })
                    }
                }
            }
        } else {
            playbackViewModel.paused.setValue(false)
        }
    }

    override fun onChanged(value: Any?) {
        when (value) {
            is Boolean -> {  // Pick enable
                // Only stored; the operate and delete buttons pick up the new value the next time
                // refreshSingingView runs.
                canOperate = value
            }

            is Int -> {
                // Only 0 and 1 are acted on: 0 zeroes the parent's totalCount, 1 syncs the
                // parent's playback state, and other integers are ignored.
                if (value == 0) {
                    parentFragment?.viewModelByActivity(PlaybackViewModel::class.java)?.totalCount?.setValue(
                        0
                    )
                } else if (value == 1) {
                    updateParentSingState()
                }
            }

            is SingNumberBean -> {  // Sing numbers
                val notNum = value.noSongNum
                binding.notSingTabTv.text = getString(R.string.not_sing_title, notNum)
                val hasNum = value.alreadySongNum
                binding.thenSingTabTv.text = getString(R.string.then_sing_title, hasNum)
                binding.tabView.isVisible = true
            }

            else -> {  // Current pick
                // Anything not matched above, including null, ends up here; a value that is not a
                // SingPickBean also clears the card.
                currentPick = value as? SingPickBean
                refreshSingingView()
            }
        }
    }
}
