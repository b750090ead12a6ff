/*
 * Shows a paged list of notes for one relation id, with a blank header bean at position 0, an
 * empty-state group and two publish entry points. onViewCreated creates the API model, registers
 * with EventBus, binds views and starts loading, and onDestroyView cancels requests and
 * unregisters, so these two must stay paired. loadData hands each page to the base list, and the
 * first page also sets the publish counters that drive the buttons' alpha. Edit, delete and
 * refresh events patch the loaded list in place or reload it.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.adapter.ContractZenreNixListAdapter
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixBean
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixListResp
import cn.lannenia.peanut.module.user.contract.event.ZenreNixDeleteEvent
import cn.lannenia.peanut.module.user.contract.event.ZenreNixEditEvent
import cn.lannenia.peanut.module.user.contract.event.ZenreNixRefreshEvent
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import app.contract2.ContractApi
import app.util.SystemUtils as DisplayUtils
import app.log.LoggerUtil
import app.net.HttpObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.RouteUtil

class ContractZenreNixListFragment :
    BaseListFragment<CpZenreNixBean, DefaultViewHolder>() {

    private val logTag = "ContractZenreNixListFragment"

    /**
     * Read from the arguments in onCreate and left at 0 when none was passed. It is sent with
     * every list request and passed to the publish dialog.
     */
    private var relationId = 0L
    private var model: ContractApi? = null
    /**
     * Set from remainedPublishNum on page 1 only. A value above zero makes the publish buttons
     * fully opaque, which is what lets a tap open the dialog.
     */
    private var noteCount = 0
    /**
     * Set from canPublishNum on page 1 only. It fills the toast shown when a dimmed button is
     * tapped, and no toast appears when it is zero or less.
     */
    private var remainingCount = 0

    private var emptyGroup: Group? = null
    private var cameraIcon: ImageView? = null
    private var createButton: TextView? = null

    private fun hideEmptyGroup() {
        emptyGroup?.visibility = View.GONE
    }

    private fun showEmptyGroup() {
        emptyGroup?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            relationId = getLong(RELATION_ID_KEY, 0L)
        }
    }

    /**
     * bindViews must run before setupViews, because setupViews attaches listeners to the views
     * that bindViews looked up. Loading starts last so that its callbacks find those views in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ContractApi()
        EventBus.getDefault().register(this)
        bindViews(view)
        setupViews(view)
        startLoadData()
    }

    private fun setupViews(view: View) {
        // Push the title bar below the status bar
        view.findViewById<View>(R.id.title_bar)?.let { titleBar ->
            val layoutParams = titleBar.layoutParams
            // The margin is only applied when the params support margins; otherwise the title bar
            // keeps its position.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DisplayUtils.getStatusBarHeight(requireContext())
                titleBar.layoutParams = layoutParams
            }
        }

        view.findViewById<View>(R.id.btn_back)?.setOnClickListener {
            activity?.finish()
        }

        cameraIcon?.setOnClickListener {
            // Alpha doubles as the enabled flag. updatePublishAlpha sets 0.5 when noteCount is 0,
            // so a tap on a dimmed icon only explains the limit instead of opening the dialog.
            if (cameraIcon!!.alpha < 1.0f) {
                if (remainingCount > 0) {
                    UiUtils.showToast(this, java.lang.String.format(UiUtils.getString(R.string.txt_love_note_publish_tip), remainingCount))
                }
            } else {
                // Rapid repeat taps are dropped, so the dialog is not opened twice.
                if (UiUtils.isFastClick()) {
                    return@setOnClickListener
                }
                showPublishDialog()
            }
        }

        createButton?.setOnClickListener {
            // Follows the same alpha rule as the camera icon, so both entry points behave alike.
            if (createButton!!.alpha < 1.0f) {
                if (remainingCount > 0) {
                    UiUtils.showToast(this, java.lang.String.format(UiUtils.getString(R.string.txt_love_note_publish_tip), remainingCount))
                }
            } else {
                if (UiUtils.isFastClick()) {
                    return@setOnClickListener
                }
                showPublishDialog()
            }
        }
    }

    private fun bindViews(view: View) {
        emptyGroup = view.findViewById(R.id.group_empty)
        cameraIcon = view.findViewById(R.id.iv_camera)
        createButton = view.findViewById(R.id.tv_empty_create)

        view.findViewById<View>(R.id.tv_empty_create)?.apply {
            // Left-to-right pink gradient with a 25dp corner radius, built in code and set as the
            // create button's background.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    UiUtils.getColor(R.color.color_ff7cbe),
                    UiUtils.getColor(R.color.color_ff73f4)
                )
            )
            gradientDrawable.cornerRadius = UiUtils.getDimensionPixelSize(R.dimen.dimen_25_dp).toFloat()
            background = gradientDrawable
        }

        val otherView = view.findViewById<View>(R.id.iv_top)
        otherView?.apply {
            val layoutParams = layoutParams
            if (layoutParams != null) {
                // Sets the top image's height to the screen width, making it square when its width
                // also matches the screen.
                layoutParams.height = ScreenUtil.getScreenWidth(requireContext())
                this.layoutParams = layoutParams
            }
        }
        val list = mRecyclerView
        // Swaps visibility between the fixed top image and the list's first attached child. Once
        // the list has scrolled, the fixed image hides and the row image shows, and at offset 0 it
        // is the reverse. Nothing changes unless that first child is itself an ImageView.
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                if (list.childCount > 0) {
                    (list.getChildAt(0) as? ImageView)
                        ?.apply {
                            if (scrollOffset > 0) {
                                otherView?.visibility = View.INVISIBLE
                                visibility = View.VISIBLE
                            } else {
                                otherView?.visibility = View.VISIBLE
                                visibility = View.INVISIBLE
                            }
                        }
                }
            }
        })
    }

    private fun showPublishDialog() {
        ContractZenreNixPublishDialog.show(childFragmentManager, relationId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Opens the detail route with the tapped bean's id; when getItem returns null nothing
        // happens.
        getItem(position)?.apply {
            val bundle = Bundle()
            bundle.putLong("PARAM_LOVE_NOTE_ID", id)
            RouteUtil.navigateTo("/me/contract/love/note/detail", bundle)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<CpZenreNixBean, DefaultViewHolder> =
        ContractZenreNixListAdapter()

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return object : RecyclerView.ItemDecoration() {
            private val displayMetrics = resources.displayMetrics

            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Negative top offsets pull rows up over the row above. Row 1 overlaps by 104dp on
                // screens with density below 3 and by 96dp otherwise, and later rows by 42dp or
                // 46dp. Row 0 and NO_POSITION (-1) get no offset.
                if (position > 0) {
                    if (position == 1) {
                        outRect.top =
                            -UiUtils.getDimensionPixelSize(if (displayMetrics.density < 3.0f) R.dimen.dimen_104_dp else R.dimen.dimen_96_dp)
                    } else {
                        outRect.top =
                            -UiUtils.getDimensionPixelSize(if (displayMetrics.density < 3.0f) R.dimen.dimen_42_dp else R.dimen.dimen_46_dp)
                    }
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_cp_love_note_list

    override fun loadData(isRefresh: Boolean, page: Int, subPage: Boolean) {
        model?.getZenreNixList(page, relationId, object : HttpObserver<CpZenreNixListResp?>() {

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onResponseError(desc: String?, code: String?) {
                LoggerUtil.error(logTag, "loadData onResponseError desc: $desc, code: $code")
                onDataFail()
                // A failed first page still delivers one blank bean with no next page, so the
                // header row stays on screen after the failure is reported.
                if (page == 1) {
                    onDataSuccess(
                        mutableListOf(CpZenreNixBean()),
                        isRefresh, false
                    )
                }
                UiUtils.showToast(this@ContractZenreNixListFragment, desc ?: UiUtils.getString(R.string.net_gardanex))
            }

            override fun onNetworkError() {
                LoggerUtil.error(logTag, "loadData onNetworkError")
                onDataFail()
                if (page == 1) {
                    onDataSuccess(
                        mutableListOf(CpZenreNixBean()),
                        isRefresh, false
                    )
                }
                UiUtils.showToast(this@ContractZenreNixListFragment, UiUtils.getString(R.string.net_gardanex))
            }

            override fun onSuccess(response: CpZenreNixListResp?) {
                response?.apply {
                    // The counters come only from page 1; later pages leave them and the buttons'
                    // alpha unchanged.
                    if (page == 1) {
                        noteCount = remainedPublishNum
                        remainingCount = canPublishNum
                        updatePublishAlpha()
                    }
                    // An empty first page still gets one blank bean, so the header row stays, and
                    // the empty-state group is shown. The header bean is inserted only when
                    // notes is an ArrayList.
                    if (page == 1 && notes.isNullOrEmpty()) {
                        onDataSuccess(mutableListOf(CpZenreNixBean()), isRefresh, false)
                        showEmptyGroup()
                        return@apply
                    } else if (page == 1) {
                        // The first item is a header placeholder
                        (notes as? ArrayList<CpZenreNixBean>)?.add(0, CpZenreNixBean())
                    }
                    hideEmptyGroup()
                    onDataSuccess(notes, isRefresh, hasNext)
                } ?: run {
                    LoggerUtil.error(logTag, "loadData resp == null")
                    UiUtils.showToast(this@ContractZenreNixListFragment, UiUtils.getString(R.string.net_gardanex))
                    onDataFail()
                }
            }
        })
    }

    private fun updatePublishAlpha() {
        // Only noteCount decides the alpha: for example noteCount 0 dims both buttons to 0.5,
        // whatever remainingCount holds.
        if (noteCount > 0) {
            cameraIcon?.alpha = 1.0f
            createButton?.alpha = 1.0f
        } else {
            cameraIcon?.alpha = 0.5f
            createButton?.alpha = 0.5f
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditEvent(event: ZenreNixEditEvent) {
        // Every bean whose id matches is updated, with the local clock as its time and
        // verifyStatus set to 1, but only the last matching index is redrawn.
        var position = -1
        getData()?.forEachIndexed { index, bean ->
            if (bean.id == event.noteId) {
                bean.title = event.title
                bean.content = event.content
                bean.time = System.currentTimeMillis()
                bean.verifyStatus = 1
                position = index
            }
        }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEvent(event: ZenreNixDeleteEvent) {
        // Only the last bean with the matching id is removed; with no data or no match nothing
        // happens.
        val position = getData()?.indexOfLast {
            it.id == event.noteId
        } ?: -1
        if (position >= 0) {
            removeItem(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinEvent(event: ZenreNixRefreshEvent) {
        // Any refresh event reloads the list from the start, which also refreshes the publish
        // counters.
        startLoadData()
    }

    override fun onDestroyView() {
        // Pending requests are cancelled before unregistering, so no late response or event
        // reaches views that are being torn down.
        model?.cancelRequests()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared with the activity, which writes the intent extra and the fragment argument under
         * this key.
         */
        const val RELATION_ID_KEY = "PARAM_RELATION_ID"
    }
}
