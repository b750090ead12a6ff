/*
 * Shows a paged list of guard entries for one room, filtered by guard type. onViewCreated reads
 * the room id and guard type from the arguments, adds a spacer footer and starts loading. Each
 * loadData call asks the presenter for one page, and the presenter answers through
 * onGuardListLoaded, which passes the page to the base list fragment. The refresh field carries
 * the request's refresh flag until that answer arrives.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.clear.autoClearFrom
import support.refreshOnLineUsers
import app.ui.binding.CommGuardListBinding
import app.user2.EmptyView2
import guardcontract.GuardView
import app.lantaren.guard.TellaLiaListPresenter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.guard.TellaLiaBean
import cn.lannenia.peanut.module.lantaren.mode.guard.adapter.CommGuardAdapter
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

class CommGuardListFragment : MVPBaseListFragment<TellaLiaListPresenter, GuardView, TellaLiaBean, DefaultViewHolder>(), GuardView {


    private val mBinding by autoClearFrom { CommGuardListBinding.inflate(layoutInflater) }

    /**
     * These defaults stay in use until onViewCreated reads the arguments, so without arguments the
     * list is requested for room 0 with an empty guard type.
     */
    private var roomId: Long = 0L
    private var page = 1
    private var guardType: String = ""
    /**
     * Set by each loadData call and read when the page arrives, so onDataSuccess learns whether
     * the answer belongs to a refresh; it always holds the flag of the latest request.
     */
    private var refresh = true
    private fun initView() {
        mBinding.pullRefreshLayout.setPullRefreshEnable(false)
    }

    override fun onGuardListLoaded(bean: BasePageBean<TellaLiaBean>?) {
        if (bean != null) {
            // has_next tells the base class whether more pages can follow, and a null page is
            // reported as a failure instead.
            onDataSuccess(bean.content, refresh, bean.has_next)
        } else {
            onDataFail()
        }
    }

    override fun getAdapter(): BaseQuickAdapter<TellaLiaBean, DefaultViewHolder> {
        return CommGuardAdapter(ArrayList())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(mContext)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ToastUtils.createItemDecoration(mContext, 15, false)
    }

    override fun getPresenterClass(): Class<TellaLiaListPresenter> {
        return TellaLiaListPresenter::class.java
    }

    override fun getViewClass(): Class<GuardView> {
        return GuardView::class.java
    }

    override fun loadData(isRefresh: Boolean, pageIndex: Int, isLoadMore: Boolean) {
        refresh = isRefresh
        mPresenter.getTellaLiaList(roomId, guardType, pageIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        view?.let {
            if (view.id == R.id.comm_guard_avatar_img) {
                // Only the emptiness of the data is checked before it is indexed by position. The
                // tapped row's uid is then passed to refreshOnLineUsers with a null third
                // argument.
                if (mAdapter.data.isNotEmpty()) {
                    mAdapter.data[position].let {
                        refreshOnLineUsers(this, it.getUid(), null)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // This must run before startLoadData below, because loadData sends roomId and guardType as
        // they stand at that moment.
        arguments?.let {
            guardType = it.getString("bundle_guard_type").orEmpty()
            roomId = it.getLong("roomId")
        }
        // An empty Space footer, 1 dp wide and 85 dp high, leaves room below the last entry.
        mAdapter?.setFooterView(Space(view.context).apply {
            setMinimumWidth(ToastUtils.dpToPx(1))
            setMinimumHeight(ToastUtils.dpToPx(85))
        })
        startLoadData()
    }
}
