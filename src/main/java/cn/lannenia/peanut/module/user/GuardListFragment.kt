/*
 * Shows a paged guard ranking for the user whose uid arrives in the arguments: the first three
 * entries go into a header and the rest into the list. loadData sends a signed GET for one page,
 * and PageCallback routes the reply. On the first page it fills the header through
 * setTopRankItems, then hands rank_list and has_next to the base list, then toggles the empty
 * view, which lives in that same header binding. onCreateView must run before onViewCreated,
 * because it reads uid and creates mBinding.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.SignParams
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GuardItemBean
import cn.lannenia.peanut.bean.GuardListWrapper
import cn.lannenia.peanut.util.avatarOptions
import cn.lannenia.peanut.util.formatNumber
import cn.lannenia.peanut.util.toImageUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.GuardListBinding
import app.ui.binding.LayoutGuradListHeaderBinding
import net.gardanex.ApiException
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.SystemUtils

/**
 * 守护榜单界面
 */
class GuardListFragment : BaseListFragment<GuardItemBean, BaseViewHolder>() {
    /**
     * Screen binding with the title layout and back button. It is assigned in onCreateView, so any
     * access before that throws.
     */
    private lateinit var mBinding: GuardListBinding
    private lateinit var appCompatActivity: AppCompatActivity
    /**
     * Ranking owner, sent as target_uid; it stays 0 when the arguments carry no uid.
     */
    private var uid = 0L
    private var isSelf: Boolean = false

    /**
     * Header binding holding the three top slots and the empty view. It is inflated on first use
     * by setTopRankItems or showEmptyState.
     */
    private val binding by lazy {
        LayoutGuradListHeaderBinding.inflate(layoutInflater)
    }

