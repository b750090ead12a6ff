/*
 * Shows a bottom sheet that lists the signed-in account's sing forms and lets the user create,
 * rename, delete, open and reorder them. Each change shows the loading view and then calls
 * SingFormPresenter. Results come back through the MusicPlayerCallback methods. Each of these
 * casts its event to a Result, hides the loading view, shows a toast on failure and otherwise
 * updates the adapter. Drag-and-drop runs through ItemDragController: moves are applied to the
 * list as they happen, and only when a drag ends are the moved form's id and the ids of its new
 * neighbours sent for sorting. isUserProfile, read from the arguments, picks one of two colour
 * schemes and decides whether change events are broadcast.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.sing.adapter.EditSingFormListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment

import app.chat.safe.AccountManager
import user.tags.Logger2
import click.ClickUtils
import app.player.listener.MusicPlayerCallback
import app.ui.binding.DialogEditSingFormListBinding
import im.drag.ItemDragController
import event.SingSortChangedEvent
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.sing.presenter.SingFormPresenter

import java.util.Collections

/**
 * Implements MusicPlayerCallback and returns it as its view class, so presenter results are
 * delivered to this fragment; it also receives child-view clicks from the list adapter.
 */
class EditSingFormListDialog : MVPBaseDialogFragment<SingFormPresenter, MusicPlayerCallback>(),
    MusicPlayerCallback, BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var binding: DialogEditSingFormListBinding
    /**
     * Set once in onCreate; it selects the light or dark styling, is forwarded to every dialog
     * opened from here and gates postRefreshEvent.
     */
    private var isUserProfile: Boolean = false
    /**
     * Created and attached in initDragHelper and detached in onDestroyView; its listener is the
     * only code that writes the two positions below.
     */
    private lateinit var dragHelper: ItemDragController<SingFormListBean>
    /**
     * A value of -1 means no drag is being tracked. onDragStarted sets both positions to the start
     * index, onItemMoved advances dragToPosition, and onDragEnd resets both after any drag that
     * changed position.
     */
    private var dragFromPosition: Int = -1
    private var dragToPosition: Int = -1

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getPresenterClass(): Class<SingFormPresenter> {
        return SingFormPresenter::class.java
    }

    override fun getViewClass(): Class<MusicPlayerCallback> {
        return MusicPlayerCallback::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the flag falls back to false, which gives the
        // dark, non-profile styling.
        isUserProfile = arguments?.getBoolean("IS_USER_PROFILE_SING", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogEditSingFormListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView styles the views, initDragHelper creates the adapter on
        // first access, and initData starts the load. The adapter must not be created before
        // onCreate, because its initializer reads isUserProfile.
        initView()
        initDragHelper()
        initData()
    }

    /**
     * Releases the controller attached in initDragHelper before the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dragHelper.detach()
    }

    /**
     * Built lazily with an empty list the first time it is used, which is the attach call in
     * initDragHelper; its data is later replaced with setNewData when the list result arrives.
     */
    private val adapter: EditSingFormListAdapter by lazy {
        EditSingFormListAdapter(arrayListOf(), isUserProfile)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Fixes the dialog height at 68% of the screen height; for example, a 2400 px screen gives
        // (2400 * 0.68).toInt() = 1632 px.
        attributes.height =
            (requireContext().resources.displayMetrics.heightPixels * 0.68).toInt()
    }

    private fun initView() {
        // The profile variant uses light backgrounds with dark text, and the other branch uses
        // dark backgrounds with light text; both branches style the same views, so the flag alone
        // decides the look.
        if (isUserProfile) {
            binding.btnBack.buttonType = 1
            binding.rlContent.setBackgroundResource(R.drawable.shape_white_tr12)
            binding.topBgIv.setBackgroundResource(R.drawable.room_dg_pop_img_bg_white)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_333333
                )
            )
            binding.tvRightTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_181818_75
                )
            )
            binding.tvRightTitle.setBackgroundResource(R.drawable.shape_181818_5_r12)
        } else {
            binding.btnBack.buttonType = 3
            binding.rlContent.setBackgroundResource(R.drawable.shape_191725_tr12)
            binding.topBgIv.setBackgroundResource(R.drawable.song_lib_header_img)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_d8d8d8
                )
            )
            binding.tvRightTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_70
                )
            )
            binding.tvRightTitle.setBackgroundResource(R.drawable.shape_white5_r12)
        }
        // The back button and the title both close the dialog with dismissAllowingStateLoss, so
        // closing does not throw if state has already been saved.
        binding.btnBack.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvTitle.setOnClickListener { dismissAllowingStateLoss() }
        // The top-right action and the empty view's action both open the create dialog.
        binding.tvRightTitle.setOnClickListener { showAddFormDialog() }
        binding.emptyView.button.setBackgroundResource(if (isUserProfile) R.drawable.shape_181818_5_r12 else R.drawable.shape_white10_r15)
        binding.emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onAction() {
                showAddFormDialog()
            }

            override fun onRetry() {
            }
        })
    }

    private fun initData() {
        showLoadingView()
        presenter.getSingForm(AccountManager.getUid())
    }

    private fun showLoadingView() {
        binding.loadView.showWithBackground()
    }

    private fun hideLoadingView() {
        binding.loadView.hide()
    }

    /**
     * Handles a result that carries the whole form list. On failure, only the empty view and a
     * toast appear; the toast uses the exception message, or server_error when that message is
     * null. On success, the layout manager, a 16-unit item decoration and the adapter are set here
     * rather than in initView.
     */
    override fun onTrackStart(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingFormBaseListBean?>
        hideLoadingView()
        if (result.isFailure) {
            binding.emptyView.visibility = View.VISIBLE
            result.exceptionOrNull()?.let {
                UiUtils.showToast(this, it.message ?: getString(R.string.server_error))
            }
        } else {
            val bean = result.getOrNull()
            // The empty view shows when datas is null or empty, so a null bean also counts as
            // empty.
            binding.emptyView.visibility = if (bean?.datas.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.rvList.layoutManager = LinearLayoutManager(requireContext())
            val decoration =
                UiUtils.createItemDecoration(binding.rvList.context, 16, true)
            binding.rvList.addItemDecoration(decoration)
            binding.rvList.adapter = adapter

            adapter.onItemChildClickListener = this
            // The sort hint TextView built below becomes the adapter footer, placed after the last
            // form.
            adapter.setNewData(bean?.datas)
            val tv = TextView(requireContext())
            tv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isUserProfile) R.color.color_181818_40 else R.color.white_25
                )
            )
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.maxLines = 1
            tv.text = getString(R.string.sort_hint)
            tv.gravity = Gravity.CENTER
            adapter.setFooterView(tv)
            // The top-right add action is hidden while the list is empty, because the empty view
            // offers its own add action.
            binding.tvRightTitle.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Handles a result in which progress carries the id of a removed form. The first adapter item
     * with that id is dropped, and if no item matches, the list stays as it is. The add action and
     * empty view are then recomputed, so removing the only remaining form shows the empty view.
     */
    override fun onTrackProgress(event: Any, progress: Long) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<Any?>
        hideLoadingView()
        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                UiUtils.showToast(this, it.message ?: getString(R.string.server_error))
            }
        } else {
            // Runs before the local removal and only broadcasts in the profile variant.
            postRefreshEvent()
            val position = adapter.data.indexOfFirst { it?.id == progress }
            if (position >= 0 && position < adapter.data.size) {
                adapter.remove(position)
            }
            binding.tvRightTitle.visibility =
                if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
            binding.emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Handles a result that carries an updated form and replaces the adapter item with the same
     * id; a null bean or an unmatched id leaves the list untouched.
     */
    override fun onTrackChanged(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingFormListBean?>
        hideLoadingView()
        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                UiUtils.showToast(this, it.message ?: getString(R.string.server_error))
            }
        } else {
            val bean = result.getOrNull()
            postRefreshEvent()
            if (bean != null) {
                val position = adapter.data.indexOfFirst { it?.id == bean.id }
                if (position >= 0 && position < adapter.data.size) {
                    adapter.setData(position, bean)
                }
            }
        }
    }

    /**
     * Handles a payload-free result after a sort request. The adapter is not touched, because
     * onItemMoved already reordered it locally, so on failure the toast appears while the dragged
     * order stays on screen.
     */
    override fun onTrackEnd(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<Any?>
        hideLoadingView()
        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                UiUtils.showToast(this, it.message ?: getString(R.string.server_error))
            }
        } else {
            postRefreshEvent()
            UiUtils.showToast(this, getString(R.string.sort_success))
        }
    }

    /**
     * Handles a result that carries a newly created form, which is appended to the end of the
     * list; recomputing the add action and empty view hides the empty view once the first form is
     * added.
     */
    override fun onTrackError(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingFormListBean?>
        hideLoadingView()
        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                UiUtils.showToast(this, it.message ?: getString(R.string.server_error))
            }
        } else {
            val bean = result.getOrNull()
            postRefreshEvent()
            if (bean != null) {
                adapter.addData(bean)
            }
            binding.tvRightTitle.visibility = if (adapter.data.isNotEmpty()) View.VISIBLE else View.GONE
            binding.emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * isFastClick drops rapid repeat taps before any dialog opens, and only clicks coming from an
     * EditSingFormListAdapter are handled.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (ClickUtils.isFastClick()) {
            return
        }
        when (adapter) {
            is EditSingFormListAdapter -> {
                val item = adapter.getItem(position)
                when (view?.id) {
                    // Tapping the row body opens the rename dialog; a null item falls back to id 0
                    // and an empty name.
                    R.id.layout_ll -> showRenameDialog(item?.id ?: 0, item?.name ?: "")
                    R.id.icon_delete -> {
                        // Deletion asks for confirmation first; only onConfirmClick shows the
                        // loading view and sends the delete request.
                        CommonDialog(requireContext()).apply {
                            titleStyle.text = getString(R.string.txt_delete_title)
                            messageStyle.apply {
                                text = getString(R.string.sing_form_delete_hint)
                                center = false
                            }
                            positiveText = getString(R.string.delete)
                            negativeText = getString(R.string.cancel)
                            listener = object : ConfirmDialogListener() {
                                override fun onConfirmClick() {
                                    showLoadingView()
                                    presenter.deleteSingForm(item?.id ?: 0)
                                }
                            }
                            show()
                        }
                    }
                    R.id.editTv -> {
                        // The selected form is passed as a Parcelable under the key "object". This
                        // dialog is shown on the activity's fragment manager, unlike the name
                        // dialogs, which use childFragmentManager.
                        val singListDialog = EditSingPlayListDialog().apply {
                            this.arguments = Bundle().apply {
                                putParcelable("object", item)
                                putBoolean("IS_USER_PROFILE_SING", isUserProfile)
                            }
                        }
                        singListDialog.show(requireActivity().supportFragmentManager,
                            EditSingPlayListDialog::class.java.name
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Opens the name dialog without a current name; a confirmed name is sent to the presenter as a
     * new form.
     */
    private fun showAddFormDialog() {
        val dialog = EditSingFormDialog(object : EditSingFormDialog.OnNameConfirmListener {
            override fun onConfirm(name: String) {
                showLoadingView()
                presenter.postSingForm(name)
            }
        })
        val bundle: Bundle = Bundle()
        bundle.putBoolean("IS_USER_PROFILE_SING", isUserProfile)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, EditSingFormDialog::class.java.name)
    }

    /**
     * Opens the same name dialog, passing currentName under sing_form_name; on confirm, the
     * entered name is sent together with formId.
     */
    fun showRenameDialog(formId: Long, currentName: String) {
        val dialog = EditSingFormDialog(object : EditSingFormDialog.OnNameConfirmListener {
            override fun onConfirm(name: String) {
                showLoadingView()
                presenter.putSingForm(formId, name)
            }
        })
        val bundle: Bundle = Bundle()
        bundle.putString("sing_form_name", currentName)
        bundle.putBoolean("IS_USER_PROFILE_SING", isUserProfile)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, EditSingFormDialog::class.java.name)
    }

    private fun initDragHelper() {
        // Any exception while creating or attaching the controller is printed and swallowed,
        // leaving the list without drag support.
        try {
            dragHelper = ItemDragController()
            dragHelper.attach(
                binding.rvList,
                adapter,
                true
            )
            dragHelper.setOnDragStateChangeListener(object :
                ItemDragController.DragStateListener {
                override fun onDragStarted(position: Int) {
                    // 开始拖拽，记录拖拽的起始位置
                    dragFromPosition = position
                    dragToPosition = position  // 初始化拖拽目标位置
                    println("开始拖拽位置: $position")
                }

                // Sends a sort request only when the item ends somewhere other than where it
                // started. The request carries the moved form's id plus the ids of the items now
                // directly before and after it, with 0 for a missing neighbour. Example: with ids
                // [10, 20, 30, 40], dragging 10 from 0 to 2 gives [20, 30, 10, 40] and the call
                // putSingFormSort(10, 30, 40); dragging it to index 3 instead gives [20, 30, 40,
                // 10] and sends 40 and 0.
                override fun onDragEnd() {
                    // 拖拽结束，获取最终位置
                    if (dragFromPosition != -1 && dragToPosition != -1 && dragFromPosition != dragToPosition) {
                        // 确保索引在有效范围内
                        val dataList = adapter.data
                        // Keeps both indices inside the current list before they are used to read
                        // neighbours.
                        if (dragFromPosition < dataList.size && dragToPosition < dataList.size) {

                            // 计算 n-1, n, n+1 的位置
                            val previousPosition =
                                if (dragToPosition != 0 && dragToPosition > 0) dragToPosition - 1 else null
                            val nextPosition =
                                if ((dragToPosition + 1) < dataList.size) dragToPosition + 1 else null

                            // 获取相应位置的数据
                            val formBean = dataList[dragToPosition]
                            // A neighbour whose id is null is also sent as 0, the same value used
                            // when there is no neighbour.
                            val nLong =
                                if (previousPosition == null) 0L else dataList[previousPosition].id ?: 0L // n-1 位置的数据
                            val nPlusOneLong =
                                if (nextPosition == null) 0L else dataList[nextPosition].id ?: 0L // n+1 位置的数据
                            val formId = formBean.id ?: 0L
                            println("拖拽结束 - 从位置 $dragFromPosition$dragToPosition")
                            println("$formId$nLong$nPlusOneLong")
                            // Every row is told to refresh its sort display before the request, so
                            // the local order shows at once.
                            refreshSortTags()
                            showLoadingView()
                            presenter.putSingFormSort(formId, nLong, nPlusOneLong)
                        } else {
                            println("$dragFromPosition$dragToPosition, size=${dataList.size}")
                        }

                        // 重置拖拽标记
                        dragFromPosition = -1
                        dragToPosition = -1
                    } else {
                        println("拖拽结束 - 无效的拖拽操作")
                    }
                }

                // Called for each step of a drag. The swap and notifyItemMoved keep the adapter
                // data and the rows in step, and dragToPosition tracks the latest target so
                // onDragEnd sees the final index. Swapping gives the same result as moving when
                // each step goes to an adjacent index; for example, 0→1 then 1→2 carries the item
                // to index 2.
                override fun onItemMoved(mFrom: Int, mTo: Int) {
                    // 确保索引在有效范围内
                    val dataList = adapter.data
                    if (mFrom < dataList.size && mTo < dataList.size && mFrom != mTo) {
                        // 记录拖拽的目标位置
                        dragToPosition = mTo

                        // 使用Collections.swap正确交换数据
                        Collections.swap(dataList, mFrom, mTo)
                        // 更新适配器的移动
                        adapter.notifyItemMoved(mFrom, mTo)
                        println("$mFrom -> $mTo")
                    } else {
                        println("数据移动失败 - 位置无效: from=$mFrom$mTo, size=${dataList.size}")
                    }
                }

                override fun onItemSwiped(position: Int) {
                }
            })
        } catch (e: Exception) {
            println(e.message)
            e.printStackTrace()
        }
    }

    /**
     * Broadcasts SingSortChangedEvent through Logger2.impl in the profile variant only; the
     * non-profile dialog posts nothing.
     */
    private fun postRefreshEvent() {
        if (!isUserProfile) {
            return
        }
        Logger2.impl.post(SingSortChangedEvent())
    }

    /**
     * Notifies every row with the UPDATE_SING_SORT payload; RecyclerView passes this payload to
     * the adapter's bind call, so a row can update part of itself instead of fully rebinding.
     */
    private fun refreshSortTags() {
        adapter.data.let {
            for (i in it.indices) {
                adapter.notifyItemChanged(i, "UPDATE_SING_SORT")
            }
        }
    }
}
