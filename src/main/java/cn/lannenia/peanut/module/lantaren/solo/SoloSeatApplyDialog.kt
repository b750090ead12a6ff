/*
 * Bottom dialog that lists the room's connected and waiting seat users; the presenter reports each
 * result back as a Result. Loading runs from loadData through the presenter to onOverviewLoaded
 * and then renderOverview. renderOverview updates the waiting count, the count shared in
 * LantaRenManager and the activity badge. It then fills the list with connected users followed by
 * waiting users and redraws the viewer's own row. A non-host viewer who is absent from a loaded
 * overview is applied automatically, and a successful apply broadcasts the new count. Hosts
 * instead connect or hang up users by tapping row actions.
 */
package cn.lannenia.peanut.module.lantaren.solo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.solo.SoloApplyView
import app.solo.SoloPresenter
import app.ui.binding.SoloSeatApplyDialogBinding
import emptyview.EmptyView
import app.util.ParamMap
import analytics2.AnalyticsReporter
import cn.lannenia.im.custom.command.LantaRenApplySeatAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.solo.ApplyCount
import cn.lannenia.peanut.bean.room.solo.SoloOverview
import cn.lannenia.peanut.bean.room.solo.SoloUser
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment

class SoloSeatApplyDialog : MVPBaseListDialogFragment<SoloPresenter, SoloApplyView, SoloUser, BaseViewHolder>(),
    SoloApplyView {
    companion object Launcher {
        const val TAG = "SoloSeatApplyDialog"

        fun show(
            context: Context,
            fragmentManager: FragmentManager,
            location: Int
        ) {
            // Reports the click with the location as a JSON extra before showing the dialog, under
            // the same string as TAG.
            val paramMap = ParamMap()
            paramMap.put("location", location)
            val extra = paramMap.json.toString()
            AnalyticsReporter.reportClickWithExtra(context, -6201, 25, extra)
            SoloSeatApplyDialog().show(fragmentManager, "SoloSeatApplyDialog")
        }
    }

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var mBinding: SoloSeatApplyDialogBinding

    override fun getAdapter(): BaseQuickAdapter<SoloUser, BaseViewHolder> =
        SoloSeatApplyAdapter(LantaRenManager.getInstance().isAnchorRoom)

    override fun getEmptyView(): EmptyView {
        return EmptyViewFactory(
            requireContext(),
            getString(R.string.solo_seat_apply_empty),
            R.drawable.default_img_no_people
        )
    }

    override fun getPresenterClass(): Class<SoloPresenter> {
        return SoloPresenter::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getViewClass(): Class<SoloApplyView> {
        return SoloApplyView::class.java
    }

    override fun loadData(refresh: Boolean, page: Int, flag: Boolean) {
        // Both branches issue the same request.
        if (page == 1) {
            mPresenter.getSoloOverView(page, refresh, LantaRenManager.getInstance().roomId)
        } else {
            mPresenter.getSoloOverView(page, refresh, LantaRenManager.getInstance().roomId)
        }
    }

    /**
     * On failure, shows a toast and keeps the dialog open. On success, stores the count (a missing
     * count becomes 0) and updates the badge, but only inside LantaRenActivity. It then dismisses,
     * and it also dismisses when t is null.
     */
    override fun onApplyCountUpdated(result: Result<Pair<*, *>>, t: ApplyCount?) {
        if (result.isFailure) {
            ToastUtils.showErrorToast(result.exceptionOrNull())
            return
        }
        if (t != null) {
            val count = t.count ?: 0
            val activity = requireActivity()
            if (activity is LantaRenActivity) {
                LantaRenManager.getInstance().applySeatCount = count
                activity.showApplySeatCount(count)
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onApplyRequested(result: Result<SoloOverview>) {
        if (result.isFailure) {
            ToastUtils.showErrorToast(result.exceptionOrNull())
            return
        }
        val overview = result.getOrThrow()
        // isApplyAvailable is false here, so this re-render can never trigger another automatic
        // apply.
        renderOverview(overview, false, false)
        // Runs after renderOverview, so it overrides whatever renderSelfStatus put on the button
        // and turns it into a reapply action.
        mBinding.applyButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.solo_seat_reapply)
            setBackgroundResource(R.drawable.shape_gradient_button_r16)
            setOnClickListener { applySeat() }
        }
        // Broadcasts the new count with isLocal false; a missing count is sent as 0.
        LantaRenManager.getInstance()
            .sendAttachment(LantaRenApplySeatAttachment(overview.count ?: 0), isLocal = false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SoloSeatApplyDialogBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only host rooms act on taps; viewer taps are ignored. Connected users get "DOWN" plus a
        // click report, and any other status gets "APPLY".
        if (LantaRenManager.getInstance().isAnchorRoom) {
            val item = adapter.getItem(position) as SoloUser
            if (item.status == "CONNECT") {
                // 下麦
                mPresenter.ownerOperate("DOWN", item, LantaRenManager.getInstance().roomId)
                AnalyticsReporter.reportClickWithId(context, -6203L, 25)
            } else {
                // 连麦
                mPresenter.ownerOperate("APPLY", item, LantaRenManager.getInstance().roomId)
            }
        }
    }

    /**
     * On failure the error is toasted and the self row and apply button are left as they were.
     */
    override fun onOperateDone(result: Result<SoloOverview?>) {
        if (result.isFailure) {
            ToastUtils.showErrorToast(result.exceptionOrNull())
            return
        }
        // A successful null result does nothing: no render, no broadcast and no toast.
        result.getOrNull()?.let {
            renderOverview(it, false, false)
            LantaRenManager.getInstance()
                .sendAttachment(LantaRenApplySeatAttachment(it.count ?: 0), isLocal = false)
            ToastUtils.showToast(this, R.string.solo_seat_apply_tip)
        }
    }

    override fun onOverviewLoaded(result: Result<Pair<Boolean, SoloOverview>?>) {
        if (result.isFailure) {
            // Failures go to the list base's onDataFail, and a successful null result is ignored.
            // Passing true lets renderOverview auto-apply for a viewer who is not listed.
            onDataFail()
            return
        }
        val pairInfo = result.getOrNull() ?: return
        val isRefresh = pairInfo.first
        val overview = pairInfo.second
        renderOverview(overview, isRefresh, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
        // Placeholder count of 0, shown until renderOverview writes the real count.
        mBinding.waitingCountText.text =
            getString(R.string.solo_seat_waitting_count_holder, 0)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so it replaces any height the base class sets. For example, a 2000 px
        // screen gives 920 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.46).toInt()
    }

    private fun applySeat() {
        mPresenter.userApply(LantaRenManager.getInstance().roomId)
    }

    private fun cancelApply() {
        mPresenter.userApplyCancel(LantaRenManager.getInstance().roomId)
    }

    private fun renderOverview(overview: SoloOverview, isRefresh: Boolean, isApplyAvailable: Boolean) {
        val applyCount = overview.count ?: 0
        mBinding.waitingCountText.text =
            getString(R.string.solo_seat_waitting_count_holder, applyCount)
        val activity = requireActivity()
        if (activity is LantaRenActivity) {
            // The shared count is stored only when the host activity is LantaRenActivity. A
            // missing count is stored as 0.
            LantaRenManager.getInstance().applySeatCount = applyCount
            activity.showApplySeatCount(applyCount)
        }
        val sourceList = mutableListOf<SoloUser>()
        val hasNext = overview.has_next
        // Connected users come before waiting users, and null lists are skipped, so two null lists
        // give an empty list.
        overview.connect_users?.let { sourceList.addAll(it) }
        overview.wait_users?.let { sourceList.addAll(it) }
        onDataSuccess(sourceList, isRefresh, hasNext)
        renderSelfStatus(overview.self)
        // 主播房间
        val isAnchorRoom = LantaRenManager.getInstance().isAnchorRoom
        // 观众不在列表中时，主动申请上麦
        if (overview.self == null && !isAnchorRoom && isApplyAvailable) {
            mPresenter.userApply(LantaRenManager.getInstance().roomId)
        }
    }

    private fun renderSelfStatus(self: SoloUser?) {
        // A pending self row gets a revert button that cancels the application; a connected self
        // row hides the button and removes its listener.
        if (self != null) {
            mBinding.selfStatusLayout.visibility = View.VISIBLE
            mBinding.applyButton.apply {
                if (self.status != "CONNECT") {
                    visibility = View.VISIBLE
                    text = getString(R.string.solo_seat_apply_revert)
                    setBackgroundResource(R.drawable.shape_white_20_r15)
                    setOnClickListener { cancelApply() }
                } else {
                    visibility = View.GONE
                    text = ""
                    setBackgroundResource(R.drawable.shape_white_20_r15)
                    setOnClickListener(null)
                }
            }
            // Wraps the included layout in a holder so the adapter's binders draw the self row
            // exactly like a list row. It always uses applicant styling, even for hosts.
            val viewHolder = BaseViewHolder(mBinding.selfApplyBinding.itemLayout)
            SoloSeatApplyAdapter.bindSeatInfo(requireContext(), viewHolder, self)
            SoloSeatApplyAdapter.bindApplyAction(
                requireContext(),
                viewHolder,
                self
            )
        } else {
            // With no self entry, both the row and the button are hidden, and the click listener
            // is removed so a stale apply or cancel cannot fire.
            mBinding.selfStatusLayout.visibility = View.GONE
            mBinding.applyButton.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }

}
