/*
 * Lists the account's KTV highlight moments using the base list fragment's paging. Loading starts
 * once the activity is created. Each page is a signed GET carrying page and size, parsed as a
 * BasePageBean of KtvHighlightListBean. The outcome goes to onDataSuccess or onDataFail. The
 * adapter is created with the string highlight_moment.
 */
package highlightmoment

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.KtvHighlightListBean
import cn.lannenia.peanut.module.highlight.adapter.HighlightListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

/**
 * The account's KTV highlight moments, a page at a time, in the highlight list's own dark rows.
 * No file names the list's request; its path stands beside the highlight time's
 * ("api/auth/highlight/time").
 */
class HighlightMomentFragment : BaseListFragment<KtvHighlightListBean, BaseViewHolder>() {

    override fun getAdapter(): BaseQuickAdapter<KtvHighlightListBean, BaseViewHolder> =
        HighlightListAdapter("highlight_moment")

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load starts only after the base fragment's own setup in super has run.
        startLoadData()
    }

    override fun loadData(isLoadMore: Boolean, page: Int, isRefresh: Boolean) {
        // page comes from the base fragment's paging, and size comes from its pageSize. Both are
        // signed together with the common params.
        val params = SignParams.ParamsBuilder().put("page", page).put("size", pageSize)
            .build2(AppContextHolder.getContext())
        BaseModel.subscribe(
            this,
            HttpClient.getInstance().get(
                "api/auth/highlight/moments", params,
                GenericType<BasePageBean<KtvHighlightListBean>>(BasePageBean::class.java, KtvHighlightListBean::class.java)
            ),
            object : NetErrorSubscriber<BasePageBean<KtvHighlightListBean>>() {
                override fun onNext(t: BasePageBean<KtvHighlightListBean>?) {
                    // A null page gives null content and has_next false, so the list treats it as
                    // having no further page.
                    onDataSuccess(t?.content, isLoadMore, t?.has_next ?: false)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // The base subscriber handles the error first, and then the list is told the
                    // load failed.
                    onDataFail()
                }
            }
        )
    }
}
