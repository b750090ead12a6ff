/*
 * Pages the VIP seat users of one room, whose id is read from the "roomId" argument, into a base
 * list fragment, 20 per page. Each response goes to `onDataSuccess` or `onDataFail`. On load-more
 * responses, a posted runnable also pins a separate "bottom user" row under the list in the
 * ConstraintLayout root and re-anchors the list above it. The nested adapter binds both list rows
 * and that pinned row through `bindItem`, with `divider` telling them apart. Row and avatar taps
 * call `refreshOnLineUsers`, and a join tap routes to a scheme and then dismisses the enclosing
 * dialog.
 */
package cn.lannenia.peanut.module.lantaren.online.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import click.setDebouncedClickListener
import cn.lannenia.common.view.AvatarView
import cn.lannenia.common.view.flex.FixFlexBoxLayout
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenVipSeatListBean
import cn.lannenia.peanut.bean.LantaRenVipSeatUserBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import app.user2.EmptyView2
import app.net.HttpObserver
import app.lantaren.online.OnlineListRepository
import app.route.RouteScheme
import support.findParentDialog
import support.refreshOnLineUsers
import support.toNonNegative

class LantaRenVipSeatsFragmentV2 : BaseListFragment<LantaRenVipSeatUserBean, BaseViewHolder>() {

    /**
     * Stays 0 until `onViewCreated` reads the argument; a missing "roomId" also leaves 0.
     */
    private var roomId: Long = 0
    private val helper by lazy { OnlineListRepository() }
    /**
     * Holds the single queued bottom-user update so that a newer response or `onDestroyView` can
     * cancel it.
     */
    private var pendingRunnable: Runnable? = null

    override fun getAdapter(): BaseQuickAdapter<LantaRenVipSeatUserBean, BaseViewHolder> {
        // The callback runs after a join tap has navigated, closing the parent dialog.
        return LantaRenVipSeatsAdapterV2 { dismissParentDialog() }
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(context, getString(R.string.no_message), R.drawable.default_img_no_people)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createDivider(mContext, 0, true)
    }

    override fun loadData(isRefresh: Boolean, page: Int, have: Boolean) {
        helper.fetchVipSeats(roomId, page, PAGE_SIZE, object : HttpObserver<LantaRenVipSeatListBean>() {
            override fun onSuccess(bean: LantaRenVipSeatListBean?) {
                // A response arriving after the view is gone, or with no adapter, is dropped
                // entirely: no list update and no bottom-user post.
                val contentView = view ?: return
                if (mAdapter == null) return
                // A null bean passes null content with `hasNext` false, so paging stops.
                onDataSuccess(bean?.content, isRefresh, bean?.hasNext == true)
                // The pinned row is updated only when `isRefresh` is false.
                if (!isRefresh) onBottomUserLoaded(contentView, bean)
            }

            override fun onFail(code: String?, message: String?) {
                onDataFail()
            }

            override fun onError() {
                onDataFail()
            }
        })
    }

