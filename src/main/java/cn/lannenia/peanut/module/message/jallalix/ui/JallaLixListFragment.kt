/*
 * Fragment that shows a paged list of users under a header holding one line of text and two
 * counts, driven by JallaLixPresenter callbacks. loadData sends page 1 to getJallaLixTabInfo,
 * whose reply showTabHome uses to fill the header and the first page. Later pages go through
 * getJallaLixList and showTabList. Both paths store the paging timestamp. The header buttons
 * create a line through CreateContentDialog, ask for a random line, or verify. Verify is only sent
 * while jallaLixCount is above zero, and its reply updates that count. The fragment registers with
 * Logger2.impl in onViewCreated and unregisters in onDestroyView, so onJallaLixEvent only marks
 * rows while the view exists.
 */
package cn.lannenia.peanut.module.message.jallalix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.clear.autoClearFrom
import user.tags.Logger2
import jallalix.JallaLixView
import app.ui.binding.FragmentJallaLixListBinding
import app.util.ParamMap
import app.user2.EmptyView2
import app.jallalix.presenter.JallaLixPresenter
import app.route.RouteUtil
import app.models.MessageBuilder2

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.JallaLixTabHomeBean
import cn.lannenia.peanut.bean.JallaLixTabListBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBean
import cn.lannenia.peanut.bean.CreateJallaLixContentBody
import cn.lannenia.peanut.bean.RandomJallaLixContentBean
import cn.lannenia.peanut.bean.VerifyJallaLixBean
import cn.lannenia.peanut.module.message.jallalix.adapter.JallaLixListAdapter
import cn.lannenia.peanut.module.message.jallalix.dialog.CreateContentDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

/**
 * 我要撩 主页
 */
