/*
 * Lists a user's garage items page by page and lets the user preview their animations.
 * onViewCreated reads the uid argument and loads the first page, and loadData posts each page
 * request to the garage-list API. Each response's content and has_next go to onDataLoaded; a
 * failure shows the load error. A row whose item has an animation URL shows a preview button, and
 * tapping it logs an event and plays that URL in one shared SVGA dialog, which is stopped when the
 * view is destroyed.
 */
package cn.lannenia.peanut.my

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannenia.work.bean.SVGADialogBean
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GarageInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader
import e.c.b.EmptyDataViewProvider
import com.lannenia.base.fragment.BaseListFragment
import e.c.b.g.a.RequestBinder
import e.c.c.JSONObjectBuilder
import e.c.c.d0.a.ApiClient
import e.c.c.d0.a.PageResponseType
import app.observer.ApiCallback
import e.c.c.d0.c.ApiError
import cn.lannenia.utils.AppUtils
import e.c.e.e0.EmptyDataView
import app.net.ApiUrls
import app.net.SignParams as RequestParams
import f.r.a.SvgaDialog

class GarageListFragment : BaseListFragment<GarageInfoBean, BaseViewHolder>() {

    /**
     * Stays 0 until onViewCreated reads the argument; every page request sends it as target_uid.
     */
    private var userId :Long =0L

    override fun onDestroyView() {
        super.onDestroyView()
        // Because svgaDialog is lazy, this access creates the dialog if no preview was ever
        // opened.
        svgaDialog.stop()
    }

    private val svgaDialog by lazy {
        SvgaDialog(
            mContext,
            null
        )
    }

    override fun createEmptyView(): EmptyDataViewProvider {
        return EmptyDataView(viewContext, "", R.drawable.default_img_no_message)
    }

    override fun createAdapter(): BaseQuickAdapter<GarageInfoBean, BaseViewHolder> {
        // The adapter starts empty; rows arrive only through onDataLoaded.
        return ListAdapter(ArrayList())
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val appContext = activity as AppCompatActivity
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view?.id) {
            R.id.tv_preview -> {
                // A null item at this position skips both the event and the preview.
                getItem(position)?.run {
                    AppUtils.trackEvent(
                        this@GarageListFragment,
                        -2902,
                        10,
                        JSONObjectBuilder.build().put("name", name).create().toString()
                    )
                    // An empty URL still logs the click but opens no dialog.
                    if (!TextUtils.isEmpty(svga_anim_url)) {
                        svgaDialog.show(SVGADialogBean(svga_anim_url))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to 0. The uid is set before loadFirstPage so that the first
        // request already carries it.
        userId = arguments?.getLong("uid")?:0
        loadFirstPage()
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        val params =
            RequestParams.Builder()
                .put("target_uid", userId)
                .put("page", page)
                .put("page_size", 20)
                .build(mContext)
        RequestBinder.bind(this,
            ApiClient.getInstance()
                .post(
                    ApiUrls.GARAGE_LIST, params, PageResponseType<BasePageBean<GarageInfoBean>>(
                        BasePageBean::class.java, GarageInfoBean::class.java
                    )
                ), object : ApiCallback<BasePageBean<GarageInfoBean>>() {
                override fun onSuccess(t: BasePageBean<GarageInfoBean>) {
                    super.onSuccess(t)
                    onDataLoaded(t.content, isRefresh, t.has_next)
                }

                override fun onFailure(error: ApiError) {
                    super.onFailure(error)
                    showLoadError()
                }
            }
        )
    }

    private inner class ListAdapter(data: MutableList<GarageInfoBean>) :
        BaseQuickAdapter<GarageInfoBean, BaseViewHolder>((R.layout.layout_item_garage_list), data) {
        override fun convert(helper: BaseViewHolder, item: GarageInfoBean) {
            helper.setText(R.id.tv_name, item.name)

            val car = helper.getView<NetImageView>(R.id.iv_car)
            ImageLoader.getInstance().load(
                mContext, car, AppUtils.resizeImageUrl(
                    item.icon_url,
                    mContext.resources.displayMetrics.widthPixels
                )
            )

            // The listener is registered on every row, even when the button is hidden; taps are
            // handled by the fragment's onItemChildClick.
            helper.addOnClickListener(R.id.tv_preview)
            // A null or blank URL makes the preview button GONE.
            if (item.svga_anim_url.isNullOrBlank()) {
                helper.setGone(R.id.tv_preview, false)
            } else {
                helper.setVisible(R.id.tv_preview, true)
                // This event with the item name is recorded on every bind of such a row, so
                // scrolling a row back into view records it again.
                AppUtils.trackFragmentEvent(
                    this@GarageListFragment,
                    -2902,
                    10,
                    JSONObjectBuilder.build().put("name", item.name).create().toString()
                )
            }
        }
    }
}