    override fun onDestroyView() {
        // Cancels a queued bottom-user update so it does not run after the view is gone.
        pendingRunnable?.let { view?.removeCallbacks(it) }
        pendingRunnable = null
        // Releases tag views only for children currently attached to the RecyclerView; a failure
        // on one child is ignored so the rest and `super.onDestroyView` still run.
        mRecyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                val child = rv.getChildAt(i) ?: continue
                try {
                    UiUtils.releaseTagViews(child.findViewById<ViewGroup>(R.id.tagLl))
                } catch (_: Throwable) {
                }
            }
        }
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only avatar taps act here; other child ids get only the base handling.
        if (view?.id != R.id.avatarIv) return
        val item = mAdapter.getItem(position)
        refreshOnLineUsers(this, item?.uid, toNonNegative(item?.rank))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = mAdapter.getItem(position)
        refreshOnLineUsers(this, item?.uid, toNonNegative(item?.rank))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before `startLoadData`, since `loadData` sends `roomId`.
        roomId = arguments?.getLong("roomId", 0) ?: 0
        startLoadData()
    }

    private fun onBottomUserLoaded(view: View, bean: LantaRenVipSeatListBean?) {
        // Drops an earlier queued update so only the latest response's bottom user is applied.
        pendingRunnable?.let { view.removeCallbacks(it) }
        pendingRunnable = Runnable {
            pendingRunnable = null
            // Skips if the fragment is detached, if its view was replaced since posting (identity
            // check), or if the adapter is not this type.
            if (!isAdded || this.view !== view || mAdapter !is LantaRenVipSeatsAdapterV2) return@Runnable
            refreshBottomUser(bean?.bottomUser)
        }
        // Deferred through the view's queue so it runs after `onDataSuccess` has returned.
        view.post(pendingRunnable!!)
    }

    // The bottom user is not an adapter item; it is pinned below the list, which is then anchored above it
    private fun refreshBottomUser(bean: LantaRenVipSeatUserBean?) {
        // Requires a ConstraintLayout root containing `pull_refresh`; otherwise nothing changes.
        val rootView = view as? ConstraintLayout ?: return
        val listView = rootView.findViewById<View>(R.id.pull_refresh) ?: return
        // Any earlier pinned row is removed by tag first, so at most one exists after each call.
        rootView.findViewWithTag<View>("voice_room_vip_seat_bottom_user")?.let(rootView::removeView)

        // With no bottom user the list is anchored back to the parent's bottom, reclaiming the
        // row's space.
        if (bean == null) {
            (listView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                listView.layoutParams = this
            }
            return
        }

        val adapter = mAdapter as? LantaRenVipSeatsAdapterV2 ?: return
        // Null when the adapter has no context, leaving the old row removed and the list
        // constraints unchanged.
        val view = adapter.createFooterView(bean) ?: return
        val uid = bean.uid
        val rank = toNonNegative(bean.rank)
        view.findViewById<AvatarView>(R.id.avatarIv)?.setOnClickListener {
            refreshOnLineUsers(this, uid, rank)
        }
        view.setOnClickListener {
            refreshOnLineUsers(this, uid, rank)
        }
        // A generated id lets the list constrain `bottomToTop` to this row.
        view.id = View.generateViewId()
        view.tag = "voice_room_vip_seat_bottom_user"
        // Height is 68 dp (`BOTTOM_USER_HEIGHT`) converted to pixels.
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            UiUtils.dp2px(BOTTOM_USER_HEIGHT)
        )
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        rootView.addView(view, lp)
        (listView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            bottomToTop = view.id
            listView.layoutParams = this
        }
    }

    private fun dismissParentDialog() {
        // Does nothing when no parent dialog is found.
        findParentDialog(this)?.dismissAllowingStateLoss()
    }

    class LantaRenVipSeatsAdapterV2(
        private val onJoinNavigated: () -> Unit,
    ) : BaseQuickAdapter<LantaRenVipSeatUserBean, BaseViewHolder>(R.layout.item_voice_room_vip_seat_v2) {

        override fun convert(helper: BaseViewHolder, item: LantaRenVipSeatUserBean) {
            // List rows use `divider` = false, which gives medal icons for ranks 1–3 and a hidden
            // join button.
            bindItem(helper.itemView, item, divider = false)
            // Avatar taps are routed to `onItemChildClick`.
            helper.addOnClickListener(R.id.avatarIv)
        }

        fun createFooterView(bean: LantaRenVipSeatUserBean?): View? {
            if (bean == null) return null
            val context = mContext ?: return null
            // Inflated with no parent because `refreshBottomUser` supplies its own
            // ConstraintLayout params when adding it.
            val view = LayoutInflater.from(context).inflate(R.layout.item_voice_room_vip_seat_v2, null, false)
            view.setBackgroundResource(R.drawable.shape_voice_room_online_footer_bg)
            bindItem(view, bean, divider = true)
            return view
        }

        fun bindItem(view: View, bean: LantaRenVipSeatUserBean, divider: Boolean) {
            val rankTv = view.findViewById<TextView>(R.id.rankTv)
            val rankIv = view.findViewById<ImageView>(R.id.rankIv)
            val rank = bean.rank
            // The number view stays visible even when it holds empty text beside a medal.
            rankTv.visibility = View.VISIBLE
            if (divider) {
                rankIv.visibility = View.GONE
                // Pinned row: rank 5 shows "5"; a null, 0 or negative rank shows "—", with no
                // icon.
                rankTv.text = if ((rank ?: 0) > 0) rank.toString() else "—"
            } else {
                val r = rank ?: 0
                // The top three ranks show a medal icon instead of a number
                rankIv.visibility = if (r in 1..3) View.VISIBLE else View.INVISIBLE
                // Rank 2 gives the second-place icon and empty text. Rank 7 makes the icon
                // INVISIBLE, keeping its space, and shows "7". A null rank becomes 0 and shows
                // "—".
                when (r) {
                    1 -> { rankTv.text = ""; rankIv.setImageResource(R.drawable.ic_online_list_rank_first) }
                    2 -> { rankTv.text = ""; rankIv.setImageResource(R.drawable.ic_online_list_rank_second) }
                    3 -> { rankTv.text = ""; rankIv.setImageResource(R.drawable.ic_online_list_rank_third) }
                    else -> rankTv.text = if (r > 0) r.toString() else "—"
                }
            }

            view.findViewById<AvatarView>(R.id.avatarIv)
                .setAvatarLayers(UiUtils.formatAvatarUrl(bean.avatar), bean.avatarDress, priority = Priority.HIGH)

            val nameTv = view.findViewById<TextView>(R.id.nameTv)
            val tagLl = view.findViewById<FixFlexBoxLayout>(R.id.tagLl)
            // A null nickname shows an empty name.
            nameTv.text = bean.nickname ?: ""
            val joinTv = view.findViewById<TextView>(R.id.joinTv)
            updateJoinTv(joinTv, bean, divider)
            // Tags are bound before layout because the name's constraints depend on whether any
            // tag view was added.
            val hasTags = bindTags(tagLl, bean)
            updateTagLayout(nameTv, tagLl, hasTags)
        }

        private fun updateTagLayout(nameTv: TextView, tagLl: FixFlexBoxLayout, hasTags: Boolean) {
            tagLl.visibility = if (hasTags) View.VISIBLE else View.GONE
            (nameTv.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // With tags, the name sits above the tag row; without them, its bottom aligns with
                // the avatar's bottom.
                bottomToTop = if (hasTags) R.id.tagLl else ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = if (hasTags) ConstraintLayout.LayoutParams.UNSET else R.id.avatarIv
                nameTv.layoutParams = this
            }
        }

        fun bindTags(tagLl: FixFlexBoxLayout, bean: LantaRenVipSeatUserBean): Boolean {
            // Old tag views are released before removal so a recycled row does not carry the
            // previous user's tags.
            UiUtils.releaseTagViews(tagLl)
            tagLl.removeAllViews()
            UiUtils.addTagViews(mContext, tagLl, bean.tags)
            // True only when `addTagViews` added at least one child.
            return tagLl.childCount > 0
        }

        fun updateJoinTv(joinTv: TextView, bean: LantaRenVipSeatUserBean, divider: Boolean) {
            val join = bean.join
            val title = join?.title
            // Visible only on the pinned row with a non-blank title; list rows still get the text
            // and listener but keep the button hidden.
            joinTv.visibility = if (divider && !title.isNullOrBlank()) View.VISIBLE else View.GONE
            if (title.isNullOrBlank()) {
                // Clears a listener left by an earlier binding of a recycled view.
                joinTv.setOnClickListener(null)
                return
            }
            joinTv.text = title
            joinTv.setDebouncedClickListener(1000) {
                // With a missing or blank scheme the tap does nothing, including no report.
                val scheme = join?.schemeUrl?.takeUnless { it.isBlank() } ?: return@setDebouncedClickListener
                val params = ReportParams.createParams(
                    "room_type", LantaRenManager.getInstance().getLantaRenType(),
                ).json.toString()
                AnalyticsReporter.reportClickWithExtra(mContext, -305, 25, params)
                RouteScheme.navigate(scheme, null)
                // Navigation happens first, then the parent dialog is dismissed.
                onJoinNavigated()
            }
        }
    }

    companion object {
        /**
         * Page size sent with every `fetchVipSeats` call.
         */
        const val PAGE_SIZE = 20
        /**
         * Pinned row height in dp.
         */
        const val BOTTOM_USER_HEIGHT = 68
    }
}
