/*
 * Shows a paged list of successful alliance invites. The base list fragment calls loadData for
 * refreshes and further pages. Each call sends the page number to the invite-success endpoint
 * through a BaseModel. It hands the page back through onDataSuccess with its has_next flag, or
 * calls onDataFail. The model is created in onViewCreated before the first load, and a view event
 * is reported each time the fragment resumes.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.b_2
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.union.UnionInviteSuccessBean
import cn.lannenia.peanut.module.union.adapter.UnionInviteSuccessAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import app.net.SignParams
import network.api.GenericType
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import analytics2.AnalyticsReporter
import net.gardanex.ApiException

class UnionInviteSuccessFragment : BaseListFragment<UnionInviteSuccessBean, DefaultViewHolder>() {

    /**
     * Created in onViewCreated; a load requested before then subscribes to nothing because of the
     * safe call.
     */
    private var presenter: BaseModel? = null

    override fun getAdapter(): BaseQuickAdapter<UnionInviteSuccessBean, DefaultViewHolder> {
        return UnionInviteSuccessAdapter(requireContext())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return UiUtils.createSpaceDecoration(requireContext(), 10, true)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.reportView(
            requireContext(),
            -8914,
            30
        )
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // isLoadMore is not passed on; page and isRefresh are enough for the request and for
        // onDataSuccess.
        loadInviteList(page, isRefresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = BaseModel()
        // The same padding is applied to all four sides.
        recyclerView.setPadding(UiUtils.getDimenPixels(R.dimen.dimen_15_dp))
        hideEmpty()
        startLoadData()
    }

    override fun getEmptyView(): EmptyViewFactory? {
        val emptyViewFactory =
            EmptyViewFactory.create(requireContext(), getString(R.string.txt_data_null))
        emptyViewFactory.setIcon(R.drawable.default_img_no_message)
        return emptyViewFactory
    }

    private fun loadInviteList(page: Int, isRefresh: Boolean) {
        val param = SignParams.ParamsBuilder().apply {
            params.put("page", page)
        }.build(mContext)
        presenter?.subscribe(HttpClient.getInstance().request(
            "api/auth/alliance/invite/success/list",
            param,
            GenericType(BasePageBean::class.java, UnionInviteSuccessBean::class.java)
        ), object : NetErrorSubscriber<BasePageBean<UnionInviteSuccessBean>?>(0) {
            override fun onNext(response: BasePageBean<UnionInviteSuccessBean>?) {
                if (response != null) {
                    // content and has_next come from the paged wrapper; a null response counts as
                    // a failure.
                    onDataSuccess(response.content, isRefresh, response.has_next)
                } else {
                    onDataFail()
                }
            }

            override fun onError(e: ApiException?) {
                // Errors and null responses both end in onDataFail, so the list treats them alike.
                b_2.a("getInviteSuccessList onError: ", e?.message, TAG)
                onDataFail()
            }
        })
    }
}
