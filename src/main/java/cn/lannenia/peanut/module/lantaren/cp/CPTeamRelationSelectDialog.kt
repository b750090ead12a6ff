/*
 * Shows the relation-picking dialog for one CP team during the grouping phase. When its view is
 * created, it takes the next pending group from the activity-scoped CPSeatViewModel queue and
 * fills the two members' avatars and nicknames from that model's seats. It then loads the group's
 * allowed relations through CPPresenter and immediately opens CPTeamRelationDialog with the
 * lineup. Only the host, the user in seat index 0, can pick a relation, which opens
 * CPTeamRelationSelectConfirmDialog. For the host, the dialog cannot be cancelled, has no close
 * button, and its visible time is reported as a page start and end.
 */
package cn.lannenia.peanut.module.lantaren.cp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.work.bean.CPPKGroup
import com.lannenia.work.bean.PKRelationsItem
import app.ui.binding.CpRelationSelectBinding
import click.ClickUtils
import app.net.HttpObserver
import analytics2.AnalyticsReporter
import lantaren.seat.PresenterView

/**
 * cp 组队阶段进入关系获取弹窗
 */
class CPTeamRelationSelectDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener, PresenterView {

    companion object {

        const val TAG = "CPTeamRelationSelectDialog"

        /**
         * A dialog already registered under TAG is dismissed before a new one is shown with the
         * same tag. Any exception from the fragment manager is swallowed, and then no dialog
         * appears.
         */
        fun show(fragmentManager: FragmentManager) {
            //先移除已存在的同名弹窗，再重新显示
            try {
                val localManager = fragmentManager.findFragmentByTag(TAG)
                if (localManager is DialogFragment) {
                    localManager.dismissAllowingStateLoss()
                }
                CPTeamRelationSelectDialog().show(fragmentManager, TAG)
            } catch (e: Exception) {
            }
        }
    }

    private lateinit var mBinding: CpRelationSelectBinding

    /**
     * Set in onViewCreated from the polled group. It stays null if the queue was empty, and then
     * onItemClick does nothing.
     */
    private var cpGroup: CPPKGroup? = null

    private val relationPresenter = CPPresenter(this)

    /**
     * Computed in onViewCreated; onDestroyView reads it to decide whether to end the page report.
     */
    private var isHost: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = CpRelationSelectBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    /**
     * Ends the page report only when isHost is true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isHost) {
            AnalyticsReporter.reportFragmentPageEnd(this, -8110, 30)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Reached only for the host, because the listener is attached only in that case. A null item
     * or group, or a click arriving too soon after the previous one, is ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(adapter is CPSelectRelationAdapter) {
            val relation = adapter.getItem(position)
            if (relation != null && cpGroup != null) {
                if(ClickUtils.isFastClick()) return
                CPTeamRelationSelectConfirmDialog.show(requireActivity().supportFragmentManager, cpGroup!!, relation)
            }
        }
    }

    /**
     * Results from CPPresenter are not handled here; the relation list arrives through the
     * observer passed to cpRelations.
     */
    override fun onResult(tag: Any) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seat index 0 is the host; having no seat at all counts as audience.
        LantaRenManager.getInstance().mySeat.let {
            isHost = (it != null) && (it.index == 0)// 0 为主持人
        }
        val cpModel = ViewModelProvider(requireActivity()).get(CPSeatViewModel::class.java)
        // poll removes the group from the shared queue, so a later poll will not return it again.
        // With an empty queue, setup stops here and the views keep their layout defaults.
        val cpGroup = cpModel.pendingGroups.poll()
        if(cpGroup == null) return

        mBinding.closeIv.setOnClickListener { dismissAllowingStateLoss() }

        mBinding.relationTitle.setImageResource(if(isHost) R.drawable.cp_relation_select_title_host else R.drawable.cp_relation_select_title_audience)
        this.cpGroup = cpGroup
        if(isHost) {
            // Rank 1 to 3 picks the team name; any other rank inserts an empty string.
            mBinding.subTitleTv.text = this.getString(R.string.cp_pk_relation_select_rank, when (cpGroup.rank) {
                1 -> this.getString(R.string.cp_team1)
                2 -> this.getString(R.string.cp_team2)
                3 -> this.getString(R.string.cp_team3)
                else -> ""
            })
        } else {
            mBinding.subTitleTv.text = this.getString(R.string.cp_pk_relation_select_rank_audience)
        }

        // A missing group item or seat falls back to an empty LantaRenSeat, so the lineup dialog
        // always receives two seats even when the views above were not filled.
        var seat1 = LantaRenSeat()
        //填充数据
        cpGroup.items?.getOrNull(0)?.let {
            seat1 = cpModel.seats[it.uid] ?: LantaRenSeat()
            val user = seat1.user
            mBinding.seat1View.setAvatarLayers(
                    user?.avatar,
                    user?.avatar_dress,
            )
            mBinding.seat1Nick.text = user?.nick
        }

        var seat2 = LantaRenSeat()
        cpGroup.items?.getOrNull(1)?.let {
            seat2 = cpModel.seats[it.uid] ?: LantaRenSeat()
            val user = seat2.user
            mBinding.seat2View.setAvatarLayers(
                    user?.avatar,
                    user?.avatar_dress,
            )
            mBinding.seat2Nick.text = user?.nick
        }

        mBinding.relationRv.addItemDecoration(UiUtils.createDivider(requireContext(), 6))
        val limitRelations = cpGroup.limit_relations
        // Without limit_relations, no request is made and the list gets no adapter.
        if(!limitRelations.isNullOrEmpty()) {
            //得到关系列表，搜索关系
            relationPresenter.cpRelations(limitRelations, object : HttpObserver<Any>() {
                override fun onNext(t: HttpResponse<Any>) {
                    super.onNext(t)
                    // The response data is treated as the relation list. The click listener is
                    // attached only for the host, so audience members see the list but cannot pick
                    // from it.
                    mBinding.relationRv.adapter = CPSelectRelationAdapter(t.data as MutableList<PKRelationsItem>?).apply {
                        if (isHost) {
                            onItemClickListener = this@CPTeamRelationSelectDialog
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    UiUtils.showError(e)
                }
            })
        }

        //这里展示阵容
        CPTeamRelationDialog.show(requireActivity().supportFragmentManager, cpGroup, seat1, seat2)

        // Host setup runs last, after a group is known, so the page start is reported only when a
        // group was polled.
        if(isHost) {
            isCancelable = false
            mBinding.closeIv.visibility = View.GONE
            AnalyticsReporter.reportFragmentPageStart(this, -8110, 30)
        }
    }

}
