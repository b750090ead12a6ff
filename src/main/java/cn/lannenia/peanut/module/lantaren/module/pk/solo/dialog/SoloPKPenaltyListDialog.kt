/*
 * Shows a bottom sheet where the user picks a PK penalty text, either a row from the list returned
 * by PKCDNManager.getPenaltyList() or a custom text written in a CreateContentDialog. show()
 * passes in the current penalty text, and onViewCreated then runs initData, initView and
 * bindListeners in that order, because initView needs the loaded list and the listeners need the
 * binding. Two choices can be active: a checked list row, tracked by selectedIndex, or the
 * header's custom text, shown by selecting headerLayout and headerIcon. Confirming logs a
 * RefreshChoosePenaltyContentEvent with the chosen text and dismisses the dialog.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.solo.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.SoloPkPenaltyDialogBinding
import app.lantaren.pk.PKCDNManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.jallalix.dialog.CreateContentDialog
import cn.lannenia.peanut.module.lantaren.module.pk.solo.adapter.SoloPKPenaltyListAdapter
import cn.lannenia.peanut.module.lantaren.module.pk.solo.bean.SoloPKPenaltyBean
import cn.lannenia.peanut.module.lantaren.module.pk.solo.event.RefreshChoosePenaltyContentEvent
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import contract.ui.ContractViewBinder
import user.tags.Logger2

/**
 * Describe: 惩罚选择
 */
class SoloPKPenaltyListDialog : BaseDialogFragment() {

    private var binding: SoloPkPenaltyDialogBinding? = null
    private var adapter: SoloPKPenaltyListAdapter? = null
    /**
     * Penalty text from the arguments; it is empty when the argument is absent.
     */
    private var currentPenaltyStr = ""
    /**
     * Custom text from the editor. initView also copies the incoming text here when that text is
     * the user's own, so blank means no custom text is known.
     */
    private var editedPenaltyStr = ""
    private var penaltyList: ArrayList<SoloPKPenaltyBean> = ArrayList()
    /**
     * Index of the checked list row, or -1 when no row is checked and the header text is the
     * choice.
     */
    private var selectedIndex = -1
    /**
     * Index of the incoming text among the presets, or -1 when it is not a preset. It is also
     * forced to -1 after an edit is confirmed.
     */
    private var currentPenaltyIndex = -1

