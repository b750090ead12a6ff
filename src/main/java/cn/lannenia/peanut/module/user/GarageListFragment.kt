/*
 * Shows a paged list of a user's garage cars, fetched by that user's uid. Each row has a preview
 * button that plays the car's SVGA animation. loadData receives a page index and reports the
 * outcome through onDataSuccess or onDataFail. onViewCreated reads the uid argument before the
 * first load, so every request carries it. The SVGA helper is created on first use and cleared
 * when the view is destroyed.
 */
package cn.lannenia.peanut.module.user

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation4.AvatarUrlUtils as UrlUtils
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.user2.EmptyView2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GarageInfoBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import com.lannenia.work.bean.SVGADialogBean
import gift.effect.SvgaPlaybackHelper
import network.api.GenericType
import network.api.HttpClient
import net.gardanex.ApiException

class GarageListFragment : BaseListFragment<GarageInfoBean, BaseViewHolder>() {

    /**
     * Zero until onViewCreated reads the "uid" argument. A missing argument leaves it at zero, and
     * zero is still sent as target_uid.
     */
    private var mUid = 0L
    private lateinit var mActivity: AppCompatActivity
    /**
     * Built once, on first access, and reused for every later preview. mContext must be available
     * by then.
     */
    private val svgaPlayer: SvgaPlaybackHelper by lazy { SvgaPlaybackHelper(mContext, null, false) }

    override fun getAdapter(): BaseQuickAdapter<GarageInfoBean, BaseViewHolder> {
        return ListAdapter(arrayListOf())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(context, UiUtils.getString(R.string.txt_ta_not_have_car_yet), R.drawable.default_img_no_message)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun loadData(refresh: Boolean, pageIndex: Int, isLoadMore: Boolean) {
        val map = SignParams.ParamsBuilder().apply {
            params["target_uid"] = mUid
            params["page"] = pageIndex
            // The page size is fixed at 20. The response's has_next flag is what gets passed on as
            // the paging signal.
            params["page_size"] = 20
        }.build2(mContext)
        // GenericType names BasePageBean with GarageInfoBean as its item type, so the response
        // parses into typed pages.
        BaseModel.subscribe(this, HttpClient.getInstance().get("api/auth/user/garage/info", map, GenericType<BasePageBean<GarageInfoBean>>(BasePageBean::class.java, GarageInfoBean::class.java))
                , object : NetErrorSubscriber<BasePageBean<GarageInfoBean>>() {
            override fun onNext(t: BasePageBean<GarageInfoBean>) {
                onDataSuccess(t.content, refresh, t.has_next)
            }

            override fun onError(apiException: ApiException) {
                super.onError(apiException)
                // Calls onDataFail after the default handling in super.onError.
                onDataFail()
            }
        })
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        mActivity = activity as AppCompatActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        svgaPlayer.clear()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only preview button clicks are handled here; convert registers that button as a child
        // click view.
        if (view?.id == R.id.tv_preview) {
            val item = getItem(position)
            // Each tap enqueues a new SVGADialogBean with type "NORMAL".
            if (null != item && !TextUtils.isEmpty(item.svga_anim_url)) {
                svgaPlayer.enqueue(SVGADialogBean("NORMAL", item.svga_anim_url))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUid = arguments?.getLong("uid") ?: 0L
        // The uid must be set before startLoadData, because loadData reads mUid for target_uid.
        startLoadData()
    }

    inner class ListAdapter(data: MutableList<GarageInfoBean>) :
            BaseQuickAdapter<GarageInfoBean, BaseViewHolder>(R.layout.layout_item_garage_list, data) {
        override fun convert(helper: BaseViewHolder, item: GarageInfoBean) {
            helper.setText(R.id.tv_name, item.name)
            // The car icon URL is resized to the screen width in pixels before loading.
            ImageLoader.getInstance().displayImage(mContext, helper.getView<NetImageView>(R.id.iv_car), UrlUtils.getResizedUrl(item.icon_url, mContext.resources.displayMetrics.widthPixels))
            // Registering the child click routes preview taps to onItemChildClick above.
            helper.addOnClickListener(R.id.tv_preview)
            val svgaUrl = item.svga_anim_url
            // The preview button is only shown when the car has an animation
            if (null != svgaUrl && !svgaUrl.isBlank()) {
                helper.setVisible(R.id.tv_preview, true)
            } else {
                // Both branches are needed because row views are recycled. Without them, a button
                // hidden on one row would stay hidden when the row is reused for a car with an
                // animation. setGone(id, false) sets the view to GONE, so the hidden button leaves
                // no gap.
                helper.setGone(R.id.tv_preview, false)
            }
        }
    }
}
