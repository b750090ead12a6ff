/*
 * Shows a paged list of users related to a target uid and keeps each row's follow status in step
 * with follow and unfollow events from EventBus. onViewCreated registers for events and reads
 * target_uid before onActivityCreated starts the first load, and onDestroyView unregisters.
 * loadData asks FansPresenter for the page using getRelationType. onDataLoaded rewrites statuses
 * before handing the rows to the base list. Row and child clicks open a profile, toggle following
 * through UiUtils, or join the user's voice room.
 */
package cn.lannenia.peanut.module.user.attention

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.module.user.attention.adapter.FansAdapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import lx.FansView
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.user2.EmptyView2 as EmptyViewProvider
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.fans.FansPresenter
import app.route.RouteScheme
import app.route.RouteUtil
import app.models.RelationEntry
import app.models.UnFollowEvent

open class FansFragment : MVPBaseListFragment<FansPresenter<ChatData>, FansView<ChatData>,
        FansBean, DefaultViewHolder>(), FansView<ChatData> {
    /**
     * Null or any value of 0 or below counts as no target, so onDataLoaded leaves statuses
     * untouched and onFollow always writes 2.
     */
    var targetUid: Long? = 0
    /**
     * Only read in onFollow, and only when targetUid is the current user; when false, a followed
     * row gets status 2 instead of the event's relation.
     */
    var relationEnabled = true// 查看本人列表时是否按关注事件同步关系状态

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so targetUid is already read from arguments when the first
        // loadData call reaches the presenter.
        startLoadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events are received only while the
        // view exists.
        EventBus.getDefault().unregister(this)
    }

    override fun getAdapter(): BaseQuickAdapter<FansBean, DefaultViewHolder> {
        return FansAdapter()
    }

    override fun getEmptyView(): EmptyViewProvider {
        // The empty view's button calls EmptyActionListener.onAction, which opens main tab index
        // 1.
        return EmptyViewFactory(requireContext(), getString(R.string.no_fans), R.drawable.default_img_no_people)
                .also {
                    it.emptyView.apply {
                        setButtonVisibility(true)
                        setButtonText(getString(R.string.go_to_try))
                        setOnClickListener(EmptyActionListener())
                    }
                }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(requireContext(), 10)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPresenterClass(): Class<FansPresenter<ChatData>> {
        return FansPresenter::class.java as Class<FansPresenter<ChatData>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getViewClass(): Class<FansView<ChatData>> {
        return FansView::class.java as Class<FansView<ChatData>>
    }

    override fun loadData(isRefresh: Boolean, page: Int, isFirstPage: Boolean) {
        // targetUid may still be 0 here if no argument was given; the relation type comes from the
        // overridable getRelationType.
        mPresenter.getListData(targetUid, getRelationType(), isRefresh, page)
    }

    /**
     * Room-join source labels use "fans" only when this returns "FANS", and "follow" for any other
     * value.
     */
    open fun getRelationType(): String {
        return "FANS"
    }

    override fun onLoadFailed() {
        onDataFail()
    }

    override fun onDataLoaded(bean: BasePageBean<FansBean>?, isRefresh: Boolean, isFirstPage: Boolean) {
        // Status 1 survives only on the current user's own list. For example, targetUid 5 viewed
        // by uid 7 turns status 1 into 2, while targetUid 7 keeps it. Other statuses pass through
        // unchanged.
        if ((targetUid ?: 0L) > 0 && bean?.content != null && bean.content.isNotEmpty()) {
            bean.content.forEach {
                it.status = if (it.status == 1) {
                    if (targetUid == AccountManager.getUid4()) it.status else 2
                } else {
                    it.status
                }
            }
        }
        // Content may be null, for example when bean is null; the base list handles that case.
        onDataSuccess(bean?.content, isRefresh, isFirstPage)
    }

    /**
     * Left empty here; GiveAttentionsFragment overrides it to handle the gift-send result.
     */
    override fun onEmptyEvent(obj: Result<Pair<PackageBean, FansBean>>) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: RelationEntry) {
        // Events arriving while the page is not visible are dropped, so those rows keep their old
        // status.
        if (isPageVisible()) {
            mAdapter.data.forEachIndexed { index, bean ->
                if (bean.uid == follow.uid) {
                    // The event's relation is copied only for the current user's own list with
                    // relationEnabled set. In every other case, including an unset target, the row
                    // gets 2.
                    bean.status = if ((targetUid ?: 0L) > 0) {
                        if (targetUid == AccountManager.getUid4() && relationEnabled) follow.relation.relation else 2
                    } else {
                        2
                    }
                    // Uses the "FOLLOW" payload so only a partial change is signalled, not a full
                    // item rebind.
                    notifyItemChanged(index, "FOLLOW")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        if (isPageVisible()) {
            // Failed unfollows change nothing. Success sets -1, which is 0 or below, so the next
            // button tap follows again without a dialog.
            if (unFollow.success) {
                mAdapter.data.forEachIndexed { index, bean ->
                    if (bean.uid == unFollow.uid) {
                        bean.status = -1
                        notifyItemChanged(index, "FOLLOW")
                    }
                }
            }
        }
    }

    class EmptyActionListener : EmptyView.EmptyActionListener {

        override fun onAction() {
            RouteScheme.navigate("wlpeanut://main/tab?index=1", null)
        }

        override fun onRetry() {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // A missing argument yields 0, which disables the status rewriting in onDataLoaded and
        // onFollow.
        targetUid = arguments?.getLong("target_uid", 0) ?: 0L
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks on positions without an item are ignored.
        val data = getItem(position) ?: return
        when (view.id) {
            R.id.iv_avatar -> {//点击头像跳转至用户详情页
                RouteUtil.openUserProfileById(data.uid)
            }
            R.id.view_follow_button -> {//点击关注/互相关注按钮
                // A positive status means the user is already followed. The unfollow call is
                // attached to the dialog's cancel callback, while a status of 0 or below follows
                // at once.
                if (data.status > 0) {
                    UiUtils.showConfirmDialog(requireContext(), object : ConfirmDialogListener() {
                        override fun onCancelClick() {
                            followUser(data, false, view)
                        }
                    })
                } else {
                    followUser(data, true, view)
                }
            }
            R.id.voice_follow_iv -> {
                // Here the fifth buildBundle argument is an empty string, while onItemClick passes
                // null.
                requireActivity().let { activity ->
                    JumpLantaRen.joinRoomById(activity, data.voice_room_id, JumpLantaRen.buildBundle(
                            if (getRelationType() == "FANS") {
                                "fans"
                            } else {
                                "follow"
                            }, null, false,
                            BaseUser(data.avatar, data.uid, data.nick_name), "", 0, data.switchSource)) {
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = getItem(position) ?: return
        // Live users open their voice room; everyone else opens the profile page.
        if (data.onLive()) {
            requireActivity().let { activity ->
                JumpLantaRen.joinRoomById(activity, data.voice_room_id, JumpLantaRen.buildBundle(
                        if (getRelationType() == "FANS") {
                            "fans"
                        } else {
                            "follow"
                        }, null, false,
                        BaseUser(data.avatar, data.uid, data.nick_name), null, 0, data.switchSource)) {
                }
            }
        } else {
            RouteUtil.openUserProfileById(data.uid)
        }
    }

    /**
     * 关注取关
     * @param data FansBean
     * @param follow Boolean
     * @param view View
     */
    fun followUser(data: FansBean, follow: Boolean, view: View) {
        // Passes this fragment in two argument slots, together with the tapped view, to the shared
        // UiUtils.followUser.
        UiUtils.followUser(this, requireActivity(), this, data.uid, follow, view)
    }
}
