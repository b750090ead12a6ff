/*
 * A bottom-anchored dialog that pages through room operator records in one of two modes, kick or
 * close, switched by two text tabs. After the view is created it styles the tabs, wires their
 * clicks and calls onRefresh. The list base class then calls loadData, which asks the presenter
 * for the current mode and page. Results come back through the RoomOperatorView callbacks:
 * showOperatorRecords passes them to onDataSuccess, and onOperatorUpdate reports a failure. The
 * mode lives in both this dialog and the adapter, and switchOperationType keeps the two in step.
 */
package cn.lannenia.peanut.module.lantaren.module.operator

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.module.operator.adapter.RoomBrareVexAdapter
import cn.lannenia.peanut.module.lantaren.module.operator.bean.RoomBrareVexBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment

import app.user2.EmptyView2
import dradenix.RoomDradeNix
import app.lantaren.operator.RoomOperatorView
import app.ui.binding.OperatorRoomRecordDialogBinding

class RoomBrareVexDialog :
    MVPBaseListDialogFragment<RoomDradeNix, RoomOperatorView, RoomBrareVexBean, DefaultViewHolder>(),
    RoomOperatorView {

    /**
     * Inflated on first access. onCreateView returns its root, so every later binding access uses
     * those same views.
     */
    val binding: OperatorRoomRecordDialogBinding by lazy {
        OperatorRoomRecordDialogBinding.inflate(layoutInflater)
    }

    /**
     * Sent with every request and copied into the adapter. It must hold one of the two companion
     * constants.
     */
    private var operationType = TYPE_KICK

    private fun initView() {
        // The kick tab starts selected and the close tab is dimmed to 40%, matching the KICK
        // default of operationType.
        binding.kickTxt.isSelected = true
        binding.closeRoomTxt.alpha = .4f
    }

    private fun bindClickListeners() {
        binding.kickTxt.setOnClickListener { switchOperationType() }
        binding.closeRoomTxt.setOnClickListener { switchOperationType(false) }
    }

    /**
     * Tapping the tab that is already active only refreshes. Otherwise the adapter gets the new
     * type before startLoadData, so incoming rows are rendered with the wording of the new mode.
     * For example, tapping close while in kick mode sets CLOSE, selects closeRoomTxt at full
     * alpha, dims kickTxt to 0.4 and reloads.
     */
    fun switchOperationType(isKick: Boolean = true) {
        val newType = if (isKick) TYPE_KICK else TYPE_CLOSE
        if (TextUtils.equals(operationType, newType)) {
            onRefresh()
            return
        }
        operationType = newType
        (mAdapter as? RoomBrareVexAdapter)?.setOperationType(newType)
        binding.kickTxt.isSelected = isKick
        binding.kickTxt.alpha = if (binding.kickTxt.isSelected) 1.0f else 0.4f
        binding.closeRoomTxt.isSelected = !isKick
        binding.closeRoomTxt.alpha = if (binding.closeRoomTxt.isSelected) 1.0f else 0.4f
        startLoadData()
    }

    /**
     * The second argument is true for every page except page 1. Null data gives null != 1, so it
     * is true, with null content and has_next falling back to false.
     */
    override fun showOperatorRecords(data: BasePageBean<RoomBrareVexBean>?) {
        onDataSuccess(
            data?.content,
            data?.page_index != 1,
            data?.has_next ?: false
        )
    }

    /**
     * Any call is reported to the list base class as a failed load.
     */
    override fun onOperatorUpdate(flag: String?, msg: String?) {
        onDataFail()
    }

    /**
     * Starts empty, and its own type defaults to KICK, which matches this dialog's starting mode.
     */
    override fun getAdapter(): BaseQuickAdapter<RoomBrareVexBean, DefaultViewHolder> {
        return RoomBrareVexAdapter(ArrayList<RoomBrareVexBean>())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(mContext, UiUtils.getString(R.string.hint_operator_record_null))
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(requireContext(), 15, true)
    }

    override fun getPresenterClass(): Class<RoomDradeNix> {
        return RoomDradeNix::class.java
    }

    override fun getViewClass(): Class<RoomOperatorView> {
        return RoomOperatorView::class.java
    }

    /**
     * Only the current mode and page reach the presenter, so operationType must be updated before
     * any reload that should use the new mode.
     */
    override fun loadData(isFirst: Boolean, page: Int, isLoadMore: Boolean) {
        mPresenter.getRoomBrareVex(operationType, page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Styling and listeners are set up before onRefresh triggers the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        onRefresh()
    }

    /**
     * Integer arithmetic truncates the height, so a 2401 px tall screen gives 7203 / 4 = 1800 px.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        val screenHeight = resources.displayMetrics.heightPixels
        attributes.height = screenHeight * 3 / 4
    }

    /**
     * These strings are also handed to the adapter, so they must equal its RECORD_ values.
     */
    companion object {
        private const val TYPE_KICK = "KICK"
        private const val TYPE_CLOSE = "CLOSE"
    }
}
