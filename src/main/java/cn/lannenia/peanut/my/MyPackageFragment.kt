/*
 * Shows the user's backpack items as a paged three-column grid and lets the user act on one.
 * Paging runs through BaseListFragment: onViewCreated calls startRefresh, the base class calls
 * loadData, and loadPage passes the reply to onLoadSuccess or onLoadFailed. Tapping an item logs a
 * statistics event and opens PackageActionDialog. Confirming either closes the host activity and
 * posts PackageSelfUseEvent, or calls usePackage, which asks the server to use the item and
 * updates the affected rows in place.
 */
package cn.lannenia.peanut.my

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import lib.image.loader.AvatarLoader
import cn.ralvitor.image.ImageLoader
import lib.app.base.EmptyView
import lib.app.base.fragment.BaseListFragment
import lib.app.base.http.binder.RequestBinder
import lib.app.common.net.client.ApiClient
import lib.app.common.net.client.PageResponseType
import lib.app.common.net.callback.ApiCallback
import lib.app.common.net.error.ApiError
import lib.app.common.stats.StatisticsHelper
import lib.app.common.JSONObjectBuilder
import cn.lannenia.peanut.util.ToastUtils
import lib.app.main.widget.EmptyDataView
import lib.app.main.dialog.PackageActionDialog
import lib.app.main.dialog.PackageActionListener
import lib.app.main.dialog.PackageAdapterHelper
import lib.app.main.event.PackageChangedEvent
import lib.app.main.event.PackageSelfUseEvent
import lib.app.main.api.ApiUrls
import app.net.SignParams as RequestParams
import org.greenrobot.eventbus.EventBus

/**
 * Desc 我的背包
 */
class MyPackageFragment : BaseListFragment<PackageBean, BaseViewHolder>() {

    /**
     * Set in onAttach; the host must be an AppCompatActivity or the cast throws. onItemClick uses
     * it for statistics and to finish the host.
     */
    private lateinit var appCompatActivity: AppCompatActivity
    private val packageHelper by lazy {
        PackageAdapterHelper(mContext)
    }


    override fun createAdapter(): BaseQuickAdapter<PackageBean, BaseViewHolder> {
        return PackageAdapter(arrayListOf())
    }

    override fun createEmptyView(): EmptyView {
        return EmptyDataView(mContext, "背包中暂无物品", R.drawable.default_img_no_package)
    }

    /**
     * Gaps of 10 dp between grid cells, converted to pixels before building the divider.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return context!!.dividerBuilder().asSpace().size(ToastUtils.dp2px(10))
            .build()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Three columns, scrolling vertically, not reversed.
        return GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // getItem gives null for a position outside the data; then nothing is logged and no dialog
        // opens.
        val itemContent = getItem(position)
        if (itemContent != null) {
            // The statistics payload holds only the item's data_type, under the key "type".
            val jsonObj = JSONObjectBuilder.create()
                .put("type", itemContent.data_type)
            StatisticsHelper.onEvent(
                appCompatActivity, -201,
                6, jsonObj.build().toString()
            )
            val dialog = PackageActionDialog
                .show(
                    childFragmentManager,
                    itemContent.name,
                    itemContent.expire_tip,
                    itemContent.icon_url,
                    itemContent.operate_btn_tip,
                    true
                )

            // itemContent and position are captured at tap time and used when the dialog is
            // confirmed.
            dialog.setListener(object : PackageActionListener() {

                override fun onConfirm() {
                    super.onConfirm()
                    // canSendToOther is tested first, so an item passing both checks is not used
                    // here; it closes the host and posts PackageSelfUseEvent(0) instead.
                    if (itemContent.canSendToOther()) {
                        appCompatActivity.finish()
                        EventBus.getDefault().post(
                            PackageSelfUseEvent(
                                0
                            )
                        )
                    } else if (itemContent.canUseOnSelf()) {
                        usePackage(position)
                    }
                }
            })
        }
    }

    /**
     * Sends the item's id as back_pack_data_id to USE_BACK_PACK_ITEM and shows the reply's
     * tip_msg, or an empty message. When the reply carries back_pack_data_item, the "in use" state
     * moves to the tapped item and both changed rows are redrawn. PackageChangedEvent is posted
     * for every non-null reply.
     */
    private fun usePackage(position: Int) {
        val itemContent = getItem(position)
        itemContent?.let { itemC ->
            val request = ApiClient.getInstance()
                .get(
                    ApiUrls.USE_BACK_PACK_ITEM,
                    RequestParams.Builder()
                        .put("back_pack_data_id", itemC.id)
                        .build(mContext), PageResponseType(
                        PackageBeanWrapper::class.java
                    )
                )
            RequestBinder.bind(this, request, object : ApiCallback<PackageBeanWrapper?>() {
                override fun onSuccess(data: PackageBeanWrapper?) {
                    super.onSuccess(data)
                    ToastUtils.showMessage(this@MyPackageFragment, data?.tip_msg ?: "")
                    data?.let {
                        it.back_pack_data_item?.let { updateData ->
                            //判断是否有相同类型的，如果有，取消使用状态
                            val listData = getData()
                            if (listData != null) {
                                // Only the first other item with the same data_type that is in use
                                // is changed; "other" is decided by item != itemC, which compares
                                // with equals.
                                val item = listData.firstOrNull { item ->
                                    item != itemC && item.data_type == updateData.data_type && item.isUsing
                                }
                                item?.let {
                                    // Example: A is in use and B of the same data_type is tapped.
                                    // A takes B's old status, button label and expiry text, and B
                                    // then takes the server's values, so the two swap.
                                    it.data_status = itemC.data_status
                                    it.operate_btn_tip = itemC.operate_btn_tip
                                    it.expire_tip = itemC.expire_tip
                                    val oneIndex = listData.indexOf(item)
                                    // indexOf yields -1 when not found; the range check keeps
                                    // refreshItem to valid rows.
                                    if (oneIndex in 0 until listData.size) {
                                        refreshItem(oneIndex)
                                    }
                                }
                            }
                            // These writes must follow the copy above, which reads itemC's old
                            // values; in the other order both items would get the new in-use
                            // state.
                            itemC.operate_btn_tip = updateData.operate_btn_tip
                            itemC.data_status = updateData.data_status
                            itemC.expire_tip = updateData.expire_tip
                            //更新usingItem
                            refreshItem(position)
                        }
                        EventBus.getDefault().post(PackageChangedEvent())
                    }
                }

                override fun onError(error: ApiError?) {
                    super.onError(error)
                    ToastUtils.showMessage(this@MyPackageFragment, error?.message ?: getString(R.string.server_error))
                    // A failed use request is also reported to the base class as a load failure.
                    onLoadFailed()
                }
            })
        }
    }

