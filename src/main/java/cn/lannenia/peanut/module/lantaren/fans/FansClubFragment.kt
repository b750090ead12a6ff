/*
 * Lists fans club members page by page on top of BaseListFragment. The view is the root of a
 * lazily inflated binding. onViewCreated starts the first load and then builds a join prompt,
 * unless the user is in their own anchor room or has already joined the club. loadData fetches the
 * requested page through FansModel and passes its content and has_next to onDataSuccess. Tapping a
 * row or an avatar calls refreshOnLineUsers with that member's uid. onDestroyView clears the tag
 * containers of attached rows before the base teardown runs.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.fans.FansMember
import app.ui.binding.FansMemberClubBinding2
import app.ui.binding.ViewJoinWelviLioBinding
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.fans.adapter.FansClubAdapter
import cn.lannenia.peanut.util.clearViews
import cn.lannenia.peanut.util.createItemDecoration
import cn.lannenia.peanut.util.dpToPx
import cn.lannenia.peanut.util.showToast
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import app.user2.EmptyView2
import app.fans2.FansModel
import navigator.ActivityNavigator
import app.net.HttpObserver
import app.dialog.support.findLantaRenUserOnLineListDialog as findVoiceRoomUserOnLineListDialog
import support.refreshOnLineUsers

class FansClubFragment : BaseListFragment<FansMember, BaseViewHolder>() {
    private val presenter = FansModel()

    private fun initView() {
        val manager = LantaRenManager.instance
        // Anchors and members who have already joined get no prompt, and any prompt added earlier
        // is removed. In this case no footer is set either.
        if (manager.isAnchorRoom() || manager.isFansClubJoined()) {
            bindingHolder.joinWelviLioLayout.removeAllViews()
            return
        }
        val binding = ViewJoinWelviLioBinding.inflate(layoutInflater).apply {
            joinFendeTixText.setOnClickListener {
                // Tapping the prompt closes the online-user list dialog if one is open, then opens
                // FansHomeDialog with no arguments.
                findVoiceRoomUserOnLineListDialog()?.dismissAllowingStateLoss()
                ActivityNavigator.showDialog(activity, FansHomeDialog::class.java, null)
            }
        }
        bindingHolder.joinWelviLioLayout.apply {
            // Removing earlier children keeps repeat calls from stacking more than one prompt in
            // the container.
            if (childCount > 0) removeAllViews()
            addView(binding.root)
        }

        // This empty Space, 1dp wide and 85dp tall, becomes the adapter footer and adds blank room
        // below the last member.
        val footerViewEmpty = Space(context).apply {
            minimumWidth = 1.dpToPx()
            minimumHeight = 85.dpToPx()
        }

        mAdapter.setFooterView(footerViewEmpty)
    }

    override fun getAdapter(): BaseQuickAdapter<FansMember, BaseViewHolder> {
        return FansClubAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(context, getString(R.string.no_message), R.drawable.default_img_no_people)//空页面
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return createItemDecoration(mContext, 25, isDrawHead = true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The uid comes from the adapter item at the clicked position. If getItem returns null, a
        // null uid is passed on.
        refreshOnLineUsers(this@FansClubFragment, mAdapter.getItem(position)?.uid, null)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view != null) {
            // Only the avatar id is handled here; child clicks on any other view do nothing beyond
            // the base handling.
            when (view.id) {
                R.id.fansAvatarIv -> {
                    refreshOnLineUsers(this, mAdapter.getItem(position)?.uid, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is started before initView, so the adapter footer is set while the first request
        // may still be pending.
        startLoadData()
        initView()
    }

    override fun loadData(isRefresh: Boolean, page: Int, isReLoad: Boolean) {
        // The page number from the base class is forwarded unchanged to the request.
        presenter.fetchLiveRecordFans(page, object : HttpObserver<BasePageBean<FansMember>>() {
            // On failure only a toast is shown and onDataSuccess is never called, so the list
            // keeps its current content.
            override fun onError(errMsg: String?, errCode: String?) {
                showToast(errMsg)
            }

            override fun onSuccess(data: BasePageBean<FansMember>?) {
                onDataSuccess(
                        data?.content,
                        isRefresh,
                        data?.has_next ?: false
                )
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingHolder.root
    }

    override fun onDestroyView() {
        // Only rows currently attached to the RecyclerView are visited, not every adapter item.
        // childCount is read once, at the start of repeat.
        mRecyclerView?.let { recyclerView ->
            repeat(recyclerView.childCount) { position ->
                recyclerView.getChildAt(position)?.let { item ->
                    try {
                        // If a row lacks fansTagLl or clearing it throws, the error is swallowed,
                        // so every row is still visited and super.onDestroyView still runs.
                        item.findViewById<ViewGroup>(R.id.fansTagLl).run {
                            clearViews()
                        }
                    } catch (e: Throwable) {
                        //ignore
                    }
                }
            }
        }
        super.onDestroyView()
    }

    /**
     * The binding is inflated on its first access, which is onCreateView in the normal lifecycle;
     * initView uses the same instance afterwards.
     */
    private val bindingHolder by lazy { FansMemberClubBinding2.inflate(layoutInflater) }
}
