/*
 * Shows a paged guard ranking for a target user: a header with the top three entries, then one row
 * per ranked guard. onViewCreated pushes the title area down, wires the back button and calls
 * refreshData from the base list fragment. Each loadData response fills the header on page 1 and
 * hands rank_list to onDataLoaded. It then shows the header's empty view when the loaded list is
 * empty. The header binding is inflated lazily and added to the adapter at most once; the header's
 * empty view therefore depends on that binding being attached.
 */
package cn.lannenia.peanut.my

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.support.ScreenUtils
import base.app.common.http.api.ApiClient
import base.app.common.http.api.PageResponseType
import app.observer.ApiCallback
import base.app.common.http.error.ApiError
import com.lannenia.base.fragment.BaseListFragment
import base.app.core.network.binding.RequestBinder
import base.app.feature.account.UserInfoManager
import app.net.ApiUrls
import app.net.SignParams as RequestParams
import base.app.feature.databinding.LayoutGuardListBinding
import app.ui.binding.LayoutGuradListHeaderBinding
import cn.lannenia.peanut.util.ToastUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.GuardItemBean
import cn.lannenia.peanut.bean.GuardListWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GuardListFragment : BaseListFragment<GuardItemBean, BaseViewHolder>() {
    /**
     * Assigned in onAttach; the back button finishes this activity.
     */
    private lateinit var appCompatActivity: AppCompatActivity

    /**
     * Read from the "uid" argument in onCreateView; it is 0 when the argument is missing. It is
     * sent as target_uid on every page request.
     */
    private var targetUid = 0L

    private lateinit var mBinding: LayoutGuardListBinding

    /**
     * Inflated on first use with the fragment's layoutInflater. This one instance is reused across
     * refreshes, so the header view is never added twice.
     */
    private val mHeaderBinding by lazy {
        LayoutGuradListHeaderBinding.inflate(layoutInflater)
    }
    override fun createAdapter(): BaseQuickAdapter<GuardItemBean, BaseViewHolder> {
        return ListAdapter(arrayListOf())
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(mContext)
    }

    @SuppressLint("SetTextI18n")
    private fun bindTopThree(topThree: List<GuardItemBean>?) {
        // Only indices 0 to 2 fill the three slots, and any further entries are ignored. With
        // fewer than three entries, the unfilled slots keep whatever they showed before. A null
        // list fills nothing but still adds the header below.
        topThree?.forEachIndexed { index, it ->
            when (index) {
                0 -> {
                    mHeaderBinding.tvNickNo1.text = it.nick
                    mHeaderBinding.tvIntimacyNo1.text = "亲密度" + ToastUtils.formatNumber(it.intimacy).toString()
                    ImageLoader.getInstance().displayImage(
                        mContext,
                        mHeaderBinding.ivAvatarNo1,
                        ToastUtils.formatImageUrl(it.avatar),
                        ToastUtils.avatarImageOptions()
                    )
                }

                1 -> {
                    mHeaderBinding.tvNickNo2.text = it.nick
                    mHeaderBinding.tvIntimacyNo2.text = "亲密度" + ToastUtils.formatNumber(it.intimacy).toString()
                    ImageLoader.getInstance().displayImage(
                        mContext,
                        mHeaderBinding.ivAvatarNo2,
                        ToastUtils.formatImageUrl(it.avatar),
                        ToastUtils.avatarImageOptions()
                    )
                }

                2 -> {
                    mHeaderBinding.tvNickNo3.text = it.nick
                    mHeaderBinding.tvIntimacyNo3.text = "亲密度" + ToastUtils.formatNumber(it.intimacy).toString()
                    ImageLoader.getInstance().displayImage(
                        mContext,
                        mHeaderBinding.ivAvatarNo3,
                        ToastUtils.formatImageUrl(it.avatar),
                        ToastUtils.avatarImageOptions()
                    )
                }
            }
        }
        // Adding the header even when no entries came back keeps the empty view, which lives in
        // the header, on screen.
        if (mAdapter.headerLayoutCount < 1) {
            mAdapter.addHeaderView(mHeaderBinding.root)
        }
    }

    /**
     * Called with "the loaded list is empty": true shows the empty state in the header, false
     * hides it.
     */
    private fun setLoading(b: Boolean) {
        if (b) {
            mHeaderBinding.emptyView.showEmpty()
        } else {
            mHeaderBinding.emptyView.hide()
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
    }

    private fun initBackButton() {
        mBinding.ivBack.setOnClickListener {
            appCompatActivity.finish()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that is not an AppCompatActivity makes this cast throw a ClassCastException.
        appCompatActivity = activity as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        targetUid = arguments?.getLong(
            "uid",
            0L
        ) ?: 0L
        targetUid.compareTo(
            UserInfoManager.getUid()
        )
        // Inflated without the passed container. The base class gets its view from this binding,
        // which is why getLayoutResId returns 0.
        mBinding = LayoutGuardListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Push the title area below the status bar
        mBinding.titleLayout.setPadding(
            view.paddingLeft,
            view.paddingTop + ScreenUtils.getStatusBarHeight(mContext),
            view.paddingRight,
            view.paddingBottom
        )
        initBackButton()
        // Starts the first load once the binding and back button are ready.
        refreshData()
    }

    override fun loadData(
        refresh: Boolean,
        page: Int,
        fromNetwork: Boolean
    ) {
        val builder = RequestParams.Builder()
        builder.addParam("target_uid", targetUid)
        builder.addParam("page", page)
        // Requests 20 entries per page; the base class supplies the page number.
        builder.addParam("page_size", 20)
        val requestParams = builder.build(mContext)
        RequestBinder.bind(
            this,
            ApiClient.getInstance()
                .request(
                    ApiUrls.GUARD_LIST,
                    requestParams,
                    PageResponseType(
                        GuardListWrapper::class.java
                    )
                ),
            object : ApiCallback<GuardListWrapper>() {
                // refresh and page are captured from this loadData call, so a late response is
                // applied with the values it was requested with.
                override fun onSuccess(pageBean: GuardListWrapper) {
                    super.onSuccess(pageBean)
                    // Only the first page carries the top-three header, so later pages leave it as
                    // it is.
                    if (page <= 1) {
                        bindTopThree(pageBean.front_rank_list)
                    }
                    this@GuardListFragment.onDataLoaded(
                        pageBean.rank_list,
                        refresh,
                        pageBean.has_next
                    )
                    // Elvis binds tighter than ==, so this reads (size ?: 0) == 0. A null or empty
                    // list shows the empty state, while a list of 5 hides it.
                    setLoading(getDataList()?.size ?: 0 == 0)
                }

                override fun onError(e: ApiError) {
                    super.onError(e)
                    // An empty list changes no slots but makes sure the header, and so the empty
                    // view, is attached before the failure is reported.
                    bindTopThree(arrayListOf())
                    setLoading(getDataList()?.size ?: 0 == 0)
                    onLoadFailed()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutResId(): Int {
        // 0 because onCreateView supplies the view from the binding.
        return 0
    }

    /**
     * Each row shows the nick, the intimacy formatted by ToastUtils, the rank number and the
     * avatar.
     */
    inner class ListAdapter(data: List<GuardItemBean>) :
        BaseQuickAdapter<GuardItemBean, BaseViewHolder>(
            R.layout.layout_item_guard_list,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: GuardItemBean) {
            helper.setText(R.id.tv_nick, item.nick)
                .setText(
                    R.id.tv_intimacy,
                    ToastUtils
                        .formatNumber(item.intimacy)
                )
                .setText(
                    R.id.tv_rank,
                    item.rank.toString()
                )
            val avatarView = helper.getView<NetImageView>(R.id.iv_avatar)
            ImageLoader.getInstance().displayImage(
                mContext,
                avatarView,
                ToastUtils
                    .formatImageUrl(item.avatar),
                ToastUtils.avatarImageOptions()
            )
        }
    }
}
