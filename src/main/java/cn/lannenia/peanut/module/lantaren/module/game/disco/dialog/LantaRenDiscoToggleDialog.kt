/*
 * A bottom-anchored, content-height dialog that turns a disco mode on or off for a live record. On
 * creation it reads room and live record ids from arguments, draws a seat preview that does not
 * react to taps, and labels the button from the manager's isDiscosDanceGame flag. A click sends a
 * close request when the flag is set. Otherwise it sends an open request, unless an auction is
 * ongoing or the room is an auction room. The presenter replies through the DiscoQuestionView
 * callbacks, which show toasts, and showQuestionList and showQuestionError also dismiss. The
 * companion show() closes any open instance first.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenDiscoBody
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DiscoToggleBinding
import app.lantaren.game.GameManager
import lantaren.interact.SeatActionListener
import app.disco.presenter.DiscoInfoPresenter
import unnamed.FragmentFinder
import app.disco.DiscoQuestionView
import lantaren.disco.DiscoGameView

class LantaRenDiscoToggleDialog : MVPBaseDialogFragment<DiscoInfoPresenter, DiscoQuestionView>(), DiscoQuestionView, View.OnClickListener {
    private val binding by lazy { DiscoToggleBinding.inflate(layoutInflater) }

    private var roomId = 0L
    private var liveRecordId = 0L

    override fun getViewClass(): Class<DiscoQuestionView> {
        return DiscoQuestionView::class.java
    }

    override fun getPresenterClass(): Class<DiscoInfoPresenter> {
        return DiscoInfoPresenter::class.java
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong gives 0 for a missing key, and ?: 0L covers null arguments.
        roomId = arguments?.getLong("room_id") ?: 0L
        liveRecordId = arguments?.getLong("live_record_id") ?: 0L
        initView()
    }

    private fun initView() {
        showSeats()
        // The flag is read once here, so the button keeps this label and style if the flag changes
        // while the dialog is open.
        if (LantaRenManager.getInstance().isDiscosDanceGame) {
            binding.openDiscoTxt.setBackgroundResource(R.drawable.shape_e2fcff_a10_r25)
            binding.openDiscoTxt.text = getString(R.string.text_close_disco)
        } else {
            binding.openDiscoTxt.setBackgroundResource(R.drawable.shape_gradient_button_r30)
            binding.openDiscoTxt.text = getString(R.string.text_open_disco)
        }

        // onClick below checks the flag again, so the request matches the mode current at click
        // time.
        binding.openDiscoTxt.setOnClickListener(this)
    }

    private fun showSeats() {
        // The seat preview is built only when the host is a LantaRenActivity. Otherwise discoView
        // is null and the seat area stays empty after being cleared.
        val discoView = (activity as? LantaRenActivity)?.let {
            // Takes the voice room from combineInfo, which may be null.
            DiscoGameView(
                it,
                LantaRenManager.getInstance().combineInfo?.voice_room,
                true
            )
        }
        // Clearing first leaves the seat area holding only the views bound below.
        binding.seatAreaFl.removeAllViews()
        // Fall back to nine empty seats when the room has no seat data
        val list = LantaRenManager.getInstance().seatList?.takeIf { it.isNotEmpty() }
            ?: MutableList(9) { i -> LantaRenSeat(i) }
        // All three callbacks are empty, so taps and long presses on preview seats do nothing.
        discoView?.bindSeatViews(
            binding.seatAreaFl, list,
            object : SeatActionListener {
                override fun onSeatClick(seat: LantaRenSeat, index: Int) {

                }

                override fun onSeatLongClick(seat: LantaRenSeat, index: Int) {

                }

                override fun onSeatAction(actionKey: String, data: Any?) {

                }
            }
        )
    }

    override fun showQuestionResult(result: String?, success: Boolean) {
        if (success) {
            // On success the result is shown, with server_error as the fallback. Otherwise
            // check_net is shown.
            UiUtils.showToast(this, result ?: getString(R.string.server_error))
        } else {
            UiUtils.showToast(this, getString(R.string.check_net))
        }
    }

    override fun showQuestionList(result: Any?) {
        // The result is ignored. A fixed string is shown and the dialog closes.
        UiUtils.showToast(this, getString(R.string.close_success_text))
        dismiss()
    }

    override fun showQuestionError(result: Any?) {
        // Like showQuestionList, this ignores the result, shows a fixed string and dismisses.
        UiUtils.showToast(this, getString(R.string.open_success_text))
        dismiss()
    }

    override fun setQuestionEnabled(result: String?, success: Boolean) {
        if (success) {
            // The toast logic is the same as showQuestionResult, and the dialog stays open.
            UiUtils.showToast(this, result ?: getString(R.string.server_error))
        } else {
            UiUtils.showToast(this, getString(R.string.check_net))
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.open_disco_txt) {
            if (LantaRenManager.getInstance().isDiscosDanceGame) {
                // A close request carries the game record id from GameManager.
                val body = LantaRenDiscoBody(liveRecordId, GameManager.getGameRecordId())
                presenter.postCloseLantaRenDiscoInfo(body)
            } else {
                // Either auction flag blocks opening. The user gets a toast and no request is
                // sent.
                if (LantaRenManager.getInstance().isAuctionOngoing || LantaRenManager.getInstance().isAuctionRoom) {
                    UiUtils.showToast(this, getString(R.string.toast_fail_switch_mode))
                } else {
                    // An open request sends null in place of a game record id.
                    val body = LantaRenDiscoBody(liveRecordId, null)
                    presenter.postLantaRenDiscoInfo(body)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Unlike the program list dialog, the height wraps the content, so the sheet covers only
        // part of the screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object {
        /**
         * Null ids are stored as 0.
         */
        fun show(roomId: Long?, liveRecordId: Long?, fragmentManager: FragmentManager) {
            // Dismiss an already shown instance before showing a new one
            val fragment = FragmentFinder.findFragment(fragmentManager, "mFragmentManager", LantaRenDiscoToggleDialog::class.java)
            (fragment as? LantaRenDiscoToggleDialog)?.dismissAllowingStateLoss()
            val dialog = LantaRenDiscoToggleDialog()
            try {
                val bundle = Bundle()
                bundle.putLong("room_id", roomId ?: 0L)
                bundle.putLong("live_record_id", liveRecordId ?: 0L)
                dialog.arguments = bundle
                // The class name is the tag. Any exception from show is printed and no dialog
                // appears.
                dialog.show(fragmentManager, LantaRenDiscoToggleDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
