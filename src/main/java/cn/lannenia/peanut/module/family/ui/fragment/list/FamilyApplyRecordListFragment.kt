/*
 * Shows a paged list of the user's family applications. loadData stores the refresh flag and
 * requests a page from the presenter. The page is consumed in showEditResult, which passes its
 * content and has_next to the base list through onDataSuccess. Tapping the operator text on a row
 * that awaits verification opens a dialog whose confirm-labelled button posts a cancel request.
 * showJoinResult then marks the remembered row CANCEL and refreshes it. isRefresh and
 * clickedPosition carry state from each request to the callback that answers it.
 */
package cn.lannenia.peanut.module.family.ui.fragment.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.user2.EmptyView2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBody
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyApplyRecordAdapter
import cn.lannenia.peanut.module.family.ui.dialog.FamilyCommonDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.dialog.support.ConfirmDialogCallback
import family.FamilyPresenter
import family2.FamilyView
import result.CallResult

class FamilyApplyRecordListFragment :
    MVPBaseListFragment<FamilyPresenter, FamilyView, FamilyCommInfoBean, DefaultViewHolder>(),
    FamilyView{
    /**
     * Stays an empty string when the tab_type argument is absent, as it is when
     * FamilyApplyRecordFragment creates this list.
     */
    private var tabType: String = ""
    /**
     * Saved by loadData and handed back to onDataSuccess with the page that answers it. If loads
     * overlap, the latest flag wins.
     */
    private var isRefresh: Boolean = false
    /**
     * Holds -1 until a row child is clicked. showJoinResult uses it to find the row whose cancel
     * result arrived.
     */
    private var clickedPosition = -1

    override fun getAdapter(): BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder> {
        return FamilyApplyRecordAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(
            mContext,
            getString(R.string.empty_record)
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(mContext, 12, true)
    }

    override fun getPresenterClass(): Class<FamilyPresenter> = FamilyPresenter::class.java

    override fun getViewClass(): Class<FamilyView> = FamilyView::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // Arguments are read first, and then the first page load starts.
        startLoadData()
    }

    private fun initData() {
        tabType = arguments?.getString("tab_type") ?: ""
    }

    override fun loadData(isRefresh: Boolean, pager: Int, displayedLoading: Boolean) {
        this.isRefresh = isRefresh
        // Only the page number goes to the presenter; the refresh flag stays on this fragment for
        // the result callback.
        mPresenter.getFamilyApplyRecordList(pager)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Recorded for every child click, even clicks on views the when below ignores.
        clickedPosition = position
        // If the adapter is not a FamilyApplyRecordAdapter, itemData is null and the click does
        // nothing.
        val itemData = (adapter as? FamilyApplyRecordAdapter)?.getItem(position)
        when (view?.id) {
            R.id.applyRecordOperatorTxt -> {
                // Only rows still waiting for verification open the cancel dialog.
                if (itemData?.isWaitVerify == true) {
                    FamilyCommonDialog(
                        requireContext(),
                        0
                    )
                        .apply {
                            titleStyle.text = getString(R.string.txt_verify_warn)
                            setTitleCenter(true)
                            messageStyle.text = getString(
                                R.string.txt_verify_cancel_apply_family,
                                itemData.name
                            )
                            messageStyle.center = true
                            positiveText = getString(R.string.txt_i_think)
                            // The confirm label sits on the negative button, so the cancel request
                            // is sent from onCancelClick while onConfirmClick does nothing.
                            negativeText = getString(R.string.txt_confirm)
                            listener = object : ConfirmDialogCallback() {
                                override fun onCancelClick() {
                                    mPresenter.postCancelApplyFamily(FamilyApplyJoinBody(itemData.family_id))
                                }

                                override fun onConfirmClick() {}
                            }
                            // With cancelable off, the dialog can only be closed through one of
                            // its two buttons.
                            cancelable = false
                            show()
                        }
                }
            }
        }
    }

    // ========================= FamilyView 接口实现 =========================

    override fun showToast2(text: String?) {}

    override fun showLoading2(result: Any) {}
    override fun showError(result: Any) {}
    override fun showFamilyDetail(bean: FamilyDetailBean?) {}

    override fun showResult(result: Any?) {}

    override fun showCreateResult(result: FamilyCreateResultBean?) {}
    override fun showJoinResult(data: Any) {
        // Reads the answer to the cancel request as a FamilyCancelApplyBean. A failed call only
        // shows an error toast, and the row is left unchanged.
        val result = CallResult.toResult<FamilyCancelApplyBean>(data)
        if(result.isSuccess){
            val familyVerifyBean = result.getOrNull()
            // Anything other than a CANCEL status, including a null bean, shows the server's
            // toast_tip instead of changing the row.
            if(familyVerifyBean?.apply_status == "CANCEL"){
                mAdapter.getItem(clickedPosition)?.apply_status = "CANCEL"
                // Updates the item in place and passes a payload string, so RecyclerView can
                // rebind the row partially instead of reloading the list.
                notifyItemChanged(clickedPosition,"notify_refresh_apply_record_state")
            }else {
                UiUtils.showToast(this, familyVerifyBean?.toast_tip)
            }
        }else{
            UiUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    override fun showQuitResult(result: Any) {}

    override fun showEditResult(data: Any) {
        // Reads a page of FamilyCommInfoBean. This callback serves as the page-result hook for
        // loadData.
        val result = CallResult.toResult<BasePageBean<FamilyCommInfoBean>>(data)
        if (result.isSuccess) {
            val pageBean = result.getOrNull()
            // A null page bean passes null content, and has_next defaults to false, so the list is
            // told there are no more pages.
            onDataSuccess(pageBean?.content, isRefresh, pageBean?.has_next ?: false)
        } else {
            UiUtils.showErrorToast(result.exceptionOrNull())
            // onDataFail is called after the error toast, so the base list can end its loading
            // state.
            onDataFail()
        }
    }

    override fun showDissolveResult(result: Any) {}
}
