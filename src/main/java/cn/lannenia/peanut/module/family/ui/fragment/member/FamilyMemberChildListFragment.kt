package cn.lannenia.peanut.module.family.ui.fragment.member

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import app.route.RouteUtil
import app.user2.EmptyView2
import threading.ThreadMode2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyMemberListAdapter
import cn.lannenia.peanut.module.family.ui.dialog.FamilyMemberOperatorBottomDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import family.FamilyPresenter
import family2.FamilyView
import event.MemberListRefreshEvent
import event.MemberOperatorEvent
import result.CallResult
import rxbus.RxProducer
import bus.AppBus
import org.json.JSONException

/**
 * Lists a family's members and lets the viewer act on a chosen member. Pages come from
 * FamilyPresenter, and each page answer arrives in showQuitResult. That answer also carries the
 * viewer's own member type, which is stored, passed to the adapter and broadcast as
 * MemberListRefreshEvent for the first page. A click on a row's operator button saves the row
 * position and opens FamilyMemberOperatorBottomDialog. A MemberOperatorEvent received on AppBus
 * then sends the operation for the member at that saved position, and a successful result in
 * showDissolveResult reloads the list.
 */
class FamilyMemberChildListFragment :
    MVPBaseListFragment<FamilyPresenter, FamilyView, FamilyMemberBean, DefaultViewHolder>(),
    FamilyView {
    /**
     * Saved by loadData and read in showQuitResult, because the page result does not carry it.
     */
    private var isRefresh: Boolean = false
    /**
     * This is -1 only when arguments is null. Arguments without the key give 0, because
     * Bundle.getLong defaults to 0.
     */
    private var familyId: Long = -1L
    /**
     * Starts empty and is replaced by each page's operator_member_type. The dialog receives the
     * latest value.
     */
    private var operatorMemberType: String? = ""
    /**
     * This is -1 until the first child click. Every child click overwrites it, including clicks
     * that open no dialog.
     */
    private var selectedPosition: Int = -1
    override fun getPresenterClass(): Class<FamilyPresenter> {
        return FamilyPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyView> {
        return FamilyView::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<FamilyMemberBean, DefaultViewHolder> {
        return FamilyMemberListAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, 12, false)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createWithMessage(
            mContext,
            getString(R.string.family_empty_no_member)
        )
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        this.isRefresh = isRefresh
        mPresenter.getFamilyMemberList(familyId, page)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister call in onDestroyView, so bus events arrive
        // only while the view exists.
        AppBus.register(this)
        initData()
        startLoadData()
    }

    private fun initData() {
        // This must run before startLoadData, because loadData sends familyId.
        familyId = arguments?.getLong("family_id") ?: -1L
    }

    /**
     * Clears the tag layout of each attached row and swallows any error. Unregistering comes next,
     * so a failure here cannot leave the fragment on the bus.
     */
    override fun onDestroyView() {
        mRecyclerView?.run {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView != null) {
                    try {
                        UiUtils.clearTagLayout(childView.findViewById<ViewGroup>(R.id.memberTagLl))
                    } catch (t: Throwable) {
                    }
                }
            }
        }
        AppBus.unregister(this)
        super.onDestroyView()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // The position is saved before the activity check, so it changes even when no dialog can
        // be shown.
        selectedPosition = position
        activity?.let {
            val item = (adapter as? FamilyMemberListAdapter)?.getItem(position)
            when (view?.id) {
                R.id.memberOperatorTxt -> {
                    // The dialog receives both the viewer's role and the target member's type.
                    FamilyMemberOperatorBottomDialog.show(
                        it,
                        operatorMemberType,
                        item?.member_type
                    )
                }
                R.id.memberCsRootCl -> {
                    // Clicking on one's own entry does nothing
                    if (item?.uid == AccountManager.getUid4()) {
                        return@let
                    }
                    // A null uid is sent as 0.
                    RouteUtil.showUserProfileDialog(item?.uid ?: 0L)
                }
            }
        }
    }


    /**
     * Delivered on the main thread. It acts on whichever row was clicked last, so with no earlier
     * click the item may be null and a null uid is sent.
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    @Throws(JSONException::class)
    fun onToggleMemberOperatorEvent(event: MemberOperatorEvent) {
        val item = mAdapter.getItem(selectedPosition)
        mPresenter.postFamilyMemberOperator(event.operationType, familyId, item?.uid)
    }

    override fun showFamilyDetail(data: FamilyDetailBean?) {

    }

    override fun showCreateResult(data: FamilyCreateResultBean?) {

    }

    override fun showJoinResult(data: Any) {

    }

    override fun showQuitResult(data: Any) {
        // On failure, a toast is shown and the list is marked failed. The stored role does not
        // change.
        if (data is CallResult.Failure) {
            UiUtils.showErrorToast(CallResult.errorOf(data))
            onDataFail()
        } else {
            (data as BasePageBean<FamilyMemberBean>?)?.let {
                operatorMemberType = it.operator_member_type
                // Only the first page broadcasts the role, so loading later pages does not post
                // the event again.
                if (mPage == 1) {
                    AppBus.post(MemberListRefreshEvent(operatorMemberType))
                }
                // The adapter's role changes only when the response contains one, and it is set
                // before onDataSuccess, so new rows are bound with it.
                operatorMemberType?.let { type ->
                    (mAdapter as? FamilyMemberListAdapter)?.currentRole = type
                }
                onDataSuccess(it.content, isRefresh, it.has_next ?: false)
            }
        }
    }

    override fun showEditResult(data: Any) {

    }

    override fun showResult(data: Any?) {

    }


    override fun showDissolveResult(data: Any) {
        // Any result that is not a failure reloads the list through startLoadData and shows a
        // success toast.
        if (data !is CallResult.Failure) {
            startLoadData()
            UiUtils.showToast(
                this@FamilyMemberChildListFragment,
                UiUtils.getStringRes(R.string.toast_operator_success)
            )
        } else {
            UiUtils.showErrorToast(CallResult.errorOf(data))
        }
    }

    override fun showError(data: Any) {

    }

    override fun showToast2(message: String?) {

    }

    override fun showLoading2(data: Any) {

    }
}
