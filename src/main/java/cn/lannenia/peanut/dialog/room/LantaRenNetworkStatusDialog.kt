/*
 * Offers a bottom-anchored dialog with a switch that turns the realtime network status display on
 * or off. The switch starts from the value stored in KeyValueManager. Each toggle writes the new
 * value back and logs a NetworkStatusChangedEvent. show() dismisses any instance already
 * registered under TAG before it shows a new one.
 */
package cn.lannenia.peanut.dialog.room

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.NetworkStatusBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import models.NetworkStatusChangedEvent
import app.chat.safe.KeyValueManager
import user.tags.Logger2

class LantaRenNetworkStatusDialog: BaseDialogFragment() {

    companion object {
        const val TAG = "LantaRenNetworkStatusDialog"
        fun show(fragmentManager: FragmentManager){
            // Dismiss an instance that is already showing before adding a new one
            (fragmentManager.findFragmentByTag(TAG) as? LantaRenNetworkStatusDialog)?.dismissAllowingStateLoss()
            LantaRenNetworkStatusDialog().show(fragmentManager, TAG)
        }
    }

    /**
     * Lazy and owned by the dialog object, so every call to onCreateView returns the same root
     * view.
     */
    private val binding by lazy { NetworkStatusBinding.inflate(layoutInflater) }

    /**
     * Full width, wrapped height and pinned to the bottom of the window. getStyle supplies the
     * animation style that goes with it.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.run {
            // The stored value is applied before the listener is attached, so restoring it neither
            // writes the setting back nor logs an event.
            stShowRealtimeNetwork.isChecked = KeyValueManager.isShowRealtimeNetworkStatus()
            stShowRealtimeNetwork.setOnCheckedChangeListener { _, isChecked ->
                KeyValueManager.setShowRealtimeNetworkStatus(isChecked)
                Logger2.impl.log(NetworkStatusChangedEvent(0))
            }
        }
    }
}
