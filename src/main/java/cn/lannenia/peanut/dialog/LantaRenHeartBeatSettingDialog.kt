/*
 * Shows a bottom sheet that lists the seats holding a user in a five-column grid, where the user
 * can toggle seats. From there it sends either a request to clear the picked seats' heart-beat
 * values or a request to turn heart-beat mode off. Both requests use the live record id read from
 * the LantaRenCombineInfo given to show(), and each success dismisses the dialog.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.observer.NetErrorSubscriber
import app.ui.binding.DialogLantaRenHeartBeatBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.diygift.adapter.DiyGiftSeatAdapter
import cn.lannenia.peanut.util.UiUtils

/**
 * 心动模式的管理：点选麦位清零它们的心动值，或关掉心动模式
 */
class LantaRenHeartBeatSettingDialog : BaseDialogFragment() {

    private lateinit var binding: DialogLantaRenHeartBeatBinding

    private val seatAdapter by lazy {
        // Built once, on first use, from the manager's seat list. onEach clears isSelect on those
        // same seat objects, so the dialog starts with nothing picked and later picks stay on them
        // after the dialog closes. A null seat list hands the adapter null.
        DiyGiftSeatAdapter(LantaRenManager.getInstance().seatList?.filter { it.user != null }?.onEach { it.isSelect = false }, true)
    }

    private val liveRecordId: Long
        get() = arguments?.getParcelable<LantaRenCombineInfo>(ARG_COMBINE_INFO)?.live_record?.live_record_id ?: 0L

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLantaRenHeartBeatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = GridLayoutManager(context, 5)
        binding.list.adapter = seatAdapter
        seatAdapter.setOnItemClickListener { _, _, position ->
            seatAdapter.getItem(position)?.let { it.isSelect = !it.isSelect }
            seatAdapter.notifyItemChanged(position)
        }
        binding.clearTv.setOnClickListener { clearSelectedSeats() }
        binding.closeTv.setOnClickListener { closeHeartRate() }
    }

    /** 清零点选的麦位的心动值 */
    private fun clearSelectedSeats() {
        // Sends the seats' index values, not adapter positions; for example, picking the seats
        // with index 2 and 5 sends [2, 5].
        val seats = seatAdapter.data.filter { it.isSelect }.map { it.index }
        if (seats.isEmpty()) return
        LantaRenModel(activity).reportHeartRate(liveRecordId, seats, object : NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>() {
            override fun onNext(bean: LantaRenUserEnterOrLeaveBean?) {
                UiUtils.toastRes(this@LantaRenHeartBeatSettingDialog, R.string.toast_operator_success)
                // Allows the dismiss even after the activity has saved its state, which would make
                // a plain dismiss throw.
                dismissAllowingStateLoss()
            }
        })
    }

    /** 关掉心动模式 */
    private fun closeHeartRate() {
        LantaRenModel(activity).toggleHeartRate(liveRecordId, false, object : NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>() {
            override fun onNext(bean: LantaRenUserEnterOrLeaveBean?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        private const val ARG_COMBINE_INFO = "bundle_voice_room_combine_info"

        fun show(info: LantaRenCombineInfo?, manager: FragmentManager) {
            // The info is kept in the arguments Bundle, so it survives recreation; a null info
            // makes liveRecordId 0.
            LantaRenHeartBeatSettingDialog().apply { arguments = bundleOf(ARG_COMBINE_INFO to info) }
                .show(manager, LantaRenHeartBeatSettingDialog::class.java.name)
        }
    }
}
