/*
 * Shows a centered dialog that the user cannot cancel, at the point where a live room has ended,
 * and offers up to four other rooms to move to. onActivityCreated wires the close button first and
 * then requests the room flow. The flow callback either fills the RecyclerView through
 * showRoomList or switches to the empty view. Tapping a room dismisses the dialog and posts a
 * NewRoom event on the default EventBus. Closing instead dismisses the dialog and asks
 * LantaRenManager to enter the room with both the back-room and live-end flags set.
 */
package cn.lannenia.peanut.module.lantaren.end

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.LantaRenFlowBean
import cn.lannenia.peanut.bean.LantaRenListBean
import app.ui.binding.DialogLiveEndBinding
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenListAdapter
import cn.lannenia.peanut.util.createItemDecoration
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber

class LiveEndDialog : BaseDialogFragment() {

    /**
     * The binding is inflated from the fragment's own layoutInflater on first access, and
     * onCreateView hands back its root as the dialog content.
     */
    private val mViewBinding by autoClearFrom { DialogLiveEndBinding.inflate(layoutInflater) }

    /**
     * No layout resource id is given here; onCreateView supplies the view.
     */
    override fun getLayout() = 0

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set, back presses and taps outside the dialog do not dismiss it, so the close
        // button or picking a room are the ways out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClickListeners()
        // The listeners are attached before the request starts, so the close button works even if
        // the request never returns.
        loadFlowList()
    }

    /**
     * Load recommended flow rooms from the API and populate the "Other Live" list.
     */
    private fun loadFlowList() {
        // All the request arguments are fixed values here; the callback is the only place the
        // result is handled.
        LantaRenModel(requireContext()).fetchRoomFlow(1, 0, "ALL",
            object : NetErrorSubscriber<LantaRenFlowBean>() {
                override fun onNext(bean: LantaRenFlowBean?) {
                    bean ?: return
                    // The list is capped at four entries: a flow of 7 rooms becomes subList(0, 4),
                    // which is the first 4, while a flow of 3 is used as is.
                    val list = if ((bean.flow?.size ?: 0) > 4) {
                        bean.flow?.subList(0, 4)
                    } else {
                        bean.flow
                    }
                    // A null or empty flow hides the tips text and shows the empty view instead.
                    if (!list.isNullOrEmpty()) {
                        showRoomList(list)
                    } else {
                        mViewBinding.liveEndTipsTxt.visibility = View.GONE
                        mViewBinding.liveEndEmptyView.visibility = View.VISIBLE
                    }
                }

                // Errors are only passed to the base subscriber, so neither the list nor the empty
                // view is switched on.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                }
            }
        )
    }

    /**
     * Display the room flow list in the RecyclerView.
     */
    private fun showRoomList(list: List<LantaRenListBean>) {
        val adapter = LantaRenListAdapter(list, 0)
        // The room is read back from the adapter at the clicked position. If it has no
        // voice_room_id the click does nothing and the dialog stays open.
        adapter.setOnItemChildClickListener { quickAdapter, _, position ->
            val room = quickAdapter.data[position] as? LantaRenListBean
            val switchSource = room?.switchSource
            val roomId = (quickAdapter.data[position] as? LantaRenListBean)?.voice_room_id
            if (roomId != null) {
                // The dialog is dismissed before the NewRoom event is posted, and the event
                // carries the switch source under "switch_source", which may be null.
                dismiss()
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    NewRoom(roomId, bundleOf("switch_source" to switchSource))
                )
            }
        }
        mViewBinding.apply {
            otherLiveRv.adapter = adapter
            // A new decoration with 10 spacing is added on every call, and loadFlowList calls this
            // once per load.
            otherLiveRv.addItemDecoration(createItemDecoration(requireContext(), 10))
            liveEndTipsTxt.visibility = View.VISIBLE
            liveEndEmptyView.visibility = View.GONE
        }
    }

    /**
     * Close button dismisses the dialog and notifies the voice room manager.
     */
    private fun initClickListeners() {
        mViewBinding.closeIv.setOnClickListener {
            dismiss()
            LantaRenManager.instance.enterRoom(isBackRoom = true, isLiveEnd = true)
        }
    }
}
