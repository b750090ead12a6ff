/*
 * Shows a bottom sheet of group members so the user can pick whom to mention, then reports the
 * choice through the listener that show() attaches. The companion's show() puts the member list,
 * poster role, selection limit, origin key and family flag into the arguments. onViewCreated reads
 * them in initData, builds the adapter and list in initView, then wires the buttons and search in
 * bindListeners. Item taps go through toggleSelection, which keeps selectedMembers in step with
 * each item's select flag and refreshes the confirm label. The confirm button hands
 * selectedMembers back, while tapping the prepended all-members entry returns at once with isAtAll
 * set.
 */
package cn.lannenia.peanut.module.union.chat.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.bean.group.union.GroupChatAtMemberBean
import cn.lannenia.im.bean.group.union.GroupChatMemberBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.union.chat.ui.adapter.ChooseAtUserAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.user2.ValueListener
import app.ui.binding.UnionDialogChooseAtUserBinding
import watcher.SimpleTextWatcher

/**
 * 空间@成员
 */
class ChooseAtUserListDialog : BaseDialogFragment() {
    //@成员列表
    private var memberList: ArrayList<GroupChatMemberBean>? = null
    //发布者身份
    private var memberType: String = ""
    /**
     * Set directly by show() on the new instance rather than through the arguments bundle; it
     * receives either the all-members result or the picked list.
     */
    private var callback: ValueListener<GroupChatAtMemberBean>? = null
    /**
     * Read from the arguments in initData; it switches the confirm button background and is passed
     * on to the adapter.
     */
    private var isFamily: Boolean = false

    private val binding by lazy {
        UnionDialogChooseAtUserBinding.inflate(layoutInflater)
    }

    private var adapter: ChooseAtUserAdapter? = null

    /**
     * Members the user has ticked, in tap order; its size is checked against the limit and shown
     * on the confirm label.
     */
    private val selectedMembers = ArrayList<GroupChatMemberBean>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * initData must run first, since initView reads the memberList, memberType and isFamily values
     * that it fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        // Docks to the bottom at 60% of screen height, e.g. a 2000 px tall display gives a 1200 px
        // tall dialog.
        attributes.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    companion object {
        @JvmStatic
        fun show(
            list: ArrayList<GroupChatMemberBean>?,
            fragmentManager: FragmentManager,
            memberType: String?,
            maxCount: Int,
            from: String,
            isFamily: Boolean? = false,
            listener: ValueListener<GroupChatAtMemberBean>?
        ) {
            ChooseAtUserListDialog().apply {
                arguments = bundleOf(
                    Pair("union_member_list", list),
                    Pair("union_member_type", memberType),
                    Pair("bundle_union_member_max", maxCount),
                    Pair("bundle_union_member_from", from),
                    Pair("bundle_is_family", isFamily)
                )
                // Assigned before show() so the callback is already in place by the time the view
                // is built.
                callback = listener
                show(fragmentManager, ChooseAtUserListDialog::class.java.name)
            }
        }
    }

