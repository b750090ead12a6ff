/*
 * Lets the user choose whether blind box and lottery screen messages are shielded in the current
 * room, with both checkboxes starting from the flags held by LantaRenManager. Confirming sends the
 * choice to the server as 1/0 flags, along with the room's session duration and id. Only after a
 * successful reply are the manager's flags updated and the setting broadcast; then the dialog
 * closes. On failure the error message is toasted and the dialog stays open with local state
 * unchanged.
 */
package cn.lannenia.peanut.dialog.room

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.ToastUtils
import app.ui.binding.LantaRenMessageShieldBinding
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber

class LantaRenShieldMsgDialog : BaseDialogFragment() {

    /**
     * Inflated on first access from onCreateView and reused for this dialog instance.
     */
    private val binding by lazy { LantaRenMessageShieldBinding.inflate(layoutInflater) }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        binding.run {
            screenBlindBoxBtn.isChecked = LantaRenManager.getInstance().isScreenBlindBox
            screenLotteryBtn.isChecked = LantaRenManager.getInstance().isScreenLottery
        }
    }

    private fun initListener() {
        binding.confirmBtn.setOnClickListener { submitSettings() }
    }

    fun submitSettings() {
        val roomManager = LantaRenManager.getInstance()
        val sessionDuration = roomManager.sessionDuration
        val lantaRenId = roomManager.lantaRenId
        // Flags are read from the checkboxes at submit time, e.g. a checked lottery box gives
        // screenLottery = 1.
        val screenBlindBox = binding.screenBlindBoxBtn.toFlag()
        val screenLottery = binding.screenLotteryBtn.toFlag()
        val info = VRInfoUpdate(
            sessionDuration,
            lantaRenId,
            screen_blind_box = screenBlindBox,
            screen_lottery = screenLottery
        )
        LantaRenModel(context).updateRoomV2(info, object : NetErrorSubscriber<VRBaseInfo>() {
            override fun onError(apiException: ApiException?) {
                ToastUtils.showToast(this@LantaRenShieldMsgDialog, apiException?.message)
            }

            override fun onNext(vrBaseInfo: VRBaseInfo) {
                roomManager.apply {
                    // The manager's booleans are derived from the same flags that were sent, so
                    // they match what the server accepted.
                    isScreenLottery = screenLottery == 1
                    isScreenBlindBox = screenBlindBox == 1
                    sendScreenMessageSetting(screenLottery, screenBlindBox)
                }
                ToastUtils.showToast(this@LantaRenShieldMsgDialog, ToastUtils.getResString(R.string.toast_operator_success))
                dismiss()
            }
        })
    }

    fun CheckBox.toFlag() = if (isChecked) 1 else 0
}
