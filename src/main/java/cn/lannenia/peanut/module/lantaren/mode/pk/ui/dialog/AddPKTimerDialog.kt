/*
 * Dialog that lets the user choose how much time to add to the running PK and then sends that
 * request. The timer options come from PkTimerManager.timersBean, which is fetched first if it is
 * not already held. The first add-time option starts out selected, and each click moves the
 * selection and updates duration. Confirm posts the chosen duration. On success, the reply's
 * heart-rate data is written into the room's dynamic data, a dynamic-data message and a text tip
 * are sent, and the new PK end time is passed on. The dialog closes on success, on failure and on
 * a failed option fetch.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.ChatRoomDynamicDataAttachment
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.AddTimerSuccessBean
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimersBean
import cn.lannenia.peanut.module.lantaren.mode.pk.event.UpdateLocalPKEndTimeEvent
import cn.lannenia.peanut.module.lantaren.mode.pk.ui.adapter.PKCommOperatorTimerAdapter
import cn.lannenia.peanut.util.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.mvp.model.BaseModel

import app.ui.binding.OpenPkAddTimerDialogBinding
import app.util.ParamMap
import net.gardanex.ApiException
import user.tags.Logger2
import app.net.HttpObserver
import app.net.SignParams
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.pk2.PkRoomRequester
import app.lantaren.pk3.PkTimerManager
import app.dialog.support.NetworkRequestHelper

class AddPKTimerDialog : BaseDialogFragment() {
    /**
     * Fetches the timer option list when PkTimerManager does not hold it yet.
     */
    private val holder = PkRoomRequester()
    private var binding: OpenPkAddTimerDialogBinding? = null
    private var adapter: PKCommOperatorTimerAdapter? = null
    /**
     * Minutes to add, sent as duration_minute; taken from the first option in initView and then
     * from each new click.
     */
    private var duration: Int? = 0
    /**
     * Position of the selected row; starts at 0 to match the first option that initView marks as
     * selected.
     */
    private var selectedIndex = 0
    /**
     * Ignores a click on the row that is already selected. Otherwise it clears the old row, marks
     * the new one and copies its time. Example: with row 0 selected, a click on row 2 deselects
     * row 0, selects row 2, sets duration to row 2's time and sets selectedIndex to 2.
     */
    private fun onTimerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (selectedIndex == position)
            return
        setTimerSelected(selectedIndex, false)
        setTimerSelected(position)
        duration = this.adapter?.data?.get(position)?.time
        selectedIndex = position
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = OpenPkAddTimerDialogBinding.inflate(inflater)
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no options are held yet, they are fetched and the callback stores them and calls
        // initView again to fill the list; if the fetch fails, a server error toast is shown and
        // the dialog closes.
        if (PkTimerManager.timersBean == null) {
            holder.fetchPkTimers(object : HttpObserver<PKTimersBean>() {
                override fun onNext(t: HttpResponse<PKTimersBean>) {
                    super.onNext(t)
                    PkTimerManager.timersBean = t.data
                    initView()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtils.showToast(this@AddPKTimerDialog, ToastUtils.getString(R.string.server_error))
                    dismissAllowingStateLoss()
                }
            })
        }
        // Runs at once even while a fetch is pending; in that case the adapter is set up with no
        // items until the callback refills it.
        initView()
        bindClickListeners()
    }
    private fun initView() {
        // The adapter is created and attached only once, so a second initView call only resets the
        // selection and the data.
        if (adapter == null) {
            adapter = PKCommOperatorTimerAdapter().apply {
                timerType = PKCommOperatorTimerAdapter.ADD_TIME_TYPE
                setOnItemClickListener(this@AddPKTimerDialog::onTimerItemClick)
                binding?.timerList?.let {
                    it.adapter = this
                    it.addItemDecoration(
                        ToastUtils.createItemDecoration(
                            it.context, 10, false,
                        ),
                    )
                }
            }
        }
        // Marks only the first option as selected; for example, add times [5, 10] make duration 5.
        PkTimerManager.timersBean?.pk_add_times?.forEachIndexed(action = { index, pkTimerBean ->
            pkTimerBean.select = index == 0
        })
        if (!PkTimerManager.timersBean?.pk_add_times.isNullOrEmpty()) {
            duration = PkTimerManager.timersBean?.pk_add_times?.get(0)?.time
        }
        adapter?.setNewData(PkTimerManager.timersBean?.pk_add_times)
    }
    private fun bindClickListeners() {
        binding?.addCancel?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.addConfirm?.setOnClickListener { requestAddTimer() }
    }
    fun requestAddTimer() {
        val params = ParamMap().apply {
            add("duration_minute", duration)
            add("live_record_id", LantaRenManager.getInstance().sessionDuration)
            LantaRenManager.getInstance().applyLantaRenId(this, "voice_room_id")
        }
        // Posts the signed JSON parameters to the overtime endpoint; both the success path and the
        // error path end by closing the dialog.
        BaseModel.subscribe(
            this@AddPKTimerDialog,
            NetworkRequestHelper.requestWithClass(
                AddTimerSuccessBean::class.java,
                HttpClient.getInstance(),
                "api/auth/rooms/pk/overtime",
                params.jsonObject.toString(),
                SignParams.ParamsBuilder().build(context),
            ) as io.reactivex.Observable<AddTimerSuccessBean>,
            object : NetErrorSubscriber<AddTimerSuccessBean>() {
                override fun onNext(bean: AddTimerSuccessBean) {
                    applyAddTimerResult(bean)
                    // The tip reads duration, so it shows the minutes that were just sent.
                    sendAddTimerTip()
                    dismissAllowingStateLoss()
                }
                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    ToastUtils.showToast(this@AddPKTimerDialog, exception?.message)
                    dismissAllowingStateLoss()
                }
            },
        )
    }
    /**
     * Writes the reply's heart_rate and group_heart_rates into the room's dynamic data; a null
     * reply sets both to null. It then sends a DYNAMIC_PK_ADD_TIME message with isLocal false and
     * passes the new end time, or 0 when it is missing, in an UpdateLocalPKEndTimeEvent.
     */
    fun applyAddTimerResult(data: AddTimerSuccessBean?) {
        with(LantaRenManager.getInstance()) {
            val chatRoomDynamicDataAttachment = ChatRoomDynamicDataAttachment(combineInfo?.voice_room_dynamic_data)
            combineInfo?.voice_room_dynamic_data?.apply {
                heart_rate = data?.heart_rate
                group_heart_rates = data?.group_heart_rates
            }
            sendChatRoomMessage(chatRoomDynamicDataAttachment, isLocal = false, msgType = "DYNAMIC_PK_ADD_TIME")
            Logger2.log(UpdateLocalPKEndTimeEvent(data?.group_heart_rates?.pk_end_time ?: 0L))
        }
    }
    fun sendAddTimerTip() {
        LantaRenManager.getInstance().sendChatRoomMessage(
            ChatRoomMultiTipAttachment(getString(R.string.att_hint_add_pk_timer, duration), null),
            msgType = "COMMON_TEXT_PK_ADD_TIME",
        )
    }
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Width is 75% of the screen width; for example, 1080 px gives 810.
        attributes.width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    /**
     * Sets the row's select flag, which defaults to true, and notifies the adapter with the
     * "timer_select" payload so that only the selection state is redrawn. The index must be within
     * the adapter's data.
     */
    private fun setTimerSelected(index: Int, status: Boolean? = true) {
        adapter?.let {
            it.data[index]?.select = status
            it.notifyItemChanged(index, "timer_select")
        }
    }
}
