/*
 * Shows a bottom dialog, 68% of the screen tall, in which the user picks on-seat users and sends a
 * song pick through a SingSelectedController that owns the selected-group view. onViewCreated
 * builds the controller first, then wires the activity-scoped singEnabled flag, configures the
 * seat view and preselects any seats passed in. The presenter's pick result comes back through
 * onBufferEnd and is forwarded to the controller. The controller is released in onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SingChooseAllBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.player.listener.AudioPlayerCallback
import gift.holder.SingNamingSuccessHelper
import app.sing.presenter.SingPickPresenter
import sing.selection.SingSelectedController
import sing.viewmodel.SingPickViewModel

class SingChooseAllDialog : MVPBaseDialogFragment<SingPickPresenter, AudioPlayerCallback>(), AudioPlayerCallback,
    GiftAllSeatsView.SeatSelectListener {

    /**
     * Set in onCreateView and used by every later view step.
     */
    private lateinit var binding: SingChooseAllBinding

    /**
     * 已选列控制器
     */
    private lateinit var singSelected: SingSelectedController

    override fun getPresenterClass(): Class<SingPickPresenter> {
        return SingPickPresenter::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getViewClass(): Class<AudioPlayerCallback> {
        return AudioPlayerCallback::class.java
    }

    /**
     * The cast only checks that value is a Result, not that it holds a WalletBean, and it relies
     * on singSelected having been built in onViewCreated.
     */
    override fun onBufferEnd(value: Any) {
        @Suppress("UNCHECKED_CAST") singSelected.onPickResult(value as Result<cn.lannenia.peanut.bean.WalletBean>)
    }

    override fun onBufferStart(value: Any) {
    }

    override fun onSelectChanged(selected: Boolean) {
    }

    override fun onPlayPaused(value: Any) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SingChooseAllBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needs onViewCreated to have run, because release on an uninitialised lateinit throws.
        singSelected.release()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initView, updateGiftInfo and setSelectedUsers below, which all go
        // through this controller.
        singSelected = SingSelectedController(requireActivity(), binding.selectedGroup, presenter, this, this)
        val viewModel = requireActivity().run {
            ViewModelProvider(this).get(SingPickViewModel::class.java).singEnabled
        }
        // The flag is reset before observing because LiveData delivers its current value on
        // observe, so a true left from an earlier pick in this activity would dismiss the dialog
        // at once.
        viewModel.value = false
        viewModel.observe(this, {
            if (it) {
                dismissAllowingStateLoss()
            }
        })

        binding.btnBack.setOnClickListener { dismissAllowingStateLoss() }
        binding.titleText.setOnClickListener { dismissAllowingStateLoss() }
        binding.seatsView.apply {
            setHeaderVisibility(false, false)
            setSingleMode(1)
            setInvertSelection(false)
        }
        singSelected.initView()
        SingNamingSuccessHelper.songPickGift?.let {
            singSelected.updateGiftInfo(it)
        }

        // The "object" list holds user ids as strings; without it no seat is preselected and
        // totals are not computed here.
        arguments?.getStringArrayList("object")?.let {
            selectSeatsForUsers(it)
            // The selection is read back from the seat view after setSeats, so the controller
            // matches what the view marked.
            singSelected.setSelectedUsers(binding.seatsView.getSelectUsers())
            singSelected.updateTotals()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // For example, a 2000 px tall display gives a height of 1360 px.
        attributes.height = (requireContext().resources.displayMetrics.heightPixels * 0.68).toInt()
    }

    private fun selectSeatsForUsers(userIds: List<String>) {
        // Keeps seats whose user uid equals any given id. Seats with no user never match, a
        // non-numeric id makes toLong throw, and a null seat list passes null to setSeats.
        val matchedSeats =
            LantaRenManager.getInstance().getOnSeatList()
                ?.filter { seat ->
                    userIds.any { uid -> seat.user?.uid == uid.toLong() }
                }
        binding.seatsView.setSeats(matchedSeats, true, true)
    }
}