    private fun bindListeners() {
        binding.apply {
            //取消
            cancelText.setOnClickListener { dismissAllowingStateLoss() }

            //完成
            confirmText.setOnClickListener { confirmSelection() }

            //搜索
            searchEdit.addTextChangedListener(object : SimpleTextWatcher() {
                // Each edit rebuilds the shown list from memberList: a blank query restores the
                // full list, otherwise it keeps members whose nickname contains the text ignoring
                // case, so "an" matches "Anna"; members with no nickname never match.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()) {
                        adapter?.setNewData(memberList)
                    } else {
                        val find = memberList?.filter {
                            it.memberNike
                                ?.contains(s.toString(), ignoreCase = true) == true
                        }
                        adapter?.setNewData(find)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun initData() {
        arguments?.let {
            // The list is kept by reference, so the entry added in initView and removed in
            // toggleSelection changes this same list.
            memberList =
                it.getParcelableArrayList("union_member_list")
            memberType =
                it.getString("union_member_type")
                    ?: ""
            isFamily = it.getBoolean("bundle_is_family", false)
        }
    }

    private fun initView() {
        if (isFamily) {
            binding.confirmText.setBackgroundResource(R.drawable.shape_9f93ff_to_4864ec_r12)
        }
        // The adapter and divider are set up only once; the second flag is true only when the
        // origin key is union_member_at, which is also the case that turns on the banned check in
        // toggleSelection.
        if (adapter == null) {
            //是否是家族聊天
            val isFamilyTemp = isFamily
            //空间at判断
            val fromTemp =
                arguments?.getString("bundle_union_member_from") == "union_member_at"
            adapter = ChooseAtUserAdapter(isFamilyTemp, fromTemp)
            //item添加点击事件
            adapter?.setOnItemClickListener { adapter, _, position ->
                toggleSelection(adapter, position)
            }
            binding.atUserList.apply {
                addItemDecoration(
                    UiUtils.createDivider(
                        context,
                        8,
                        horizontal = true
                    )
                )
                // Qualified with the dialog so that the dialog's adapter field is assigned to the
                // RecyclerView's adapter property.
                adapter = this@ChooseAtUserListDialog.adapter
            }
        }

        //1.如果发布者身份是群主或管理员
        //2.添加@全体选项
        if (TextUtils.equals("OWNER", memberType) || TextUtils.equals("MANAGER", memberType)) {
            // Owners and managers get an all-members entry at index 0 whose label carries the
            // member count taken before the entry is added; its memberType choose_all marks it for
            // toggleSelection.
            val member =
                getString(R.string.txt_all_people, memberList?.size)
            memberList?.add(
                0,
                GroupChatMemberBean(
                    memberNike = member,
                    memberType = "choose_all"
                )
            )
        }
        // Shows the list, with the all-members entry first when one was added.
        adapter?.setNewData(memberList)
    }

    /**
     * Handles a tap by position in the adapter's current data, which may be the filtered search
     * result.
     */
    private fun toggleSelection(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val chooseAdapter = adapter as ChooseAtUserAdapter
        val item = chooseAdapter.data[position] as GroupChatMemberBean
        //选中"全体"
        if (item.memberType == "choose_all") {
            //移除全体
            memberList?.removeAt(0)
            // Picking the all-members entry first drops it from index 0, so the list sent with
            // isAtAll holds only real members, then closes without touching selectedMembers.
            callback?.onValue(
                GroupChatAtMemberBean(
                    isAtAll = true,
                    atMemberList = memberList
                )
            )
            dismissAllowingStateLoss()
            return
        }
        val pre = arguments?.getString("bundle_union_member_from")
        // For the mention origin, a banned member can be neither selected nor deselected; a toast
        // is shown instead.
        if (pre == "union_member_at") {
            if (item.isBanned()) {
                //封禁状态不能@
                UiUtils.showToast(
                    this,
                    "该账号违规已封禁"
                )
                return
            }
        }
        // The limit applies only when adding, so deselecting always goes through; with a limit of
        // 5 and 5 already chosen, a sixth tap leaves the item unselected.
        if (!item.select) {
            val maxNum =
                arguments?.getInt("bundle_union_member_max") ?: Int.MAX_VALUE
            //是否超过最大限制
            if (selectedMembers.size >= maxNum) {
                // No toast is shown when the limit is Int.MAX_VALUE; the report origin gets its
                // own message.
                if (maxNum != Int.MAX_VALUE) {
                    if (pre == "union_member_report") {
                        //最多可举报XX人
                        UiUtils.showToast(
                            this,
                            UiUtils.getStringById(R.string.toast_choose_max_report)
                        )
                    } else {
                        //最多可选择XX人
                        UiUtils.showToast(
                            this,
                            getString(
                                R.string.toast_choose_max,
                                maxNum
                            )
                        )
                    }
                }
                return
            }
        }
        item.select = !item.select
        // The payload lets the adapter redraw just that row for the changed selection.
        chooseAdapter.notifyItemChanged(position, "refresh_choose_at")
        // Keeps selectedMembers matching the select flags so its size stays the selection count.
        if (item.select) {
            selectedMembers.add(item)
        } else {
            selectedMembers.remove(item)
        }
        updateConfirmText()
    }

    /**
     * 完成按钮动态显示
     *
     */
    private fun updateConfirmText() {
        // Shows the count in the label, e.g. three picks give the numbered complete text with 3,
        // and falls back to the plain label when nothing is picked.
        binding.confirmText.text = if (selectedMembers.isNotEmpty()) {
            getString(R.string.txt_complete_number, selectedMembers.size)
        } else {
            UiUtils.getStringById(R.string.txt_complete)
        }
    }


    /**
     * 确定
     *
     */
    private fun confirmSelection() {
        //部分回调中带条件会提示
        if (selectedMembers.isEmpty()) {
            // With nothing picked, only the refresh_choose_at and union_member_report origins show
            // a prompt; every origin then returns without calling back or closing.
            when (arguments?.getString("bundle_union_member_from")) {
                //刷新@
                "refresh_choose_at" -> {
                    //还没有选择@用户
                    UiUtils.showToast(
                        this,
                        UiUtils.getStringById(R.string.toast_please_choose_at_user)
                    )
                    return
                }
                //举报用户选择
                "union_member_report" -> {
                    //还没有选择被举报用户
                    UiUtils.showToast(
                        this,
                        UiUtils.getStringById(R.string.toast_please_choose_report_user)
                    )
                    return
                }
            }
            return
        }
        // selectedMembers itself is handed to the callback, and the dialog then closes.
        callback?.onValue(
            GroupChatAtMemberBean(
                atMemberList = selectedMembers
            )
        )
        dismissAllowingStateLoss()
    }
}