    override fun getAdapter(): BaseQuickAdapter<GuardItemBean, BaseViewHolder> {
        return ListAdapter(ArrayList())
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Requests one page of 20 entries for uid, sending pageIndex as page. The reply goes to a
     * PageCallback that carries the same pageIndex and isLoadMore.
     */
    override fun loadData(isLoadMore: Boolean, pageIndex: Int, loadType: Boolean) {
        val builder = SignParams.ParamsBuilder()
        builder.paramMap.put("target_uid", uid)
        builder.paramMap.put("page", pageIndex)
        builder.paramMap.put("page_size", 20)
        val params = builder.build(mContext)
        BaseModel.subscribe(
            this,
            HttpRequest.get(
                GuardListWrapper::class.java,
                HttpClient.getService(),
                "api/auth/guard",
                params
            ),
            PageCallback(
                pageIndex,
                this,
                isLoadMore
            )
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        appCompatActivity = activity as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        uid = arguments?.getLong("uid") ?: 0L
        isSelf = uid == AccountManager.getUid()
        mBinding = GuardListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 适配刘海屏
        mBinding.titleLayout.let {
            it.setPadding(
                view.paddingLeft, view.paddingTop + SystemUtils.getStatusBarHeight(
            mContext
                ), view.paddingRight, view.paddingBottom
            )
        }

        initListeners()
        startLoadData()
    }

    private fun initListeners() {
        mBinding.backButton.setOnClickListener {
            appCompatActivity.finish()
        }
    }

    inner class ListAdapter(data: MutableList<GuardItemBean>) : BaseQuickAdapter<GuardItemBean, BaseViewHolder>(
        R.layout.layout_item_guard_list, data) {
        /**
         * Binds one ranked row: nick, intimacy through formatNumber, rank as plain text, and the
         * avatar URL built by toImageUrl.
         */
        override fun convert(helper: BaseViewHolder, item: GuardItemBean) {
            helper.setText(R.id.tv_nick, item.nick)
                .setText(R.id.tv_intimacy, item.intimacy.formatNumber())
                .setText(R.id.tv_rank, item.rank.toString())
            val imgAvatar = helper.getView<NetImageView>(R.id.iv_avatar)
            ImageLoader.getInstance().displayImage(
                mContext,
                imgAvatar,
                item.avatar.toImageUrl(),
                avatarOptions()
            )
        }

    }

    @SuppressLint("")
    fun setTopRankItems(topRanks: List<GuardItemBean>?) {
        // Fills slots by list position: index 0, 1 and 2 go to the No1, No2 and No3 views, and any
        // later items are ignored. A null or empty list leaves every slot as it was; with only two
        // items, the No3 slot keeps its earlier text.
        topRanks?.forEachIndexed { index, guardItemBean ->
            when (index) {
                0 -> {
                    binding.tvNickNo1.text = guardItemBean.nick
                    binding.tvIntimacyNo1.text = CommonUtils2.getFormattedString(
                        R.string.intimate,
                        guardItemBean.intimacy.formatNumber()
                    )
                    val imgAvatar = binding.ivAvatarNo1
                    ImageLoader.getInstance().displayImage(
                        mContext,
                        imgAvatar,
                        guardItemBean.avatar.toImageUrl(),
                        avatarOptions()
                    )
                }
                1 -> {
                    binding.tvNickNo2.text = guardItemBean.nick
                    binding.tvIntimacyNo2.text = CommonUtils2.getFormattedString(
                        R.string.intimate,
                        guardItemBean.intimacy.formatNumber()
                    )
                    val imgAvatar = binding.ivAvatarNo2
                    ImageLoader.getInstance().displayImage(
                        mContext,
                        imgAvatar,
                        guardItemBean.avatar.toImageUrl(),
                        avatarOptions()
                    )
                }
                2 -> {
                    binding.tvNickNo3.text = guardItemBean.nick
                    binding.tvIntimacyNo3.text = CommonUtils2.getFormattedString(
                        R.string.intimate,
                        guardItemBean.intimacy.formatNumber()
                    )
                    val imgAvatar = binding.ivAvatarNo3
                    ImageLoader.getInstance().displayImage(
                        mContext,
                        imgAvatar,
                        guardItemBean.avatar.toImageUrl(),
                        avatarOptions()
                    )
                }
                else -> {
                }
            }
        }
        // The header is attached on the first call only, so repeated refreshes and the error path
        // don't stack extra copies.
        if (mAdapter.headerLayoutCount < 1) {
            mAdapter.addHeaderView(binding.rootLayout)
        }
    }

    /**
     * Carries the requested page and loadData's isLoadMore flag back to the fragment. The flag is
     * forwarded as the second argument of onDataSuccess.
     */
    private class PageCallback(private val page: Int, private val fragment: GuardListFragment, private val isRefresh: Boolean) :
        NetErrorSubscriber<GuardListWrapper>() {
        override fun onNext(pageBean: GuardListWrapper) {
            // Only page 1 or lower sets the top three; from page 2 on, the header keeps what the
            // first page set.
            if (page <= 1) {
                fragment.setTopRankItems(pageBean.front_rank_list)
            }
            fragment.onDataSuccess(
                pageBean.rank_list,
                isRefresh,
                pageBean.has_next
            )
            // Checked after the base list has taken the new rows, so the empty view shows only
            // when the list holds no rows at all.
            fragment.showEmptyState((fragment.data?.size ?: 0) == 0)
        }

        override fun onError(error: ApiException) {
            super.onError(error)
            // An empty list changes no slot but still attaches the header, so the empty view
            // inside it can appear.
            fragment.setTopRankItems(arrayListOf())
            fragment.showEmptyState((fragment.data?.size ?: 0) == 0)
            fragment.onDataFail()
        }
    }

    /**
     * The empty view sits in the header binding, so it can only be seen after setTopRankItems has
     * attached that header.
     */
    private fun showEmptyState(isEmptyState: Boolean) {
        if (isEmptyState) {
            binding.emptyView.showEmpty()
        } else {
            binding.emptyView.hide()
        }
    }

}
