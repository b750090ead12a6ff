/*
 * Shows a bottom dialog with a paged list of records for one room and group, whose ids arrive
 * through the fragment arguments set in show(). When the view is created it reports an analytics
 * view event, wires the back button and then starts loading. loadData forwards each page request
 * to the presenter, and the presenter answers through onRecordsLoaded, which passes the page to
 * the base list as either success or failure. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import analytics2.AnalyticsReporter
import app.ui.binding.OwnerWelviLioRecordBinding
import app.lansavio.WelviLioRecordPresenter
import app.util.JsonParams
import cn.lannenia.peanut.view.EmptyView
import app.user2.EmptyView2

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.welvilio.WelviLioRecordInfo
import cn.lannenia.peanut.module.lantaren.welvilio.adapter.OwnerWelviLioRecordAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment

import roomview.WelviLioRecordView

class OwnerWelviLioRecordDialog :
    MVPBaseListDialogFragment<WelviLioRecordPresenter, WelviLioRecordView, WelviLioRecordInfo, BaseViewHolder>(),
    WelviLioRecordView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code running after the view is
     * destroyed sees null and must check for it.
     */
    private var binding: OwnerWelviLioRecordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OwnerWelviLioRecordBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that initView and any later caller return early instead of
        // touching destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analytics report is sent before the list is set up, and loading starts last, after
        // the back button is wired.
        sendRecordRequest()
        initView()
        startLoadData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 72% of the screen height, truncated; for example, a 2000-pixel-tall
        // display gives a 1440-pixel dialog, full width and anchored to the bottom.
        attributes.height = (resources.displayMetrics.heightPixels * 0.72f).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    private fun initView() {
        // Returns without wiring the button if the view has already been destroyed.
        val binding = this.binding ?: return
        binding.backIcon.setOnClickListener(
            DebouncedClickListener { dismissAllowingStateLoss() }
        )
    }

    fun sendRecordRequest() {
        // A missing arguments bundle or key yields 0, so the report is skipped unless show()
        // supplied a positive group id.
        val welviLioId = this.arguments?.getLong(ARG_FANS_GROUP_ID) ?: 0L
        if (welviLioId <= 0) {
            return
        }

        val json = JsonParams()
        json.put("fans_group_id", welviLioId)
        // The extra payload is the JSON text holding only the group id, sent with the companion's
        // event and page constants.
        AnalyticsReporter.reportViewWithExtra(
            this.requireContext(),
            EVENT_RECORD,
            PAGE_RECORD,
            json.json.toString()
        )
    }

    override fun loadData(refresh: Boolean, page: Int, extra: Boolean) {
        val roomId = this.arguments?.getLong(ARG_VOICE_ROOM_ID) ?: 0L
        val groupId = this.arguments?.getLong(ARG_FANS_GROUP_ID) ?: 0L
        // Both ids must be positive; if either is missing or zero the dialog closes itself instead
        // of requesting a page.
        if (roomId <= 0L || groupId <= 0L) {
            this.dismissAllowingStateLoss()
            return
        }
        // The presenter replies later through onRecordsLoaded, echoing the refresh flag so the
        // base list knows whether to replace or append.
        this.mPresenter.getWelviLioRecords(roomId, groupId, page, refresh)
    }

    override fun onRecordsLoaded(refresh: Boolean, result: Result<BasePageBean<WelviLioRecordInfo>>) {
        // Null content is treated as an empty page, and has_next tells the base list whether more
        // pages may be requested.
        result.onSuccess {
            onDataSuccess(
                (it.content ?: emptyList()).toList(),
                refresh, it.has_next
            )
        }
        // On failure the base list is told the load failed, and the exception's message is shown
        // as a toast.
        result.onFailure {
            onDataFail()
            UiUtils.showToast(this, it.message)
        }
    }

    override fun getPresenterClass(): Class<WelviLioRecordPresenter> =
        WelviLioRecordPresenter::class.java

    override fun getViewClass(): Class<WelviLioRecordView> = WelviLioRecordView::class.java

    override fun getAdapter(): BaseQuickAdapter<WelviLioRecordInfo, BaseViewHolder> =
        OwnerWelviLioRecordAdapter()

    override fun getEmptyView(): EmptyView2 = EmptyViewFactory.create(
        this.mContext,
        this.getString(R.string.txt_data_null)
    )

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        UiUtils.createItemDecoration(
            this.requireContext(),
            12
        )

    companion object {
        const val TAG = "OwnerWelviLioRecordDialog"
        private const val ARG_VOICE_ROOM_ID = "arg_voice_room_id"
        private const val ARG_FANS_GROUP_ID = "arg_fans_group_id"
        private const val PAGE_RECORD = 25
        private const val EVENT_RECORD = -50005

        fun show(
            fragmentManager: FragmentManager,
            lantaRenId: Long,
            welviLioId: Long,
        ) {
            // Any instance already registered under TAG is dismissed first, so the new dialog
            // replaces it rather than stacking on top.
            val dialog = fragmentManager.findFragmentByTag(TAG) as? OwnerWelviLioRecordDialog
            dialog?.dismissAllowingStateLoss()
            val dialog2 = OwnerWelviLioRecordDialog()
            // The ids travel in the arguments bundle, which is where sendRecordRequest and
            // loadData read them back.
            dialog2.arguments = Bundle().apply {
                this.putLong(ARG_VOICE_ROOM_ID, lantaRenId)
                this.putLong(ARG_FANS_GROUP_ID, welviLioId)
            }
            dialog2.show(fragmentManager, TAG)
        }
    }
}
