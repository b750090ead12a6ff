/*
 * Shows a centred, non-cancelable dialog through which the local room surrenders a PK. When a
 * match exists, it requests the surrender configuration on open and shows the count from the
 * SurrenderBean that onPkStateReset receives. Confirm disables itself and calls surrender;
 * onPkStateChanged re-enables it. On success it sends a ChatRoomPKMatchSurrenderAttachment built
 * from the local room id and name, then closes. A local broadcast "INTENT_FILTER_MANAGER_REMOVE"
 * also closes it; the receiver is registered in onCreate and unregistered in onDestroy.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.binding.LantaRenDialogSurrenderBinding
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchSurrenderAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pk.SurrenderBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import pk.PkStateView
import presenter2.SurrenderPresenter

class SurrenderDialog : MVPBaseDialogFragment<SurrenderPresenter, PkStateView>(), PkStateView {
    private lateinit var mBinding: LantaRenDialogSurrenderBinding

    override fun getPresenterClass() = SurrenderPresenter::class.java

    override fun getViewClass() = PkStateView::class.java

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)

        attributes.gravity = Gravity.CENTER
    }

    /**
     * Lets other code close this dialog without holding a reference to it; other actions are
     * ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                "INTENT_FILTER_MANAGER_REMOVE" -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false

        val filter = IntentFilter()
        filter.addAction("INTENT_FILTER_MANAGER_REMOVE")

        val manager = LocalBroadcastManager.getInstance(requireContext())
        // Registered in onCreate rather than with the view, so it stays active across view
        // recreation until onDestroy undoes it.
        manager.registerReceiver(receiver, filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LantaRenDialogSurrenderBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()

        val manager = LocalBroadcastManager.getInstance(requireContext())
        // Pairs with the registration in onCreate; skipping it would leave the receiver, and
        // through it this fragment, held by LocalBroadcastManager.
        manager.unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.closeIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val manager = LantaRenManager.getInstance()
        val bean = manager.combineInfo?.matching_info
        if (bean != null) {
            // Fetches the surrender count only while matched; the reply is handled in
            // onPkStateReset.
            presenter.surrenderConfig(manager.lantaRenId)

            mBinding?.confirmText?.let {
                // Disabling prevents double submission; onPkStateChanged re-enables it.
                it.setOnClickListener { view ->
                    view.isEnabled = false

                    // A null match id is sent as 0.
                    presenter.surrender(manager.lantaRenId, bean.id ?: 0)
                }
            }
        } else {
            // With no match, confirm only closes the dialog.
            mBinding?.confirmText?.let {
                it.setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onPkStateReset(result: Result<Any>) {
        // A failed result gives null, so countText keeps its layout visibility and text.
        val bean = result.getOrNull() as SurrenderBean?

        if (bean != null) {
            // Fills the string resource with bean.times, e.g. times = 2 puts 2 into
            // surrender_count_holder.
            mBinding?.countText?.text = getString(R.string.surrender_count_holder, bean.times)
            mBinding?.countText?.visibility = View.VISIBLE
        }
    }

    override fun onPkStateChanged(result: Result<Any>) {
        mBinding?.confirmText?.isEnabled = true
        if (result.isSuccess) {
            val manager = LantaRenManager.getInstance()

            val info = manager.combineInfo
            // The surrender is announced only if the match still exists; the dialog closes on any
            // success.
            if (info?.matching_info != null) {
                val attachment =
                    ChatRoomPKMatchSurrenderAttachment(
                        manager.lantaRenId,
                        info.voice_room?.room_name
                    )
                manager.sendMatchingMessage(attachment, true)
            }

            dismissAllowingStateLoss()
        } else {
            // On failure the dialog stays open so the user can retry.
            ToastUtils.showToast(result.exceptionOrNull())
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val instance = SurrenderDialog()
            // Uses the regular show(), with the class name as tag, unlike the other dialogs'
            // commitAllowingStateLoss.
            instance.show(fragmentManager, SurrenderDialog::class.java.name)
        }
    }
}
