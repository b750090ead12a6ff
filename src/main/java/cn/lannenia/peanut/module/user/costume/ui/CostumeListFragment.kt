/*
 * Shows a user's costumes in a three-column grid that loads through the presenter when the view is
 * created and again on each CostumeOptEvent, and opens a detail dialog when an item is tapped. The
 * "type" argument picks the variant. For "IMAGE_SHOW" it adds a placeholder item with id 0 at the
 * end, shows a bottom hint and sets up drag reordering. During a drag, items are swapped in the
 * adapter as they move, and one reorder request is posted when the drag ends. After a successful
 * operation it shows a toast and posts refresh events on the default EventBus.
 */
package cn.lannenia.peanut.module.user.costume.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import bus.EventSubscribe
import eventbus.EventBusHelper as RxBusHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.costume.bean.CostumeListBean
import cn.lannenia.peanut.module.user.costume.bean.CostumeOptBody
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import cn.lannenia.peanut.module.user.costume.ui.dialog.CostumePreviewDialog
import cn.lannenia.peanut.module.user.costume.ui.dialog.CostumeShowDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import app.ui.binding.CostumeListBinding
import app.util.ClickThrottle as ClickUtils
import app.util.Logger2
import im.drag.ItemDragController
import event.CostumeOptEvent
import java.util.Collections
import app.costume.CostumeListPresenter
import app.models.RefreshEvent
import threading.ThreadMode2
import unnamed.CostumeListAdapter
import view.CostumeView

class CostumeListFragment : MVPBaseFragment<CostumeListPresenter, CostumeView>(), CostumeView {
    private lateinit var binding: CostumeListBinding
    private var targetUid: Long = 0

    /**
     * 拖拽
     */
    private var dragHelper: ItemDragController<PersonalImageShowItemBean?>? = null
    private var type: String = ""
    private var dialogDesc: String = ""

    /**
     * A value of -1 means no drag is in progress. onDragStarted sets both values, each accepted
     * move updates dragTo, and onDragEnd resets both.
     */
    private var dragFrom: Int = -1
    private var dragTo: Int = -1

    /**
     * Created lazily, so "type" is read on first use. That first use comes from initDragHelper or
     * showCostumes, and both run after initData has read the arguments.
     */
    private val adapter: CostumeListAdapter by lazy {
        CostumeListAdapter(arrayListOf(), type)
    }


