/*
 * Shows a list of union tasks handed in through fragment arguments and turns taps on item child
 * views into presenter calls, scheme navigation and analytics reports. newInstance packs the list
 * and union id into the arguments; onViewCreated then reads them, sets up the RecyclerView and
 * adapter, registers the click listener and either shows the list or an empty text. Results from
 * the presenter come back through the UnionTaskView callbacks, which replace single rows or show
 * toasts. newInstance puts only "list" and "union_id", so source and unionType keep their defaults
 * unless the arguments are built elsewhere.
 */
package cn.lannenia.peanut.module.union.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.TaskItem
import cn.lannenia.peanut.bean.union.UnionReceiveTaskResult
import cn.lannenia.peanut.module.union.adapter.UnionTaskAdapter
import cn.lannenia.peanut.module.union.dialog.UnionAutoTaskDialog
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment
import view.UnionTaskView
import app.ui.binding.UnionTaskListBinding
import app.util.ParamMap
import union.presenter.UnionTaskListPresenter
import app.route.RouteScheme
import union.UnionDialogs

/**
 * 功能：工会任务列表页面
 */
class UnionTaskListFragment :
    MVPBaseFragment<UnionTaskListPresenter, UnionTaskView>(),
    BaseQuickAdapter.OnItemChildClickListener,
    UnionTaskView {

    private var unionId: Long = 0
    private var source: Int = 0
    /**
     * Created lazily with an empty list; rows arrive later through setNewData in showTaskList or
     * onTasksLoaded.
     */
    private val adapter by lazy {
        createAdapter()
    }

    private val binding by lazy {
        createBinding()
    }

    /**
     * Kept as "member" when there are no arguments or they lack "type", and passed to the adapter
     * in initView.
     */
    private var unionType: String = "member"

    private fun createAdapter() = UnionTaskAdapter(arrayListOf())

    private fun createBinding(): UnionTaskListBinding =
        UnionTaskListBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun bindItemClickListener() {
        adapter.onItemChildClickListener = this
    }

    private fun readArguments() {
        // With null arguments, unionId, source and unionType all keep their initial values.
        arguments?.let { args ->
            unionId = arguments?.getLong("union_id") ?: 0L
            source = args.getInt("from", 0)
            unionType = args.getString("type", "member")
        }
    }

    private fun showTaskList() {
        val list: ArrayList<TaskItem>? = arguments?.getParcelableArrayList("list")
        // A null or empty list shows only the empty text, and the presenter then gets no union
        // data at all.
        if (list.isNullOrEmpty()) {
            binding.emptyTv.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyTv.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.setNewData(list)
            // The presenter gets the same list instance that the adapter shows, together with the
            // unionId read before.
            presenter?.setUnionData(unionId, list)
        }
    }

    private fun initView() {
        val recyclerView = binding.recyclerView
        adapter.setTaskType(unionType)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            UiUtils.createSpaceDecoration(
                requireContext(),
                10
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run first: initView passes unionType to the adapter and showTaskList
        // hands unionId to the presenter.
        readArguments()
        initView()
        bindItemClickListener()
        showTaskList()
    }

    override fun getPresenterClass(): Class<UnionTaskListPresenter>? = UnionTaskListPresenter::class.java

    override fun getViewClass(): Class<UnionTaskView>? = UnionTaskView::class.java

    override fun onTasksLoaded(tasks: List<TaskItem>) {
        adapter.setNewData(tasks.toMutableList())
    }

    override fun onSignSuccess(result: UnionReceiveTaskResult?) {
        // The server-provided toast wins; the string resource is only a fallback when result or
        // its toast is null.
        val toast = result?.toast ?: UiUtils.getString(R.string.toast_check_in_successful)
        UiUtils.showToast(this, toast)
    }

    override fun onSignError(msg: String?) {
        UiUtils.showToast(this, msg ?: UiUtils.getString(R.string.txt_sign_fail))
    }

    override fun onReceiveSuccess(result: UnionReceiveTaskResult?) {
        val toast = result?.toast ?: UiUtils.getString(R.string.toast_giving_success)
        UiUtils.showToast(this, toast)
        // Called only after the toast, and only on success; onReceiveError shows a toast alone.
        UnionDialogs.finishUnionAndLantaRen()
    }

    override fun onReceiveError(msg: String?) {
        UiUtils.showToast(this, msg ?: UiUtils.getString(R.string.txt_receive_fail))
    }

    override fun onTaskUpdated(position: Int, task: TaskItem) {
        adapter.setData(position, task)
        // The "update_status" payload lets the adapter rebind just part of the row instead of
        // redrawing it fully.
        adapter.notifyItemChanged(position, "update_status")
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // A position with no item yields null, and the click is then ignored.
        val item = this.adapter.getItem(position) ?: return
        handleTaskClick(item)
    }

    private fun dismissParentDialog() {
        // The safe cast makes this do nothing unless the fragment sits inside a
        // UnionAutoTaskDialog.
        try {
            (parentFragment as? UnionAutoTaskDialog)?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleTaskClick(item: TaskItem) {
        // 状态 0 继续处理任务；状态 1 领取奖励后返回；其他状态不处理
        when (item.taskStatus) {
            0 -> { }
            1 -> {
                presenter?.batchReceiveTaskRewards()
                return
            }
            else -> return
        }

        // A status 0 task that is neither a sign task nor has a scheme still gets reported below.
        if (item.isSignTask) {
            presenter?.signInTask()
        } else if (!item.scheme.isNullOrEmpty()) {
            try {
                // The parent dialog is closed before the route opens; any exception from either
                // step is printed and the report still runs.
                dismissParentDialog()
                RouteScheme.navigate(item.scheme, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A null taskType is reported as an empty string.
        reportTaskEvent(item.taskType ?: "")
    }

    fun reportTaskEvent(taskType: String) {
        val param = ParamMap()
        // source comes from the "from" argument, 0 by default.
        param.put("scene", source)
        param.put("task_type", taskType)
        AnalyticsReporter.reportClickWithExtra(
            context,
            -8921,
            30,
            param.json.toString()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(list: List<TaskItem>?, unionId: Long = 0L): UnionTaskListFragment =
            UnionTaskListFragment().apply {
                arguments = bundleOf(
                    "list" to ArrayList(list ?: emptyList()),
                    "union_id" to unionId
                )
            }
    }
}