class JallaLixListFragment :
    MVPBaseListFragment<JallaLixPresenter, JallaLixView, JallaLixTabListBean, BaseViewHolder>(), JallaLixView,
    View.OnClickListener {

    private val mBinding: FragmentJallaLixListBinding by autoClearFrom {
        FragmentJallaLixListBinding.inflate(layoutInflater)
    }

    /**
     * The description gets count and user_count as its two arguments, e.g. count 3 and user_count
     * 5 give (3, 5). Both values are also stored, so the verify gate and showVerifyResult can use
     * them later.
     */
    fun updateHeader(it: JallaLixTabHomeBean) {
        mBinding.layoutCl.visibility = View.VISIBLE
        // 设置可撩和撩成功数量
        jallaLixCount = it.count
        userCount = it.user_count
        mBinding.jallaLixDescTv.text = getString(R.string.txt_chat_up_desc, it.count, it.user_count)
        // 设置中间一句话
        mBinding.jallaLixContentTv.text = it.content
    }

    /**
     * 展示创建一句话弹窗
     */
    fun showCreateDialog() {
        // 弹窗标题、输入框提示文字及最多输入数量
        val title = getString(R.string.txt_create_chat_up)
        val hint = getString(R.string.txt_create_chat_up_hint)
        // Input is capped at 100 chars. On confirm, the text is posted with the current uid, and a
        // successful reply arrives in showCreateResult.
        CreateContentDialog.show(title, hint, 100, childFragmentManager, object :
            CreateContentDialog.OnConfirmListener {
            override fun onConfirm(content: String) {
                mPresenter.postCreateJallaLixContent(AccountManager.getUid(), CreateJallaLixContentBody(content))
            }
        })
    }

    /**
     * This only shows a toast. Unlike showToastMessage and showWarningMessage, it does not call
     * onDataFail. A null message falls back to server_error.
     */
    override fun showErrorMessage(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun showTabHome(bean: JallaLixTabHomeBean?, isRefresh: Boolean) {
        // A null bean returns before onDataSuccess or onDataFail is called.
        bean ?: return
        updateHeader(bean)
        // 保存时间戳，用于上拉加载更多
        bean.list?.let { timestamp = it.timestamp }
        // If list is null, the timestamp is kept, and null content is passed with hasNext false,
        // which ends paging.
        onDataSuccess(bean.list?.content, isRefresh, bean.list?.has_next ?: false)
    }

    override fun showToastMessage(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
        // Ends the pending load as a failure after showing the toast.
        onDataFail()
    }

    override fun getAdapter(): BaseQuickAdapter<JallaLixTabListBean, BaseViewHolder> {
        return JallaLixListAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(context, R.string.txt_no_chat_up_user, R.drawable.default_img_no_people_dark)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return UiUtils.createItemDecoration(requireContext(), 30, false)
    }

    override fun getPresenterClass(): Class<JallaLixPresenter> {
        return JallaLixPresenter::class.java
    }

    override fun getViewClass(): Class<JallaLixView> {
        return JallaLixView::class.java
    }

    // 可撩和撩成功数量
    private var jallaLixCount = 0
    /**
     * jallaLixCount gates the verify button in onClick. userCount is kept so showVerifyResult can
     * rebuild the description without refetching the header.
     */
    private var userCount = 0

    /**
     * The remaining count is replaced by the server's value, while userCount from the last header
     * is reused, e.g. bean.count 2 with userCount 5 gives (2, 5).
     */
    override fun showVerifyResult(bean: VerifyJallaLixBean?) {
        bean ?: return
        UiUtils.showToast(this, getString(R.string.txt_chat_up_success_hint))
        jallaLixCount = bean.count
        mBinding.jallaLixDescTv.text = getString(R.string.txt_chat_up_desc, bean.count, userCount)
        // 上报核销操作
        AnalyticsReporter.reportClickWithId(mContext, -6113L, 25)
    }

    override fun showCreateResult(bean: CreateJallaLixContentBean?) {
        bean ?: return
        UiUtils.showToast(this, getString(R.string.txt_create_success))
        // Only the header line changes. The list and the counts are left as they were.
        mBinding.jallaLixContentTv.text = bean.content
        // 创建一句话成功上报
        AnalyticsReporter.reportClickWithId(mContext, -6111L, 25)
    }

    // 下次加载更多时，上次分页加载的时间戳
    private var timestamp: Long = 0


    /**
     * A pure member gets onDataFail and no request is sent.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isPreLoad: Boolean) {
        // 纯活跃会员不允许查看撩人数据
        if (AccountManager.isPureMember()) {
            onDataFail()
            return
        }
        // Page 1 fetches the header and first page together through getJallaLixTabInfo. Later pages
        // go through getJallaLixList with the timestamp saved by the most recent showTabList.
        if (page == 1) {
            // 除列表部分，还有上半部分一句话，所以第一页也就是首次进入页面，额外加一个接口请求
            mPresenter.getJallaLixTabInfo(AccountManager.getUid(), isRefresh)
        } else {
            // 此触发条件为上拉加载更多
            // 根据上一页返回的时间戳，接下来的分页才能按时间顺序准确加载数据
            mPresenter.getJallaLixList(AccountManager.getUid(), page, timestamp, isRefresh)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.new_create_tv -> {
                // 新创建一句话
                showCreateDialog()
            }
            R.id.random_tv -> {
                // 随机更换一句话
                mPresenter.postRandomJallaLixContent(AccountManager.getUid())
            }
            // jallaLixCount comes from the last header or verify reply. A value of zero or below
            // shows a hint and sends nothing.
            R.id.chat_up_but_tv -> {
                // 核销
                if (jallaLixCount <= 0) {
                    // 可撩数量不足，给出提示
                    UiUtils.showToast(this, getString(R.string.txt_verify_chat_up_hint))
                } else {
                    // 可以核销
                    mPresenter.postVerifyJallaLix(AccountManager.getUid())
                }
            }
            else -> {
                // 无需处理，其他场景
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    /**
     * This pairs with the register call in onViewCreated, so event delivery stops once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.impl.unregister(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        super.onItemChildClick(adapter, v, position)
        if (adapter is JallaLixListAdapter) {
            // item can be null, and then the uid falls back to 0 for both the profile route and
            // the chat.
            val item = adapter.getItem(position)
            when (v?.id) {
                R.id.iv_avatar -> {
                    RouteUtil.openUserProfileById(item?.uid ?: 0)
                }
                R.id.chat_up_but_tv -> {
                    RouteUtil.startChat(
                        item?.nick_name,
                        item?.avatar,
                        item?.accid,
                        item?.uid ?: 0,
                        "IS_CHAT_UP_SOLLATIX"
                    )
                    // The peer's uid goes into the extra string that is reported with the click.
                    val params = ParamMap()
                    params.put("host_uid", item?.uid)
                    AnalyticsReporter.reportClickWithExtra(
                        mContext,
                        -6114,
                        25,
                        params.data.toString()
                    )
                }
                else -> {
                    // 无需处理
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the header listeners are attached. Results come back through the
        // presenter callbacks.
        startLoadData()
        mBinding.newCreateTv.setOnClickListener(this)
        mBinding.randomTv.setOnClickListener(this)
        mBinding.jallaLixButTv.setOnClickListener(this)
        // Registering lets onJallaLixEvent receive events. onDestroyView removes the registration.
        Logger2.impl.register(this)
        AnalyticsReporter.reportViewWithId(mContext, -6111L, 25)
        AnalyticsReporter.reportViewWithId(mContext, -6112L, 25)
        AnalyticsReporter.reportViewWithId(mContext, -6113L, 25)
    }

    /**
     * A hideLoading call is treated as a failed load: paging stops and the check_net toast is
     * shown.
     */
    override fun hideLoading() {
        onDataFail()
        UiUtils.showToast(this, getString(R.string.check_net))
    }

    override fun showRandomContent(bean: RandomJallaLixContentBean?) {
        bean ?: return
        // A null content clears the line to an empty string.
        mBinding.jallaLixContentTv.text = bean.content ?: ""
        AnalyticsReporter.reportClickWithId(mContext, -6112L, 25)
    }

    override fun showWarningMessage(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
        onDataFail()
    }

    override fun showTabList(bean: BasePageBean<JallaLixTabListBean>?, isRefresh: Boolean) {
        bean ?: return
        // 保存时间戳，用于上拉加载更多
        timestamp = bean.timestamp
        onDataSuccess(bean.content, isRefresh, bean.has_next)
    }

    /**
     * 有人撩我时，更新列表对应item的状态
     */
    @z9.b_2(thread = ca.a_2.MAIN_THREAD)
    fun onJallaLixEvent(msg: MessageBuilder2?) {
        msg ?: return
        // 事件中带有对方的uid，找到列表中对应的item并更新其匹配状态
        var pos = -1
        // Every row whose non-null uid equals msg.uid gets match_status 1. pos keeps the index of
        // the last matching row.
        mAdapter.data.forEachIndexed { i, it ->
            if (it.uid != null && it.uid == msg.uid) {
                it.match_status = 1
                pos = i
            }
        }
        // 有任何匹配到的，才有更新的必要
        if (pos > -1) {
            notifyItemChanged(pos)
        }
    }
}