    companion object {

        fun show(fragmentManager: FragmentManager, penaltyStr: String) {
            val dialog = SoloPKPenaltyListDialog()
            // initData reads the text back under this same key.
            dialog.arguments = bundleOf(("bundle_current_pk_penalty_str" to penaltyStr))
            dialog.show(fragmentManager, SoloPKPenaltyListDialog::class.java.name)
        }

    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.let {
            it.gravity = Gravity.BOTTOM
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            // Integer math: a 2400 px tall screen gives 2400 * 3 / 4 = 1800 px.
            it.height = (resources.displayMetrics.heightPixels * 3 / 4).toInt()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SoloPkPenaltyDialogBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        // Removes the same listener instance that bindListeners added; this works because
        // focusListener is a val.
        dialog?.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    /**
     * 初始化数据，筛选当前选中的惩罚文案
     */
    private fun initData() {
        currentPenaltyStr = arguments?.getString("bundle_current_pk_penalty_str", "") ?: ""
        // Appends the presets to the empty list, and every later index refers to this list.
        penaltyList.addAll(PKCDNManager.getPenaltyList())
    }

    /**
     * 初始化 UI
     */
    private fun initView() {
        binding?.penaltyRecyclerView?.let {
            adapter = SoloPKPenaltyListAdapter()
            adapter?.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
            it.adapter = adapter
        }
        // The match needs exact string equality; indexOfFirst returns -1 when nothing matches.
        currentPenaltyIndex = penaltyList.indexOfFirst { it.penaltyStr == currentPenaltyStr }
        var penaltyTextToDisplay = currentPenaltyStr
        var isEditable = true
        // Three cases. No match, and the text contains the edit label: show the gray editable
        // label. No match otherwise: treat the text as the user's own, select the header and show
        // it dark. A match: check that row and show the edit label.
        if (currentPenaltyIndex == -1) {
            //从后台下载的数据中没有找到已选择的惩罚文案
            if (penaltyTextToDisplay.contains(
                    UiUtils.getString(R.string.txt_penalty_pk_content_edit)
                )
            ) {
                //用户未编辑过，展示为编辑
                penaltyTextToDisplay = UiUtils.getString(R.string.txt_penalty_pk_content_edit)
            } else {
                //展示 & 默认选中用户编辑的文案
                refreshSelectionState()
                // Here refreshSelectionState passes selectedIndex -1, which setItemSelected
                // ignores, so only the header gets selected.
                penaltyTextToDisplay = currentPenaltyStr
                editedPenaltyStr = currentPenaltyStr
                isEditable = false
            }
        } else {
            //从后台下载的数据中找到已选择的惩罚文案
            penaltyTextToDisplay = UiUtils.getString(R.string.txt_penalty_pk_content_edit)
            // The flag is set before setNewData so that the row is drawn as checked.
            penaltyList[currentPenaltyIndex].select = true
            selectedIndex = currentPenaltyIndex
        }
        setPenaltyText(penaltyTextToDisplay, isEditable)
        adapter?.setNewData(penaltyList)
    }

    /**
     * 添加监听
     */
    private fun bindListeners() {
        binding?.let {
            it.headerContentFrame.setOnClickListener { view ->
                onEditClick(view)
            }
            it.headerIcon.setOnClickListener { view ->
                onPenaltyOptionClick(view)
            }
            it.confirmText.setOnClickListener { view ->
                onConfirmClick(view)
            }
            dialog?.window?.decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener)
        }
    }

    /**
     * 编辑
     */
    private fun onEditClick(view: View?) {
        showEditDialog()
    }

    /**
     * 展示编辑输入文案的弹框
     */
    private fun showEditDialog() {
        val title = UiUtils.getString(R.string.txt_penalty_pk_content_edit_title)
        val hint = UiUtils.getString(R.string.hint_penalty_pk_content_edit)
        // Prefill only when the current penalty is not one of the downloaded options, meaning it
        // is the user's own text, the latest edit first. A preset penalty opens the editor empty.
        val initialContent = if (currentPenaltyIndex == -1) editedPenaltyStr.ifBlank { currentPenaltyStr } else ""
        CreateContentDialog.showWithContent(
            title,
            hint,
            initialContent,
            200,
            childFragmentManager,
            object : CreateContentDialog.OnConfirmListener {
                override fun onConfirm(content: String) {
                    editedPenaltyStr = content
                    setPenaltyText(content, false)
                    // This must run before selectedIndex is reset, because it unchecks the row at
                    // the old index.
                    refreshSelectionState()
                    selectedIndex = -1
                    // After this, currentPenaltyIndex is only compared against -1. Keeping -1 marks
                    // the header text as the user's own, so the header icon reselects it instead
                    // of reopening the editor.
                    currentPenaltyIndex = -1
                }
            })
    }

    /**
     * 编辑文案前的选中状态进行处理并展示
     */
    private fun onPenaltyOptionClick(view: View?) {
        // A non -1 value means the dialog opened on a preset and no edit has been confirmed yet,
        // so the header icon opens the editor. Otherwise it makes the header's custom text the
        // choice again.
        if (currentPenaltyIndex != -1) {
            //恢复编辑
            showEditDialog()
        } else {
            //展示之前编辑的文案，切换到勾选状态
            refreshSelectionState()
            selectedIndex = -1
        }
    }

    /**
     * 确认选择的惩罚文案
     */
    private fun onConfirmClick(view: View?) {
        // A checked row wins. Otherwise the custom text is used, falling back to the incoming
        // text. Example: a dialog opened on preset 2, then edited to "sing", sends "sing".
        val chooseStr = if (selectedIndex != -1) {
            // adapter.data is the penaltyList passed to setNewData, so selectedIndex indexes it
            // directly.
            adapter?.data?.get(selectedIndex)?.penaltyStr ?: ""
        } else {
            if (editedPenaltyStr.isBlank()) currentPenaltyStr else editedPenaltyStr
        }
        Logger2.impl.log(RefreshChoosePenaltyContentEvent(chooseStr))
        dismissAllowingStateLoss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Unchecks the previous row first, so at most one row stays checked. Tapping the checked
        // row again unchecks it and then checks it again.
        if (selectedIndex != -1) {
            setItemSelected(selectedIndex, false)
        }
        setItemSelected(position, true)
        // When no row was checked before, the header held the choice, so it is deselected.
        // Example: header selected, tap row 3, and row 3 becomes checked with selectedIndex = 3.
        if (selectedIndex == -1) {
            binding?.let {
                it.headerLayout.isSelected = false
                it.headerIcon.isSelected = false
            }
        }
        selectedIndex = position
    }

    private fun setItemSelected(position: Int, state: Boolean) {
        adapter?.let {
            // The range guard turns -1 into a no-op, and refreshSelectionState relies on that when
            // no row is checked.
            if (position < it.data.size && position >= 0) {
                it.data[position].select = state
                // Redraws only this row and passes a payload string for the adapter's partial
                // update.
                it.notifyItemChanged(position, "notify_refresh_penalty_list_status")
            }
        }
    }


    /**
     * 重置但前选择状态
     */
    private fun refreshSelectionState() {
        setItemSelected(selectedIndex, false)
        binding?.let {
            // A selected header marks the custom text as the current choice.
            it.headerLayout.isSelected = true
            it.headerIcon.isSelected = true
        }
    }

    private val focusListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus -> onWindowFocusChanged(hasFocus) }

    /**
     * 监听窗口焦点改变
     */
    private fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Runs only when the window regains focus, for example after the editor dialog closes.
            CommonUtils2.hideSoftInput(view)
        }
    }

    /**
     * 设置头部，展示 “编辑”、“可编辑文案”
     */
    private fun setPenaltyText(text: String, isEditText: Boolean = true) {
        // Builds the text followed by a space, then puts a 14 dp edit icon over that space.
        binding?.headerContentText?.let { textView ->
            var contentSpan = SpannableStringBuilder()
                .append(text)
                .append(" ")
            ResourcesCompat.getDrawable(textView.resources, R.drawable.icon_edit_gray_56, null)
                ?.let { drawable ->
                    try {
                        val bitmap = ContractViewBinder.scaleBitmap(
                            ContractViewBinder.drawableToBitmap(drawable),
                            UiUtils.dpToPx(14),
                            UiUtils.dpToPx(14)
                        )
                        val imageSpan = ImageSpan(textView.context, bitmap, DynamicDrawableSpan.ALIGN_BASELINE)
                        // The span covers only the last character, which is the appended space.
                        contentSpan.setSpan(imageSpan, contentSpan.length - 1, contentSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Gray is used for the editable placeholder and dark for custom text. If
                        // the drawable is missing or the bitmap work throws, the color stays
                        // unchanged and no icon is added.
                        textView.setTextColor(
                            if (isEditText) UiUtils.getColor(R.color.color_999999)
                            else UiUtils.getColor(R.color.color_333333)
                        )
                    } catch (e: Exception) {

                    }
                }
            // The text is set in every case, with or without the icon.
            textView.text = contentSpan
        }
    }


}