    private fun initDragHelper() {
        try {
            //不是形象秀界面，不执行拖拽逻辑
            if (type != "IMAGE_SHOW") return
            dragHelper = ItemDragController<PersonalImageShowItemBean?>()
            // An item can be picked up only if it is not in use, has a positive id (which rules
            // out the placeholder), and the list belongs to the current account. A drop target is
            // refused if it is the placeholder, or if it is position 0 holding the in-use item.
            dragHelper?.attach(
                binding.costumeListRv,
                adapter,
                enabled = true,
                dragFilter = { position ->
                    //是否是使用中的装扮
                    val isUsing = adapter.data.getOrNull(position)?.use ?: 0
                    if (isUsing == 1) return@attach false
                    //末尾占位项不可拖拽
                    if ((adapter.data.getOrNull(position)?.id ?: 0L) <= 0L) return@attach false
                    //仅本人可拖拽
                    return@attach targetUid == AccountManager.getUid()
                },
                moveFilter = { _, pos ->
                    //首位使用中的装扮不可被替换
                    val firstIsUsing = (pos == 0 && adapter.data.getOrNull(pos)?.use == 1)
                    //末尾占位项不可被替换
                    if ((adapter.data.getOrNull(pos)?.id ?: 0L) <= 0L) return@attach false
                    return@attach !firstIsUsing
                }
            )

            // 设置拖拽状态监听器
            dragHelper?.setOnDragStateChangeListener(object :
                ItemDragController.DragStateListener {
                override fun onItemMoved(from: Int, to: Int) {
                    val data = adapter.data
                    // 验证位置有效性
                    if (from < data.size && to < data.size && from != to) {
                        // dragTo keeps the latest accepted target. Example: dragging from 2 past 3
                        // to 4 swaps 2↔3 and then 3↔4. The item from 2 ends at index 4, and dragTo
                        // is 4.
                        dragTo = to
                        Collections.swap(data, from, to)
                        adapter.notifyItemMoved(from, to)
                    }
                }

                override fun onItemSwiped(position: Int) {

                }

                override fun onDragStarted(position: Int) {
                    dragFrom = position
                    dragTo = position
                    Logger2.logVerbose("CostumeDetailsFragment", "开始拖拽位置: $position")
                }

                override fun onDragEnd() {
                    // Nothing is sent if no drag started, no move was accepted, or the item came
                    // back to its start. Example: 2→4→2 leaves dragTo at 2, the same as dragFrom.
                    if (dragFrom == -1 || dragTo == -1 || dragFrom == dragTo) return
                    if (dragFrom < adapter.data.size && dragTo < adapter.data.size) {
                        // After the swaps, the dragged item sits at dragTo. Its id and new index
                        // go into the request, and a null item sends id 0.
                        val bean = adapter.data.get(dragTo)
                        presenter.postCostumeOpt(
                            CostumeOptBody(
                                bean?.id ?: 0L,
                                3,
                                dragTo,
                                1
                            )
                        )
                    }
                    // Resetting here, even when no request was sent, means the next drag starts
                    // fresh.
                    dragFrom = -1
                    dragTo = -1
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun requestCostumeList() {
        this.presenter.getCostumeList(this.targetUid, this.type)
    }

    fun reload() {
        this.requestCostumeList()
    }

    /**
     * A null or empty list shows only the empty view and returns early. Because of this, a lone
     * placeholder is never shown.
     */
    fun showCostumes(showList: List<PersonalImageShowItemBean>?) {
        if (showList.isNullOrEmpty()) {
            showEmptyView()
            return
        } else {
            showContentView()
        }

        // The placeholder with id 0 is appended only for image show. The click handler and both
        // drag filters reject it because its id is not positive.
        val resultList: List<PersonalImageShowItemBean> = if (type == "IMAGE_SHOW") {
            val mutableList = showList.toMutableList()
            mutableList.add(PersonalImageShowItemBean(0L))
            mutableList
        } else {
            showList
        }
        // The layout manager, the spacing decoration and the click listener are installed only
        // once. Without this check, each reload would stack another decoration.
        if (binding.costumeListRv.adapter == null) {
            this.setupRecyclerView()
        }
        adapter.setNewData(resultList)
    }

    fun setItemClickListener() {
        adapter.setOnItemClickListener { adapter, _, position ->
            if (ClickUtils.isRepeatClick()) return@setOnItemClickListener
            val bean = adapter?.data?.getOrNull(position) as? PersonalImageShowItemBean
            // A null or non-positive id, such as the placeholder's, is ignored.
            if (bean != null && (bean.id ?: 0L) > 0) {
                openDetail(bean)
            }
        }
    }

    fun setupRecyclerView() {
        binding.costumeListRv.apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(UiUtils.createGridSpaceDecoration(requireContext(), 7, false))
            adapter = this@CostumeListFragment.adapter
        }
        setItemClickListener()
    }

    fun openDetail(bean: PersonalImageShowItemBean) {
        // For image show, the item and the target uid are passed as arguments to
        // CostumeShowDialog. Other types open the preview dialog with dialogDesc from the last
        // list result.
        if (type == "IMAGE_SHOW") {
            AnalyticsReporter.reportClick(requireContext(), -9014, 24)
            val dialog = CostumeShowDialog()
            val bundle = Bundle()
            bundle.putParcelable("object", bean)
            bundle.putLong("uid", targetUid)
            dialog.arguments = bundle
            dialog.show(childFragmentManager, CostumeShowDialog::class.java.name)
        } else {
            CostumePreviewDialog.show(childFragmentManager, type, bean, targetUid, dialogDesc)
        }
    }

    fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.costumeListRv.visibility = View.GONE
        binding.costumeBottomHintTv.visibility = View.GONE
    }

    fun showContentView() {
        binding.emptyView.visibility = View.GONE
        binding.costumeListRv.visibility = View.VISIBLE
        // The bottom hint is shown only for the image-show variant.
        binding.costumeBottomHintTv.visibility = if (type == "IMAGE_SHOW") {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCostumeListResult(result: Result<CostumeListBean>) {
        if (result.isSuccess) {
            val bean = result.getOrNull()
            // A success with a null body leaves the screen unchanged.
            bean?.let {
                dialogDesc = it.dialogDesc ?: ""
                showCostumes(it.showList)
            }
        } else {
            // On failure, the empty view replaces the list and a toast shows the exception
            // message.
            showEmptyView()
            UiUtils.showToast(this, result.exceptionOrNull()?.message)
        }
    }

    override fun onOperateResult(result: Result<Any>) {
        if (result.isSuccess) {
            UiUtils.showToast(this, getString(R.string.toast_operator_success))
            // RefreshEvent and CostumeOptEvent both carry 0 and are posted on the default
            // greenrobot EventBus.
            org.greenrobot.eventbus.EventBus.getDefault().post(RefreshEvent(0))
            org.greenrobot.eventbus.EventBus.getDefault().post(CostumeOptEvent(0))
        } else {
            UiUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    override fun getPresenterClass(): Class<CostumeListPresenter> {
        return CostumeListPresenter::class.java
    }

    override fun getViewClass(): Class<CostumeView> {
        return CostumeView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CostumeListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drag support and the bus subscription are released per view, matching their setup in
        // onViewCreated.
        dragHelper?.detach()
        RxBusHelper.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initDragHelper reads type and targetUid and the lazy
        // adapter takes type when it is created.
        initData()
        initDragHelper()
        RxBusHelper.register(this)
    }

    private fun initData() {
        arguments?.let {
            // If there are no arguments, targetUid stays 0 and type stays empty. That selects the
            // non-image-show path, so drag is never set up.
            targetUid = it.getLong("target_uid", 0L)
            type = it.getString("type", "")
        }
        requestCostumeList()
    }

    /**
     * Delivered on the main thread, so the reload request and any UI work it starts are made from
     * there.
     */
    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onCostumeOptSuccessEvent(event: CostumeOptEvent) {
        requestCostumeList()
    }
}