    private fun readArguments() {
        val uid = arguments?.getLong("uid") ?: 0
        val myself = arguments?.getBoolean("is_myself") ?: false
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        appCompatActivity = context as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Loads the first page once the view exists.
        startRefresh()
    }

    /**
     * Called by BaseListFragment for each page; page and refresh pass straight to loadPage.
     */
    override fun loadData(refresh: Boolean, page: Int, isFirst: Boolean) {
        loadPage(page, refresh)
    }

    /**
     * Requests one page of BACK_PACK_LIST, parsed as BasePageBean of PackageBean. A null body
     * counts as a failure. Otherwise content and has_next go to onLoadSuccess, and refresh tells
     * the base class whether this load was a refresh.
     */
    private fun loadPage(page: Int, refresh: Boolean) {
        val request = ApiClient.getInstance()
            .get(
                ApiUrls.BACK_PACK_LIST,
                RequestParams.Builder()
                    .put("page", page)
                    .build(mContext),
                PageResponseType(
                    BasePageBean::class.java,
                    PackageBean::class.java
                )
            )
        RequestBinder.bind(
            this, request, object : ApiCallback<BasePageBean<PackageBean?>?>() {
                override fun onSuccess(data: BasePageBean<PackageBean?>?) {
                    super.onSuccess(data)
                    if (data == null) {
                        onLoadFailed()
                    } else {
                        onLoadSuccess(
                            data.content,
                            refresh,
                            data.has_next
                        )
                    }
                }

                override fun onError(error: ApiError?) {
                    super.onError(error)
                    onLoadFailed()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_back_package_list
    }

    /**
     * Binds each PackageBean to one grid cell of layout_user_package_item.
     */
    inner class PackageAdapter(data: List<PackageBean>) :
        BaseQuickAdapter<PackageBean, BaseViewHolder>(
            R.layout.layout_user_package_item, data
        ) {
        override fun convert(helper: BaseViewHolder, item: PackageBean) {
            // The tag shows operate_btn_tip, and its visibility follows isUsing.
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, item.amount_tip)
                .setText(R.id.tv_expiry_date, item.expire_tip)
                .setGone(R.id.tag_tv, item.isUsing)
                .setText(R.id.tag_tv, item.operate_btn_tip)
            val gift = helper.getView<NetImageView>(R.id.iv_image)
            // 动态背景装扮使用缩略图
            val path = if (item.isTrendBgDecoration) item.thumb_url else item.icon_url
            val err = AvatarLoader.Options.create()
            // CENTER centres the image in the view without scaling it.
            err.scaleType(ImageView.ScaleType.CENTER)
            ImageLoader.getInstance().load(mContext, gift, path, err)
        }
    }
}
