/*
 * Shows one song list as a bottom dialog and lets the user delete songs or add one through
 * EditSingFormDialog. onCreate reads the list ("object") and the style flag from the arguments,
 * and initView, getAdapter and getEmptyView all style themselves from that flag. Pages are
 * requested through the presenter in loadData. Results come back through the PlayerEventListener
 * callbacks: onSingList for pages, onPlayError for a deletion and onSeekComplete for an addition.
 * After each successful result, the top-right add button is shown only while the list holds data;
 * otherwise the empty view's own add button takes its place.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.player.listener.PlayerEventListener
import app.sing.presenter.SingEditPresenter
import app.sing.presenter.SingListPresenter
import app.sing2.SingData
import app.ui.binding.EditSingListDialogBinding as EditSingPlayListBinding
import app.user2.EmptyView2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.sing.adapter.EditSingPlayListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment

/**
 * 编辑歌单列表弹窗
 */
class EditSingPlayListDialog :
    MVPBaseListDialogFragment<SingEditPresenter, PlayerEventListener, SingBean,
            BaseViewHolder>(), PlayerEventListener {
    private lateinit var binding: EditSingPlayListBinding
    /**
     * The song list being edited. Its id keys every load and add request, and 0L is sent when it
     * is null.
     */
    private var singForm: SingFormListBean? = null
    private var isUserProfileSing = false

    /**
     * The arguments are read here, before onViewCreated, so initView and the adapter already see
     * the form and the flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            singForm = bundle.getParcelable("object")
            isUserProfileSing = bundle.getBoolean("IS_USER_PROFILE_SING", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditSingPlayListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        if (isUserProfileSing) {
            binding.btnBack.setButtonType(1)
            binding.contentLayout.setBackgroundResource(R.drawable.shape_white_tr12)
            binding.topBgImage.setBackgroundResource(R.drawable.room_dg_pop_img_bg_white)
            binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            binding.tvRightTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_181818_75))
            binding.tvRightTitle.setBackgroundResource(R.drawable.shape_181818_5_r12)
        } else {
            binding.btnBack.setButtonType(3)
            binding.contentLayout.setBackgroundResource(R.drawable.shape_191725_tr12)
            binding.topBgImage.setBackgroundResource(R.drawable.song_lib_header_img)
            binding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_d8d8d8))
            binding.tvRightTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
            binding.tvRightTitle.setBackgroundResource(R.drawable.shape_white5_r12)
        }
        // The title is formatted with the list's name. If there is no form, a null name is passed
        // to the format.
        binding.tvTitle.text = getString(R.string.sing_title, singForm?.name)
        binding.btnBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Tapping the title closes the dialog, just like the back button.
        binding.tvTitle.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Opens the same name dialog as the empty view's button.
        binding.tvRightTitle.setOnClickListener {
            showAddSingDialog()
        }

    }

    private fun initData() {
        // The loading view is shown before the first request.
        binding.loadView.show()
        startLoadData()
    }

    /**
     * Sends the page, the current uid, the form id (0 when absent), a fixed 1 and isRefresh. The
     * reply arrives in onSingList with the same isRefresh, so the data can be replaced or
     * appended.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isShowLoading: Boolean) {
        (mPresenter as SingListPresenter).singList(
            page, AccountManager.getUid4(),
            singForm?.id ?: 0L, 1, isRefresh
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val height = requireContext().resources.displayMetrics.heightPixels
        // The dialog is 68% of the screen height. For example, 2400 px tall gives (2400 *
        // 0.68).toInt() = 1632 px.
        attributes.height = (height * 0.68).toInt()
    }

    override fun getAdapter(): BaseQuickAdapter<SingBean, BaseViewHolder> {
        // The adapter starts with an empty list, which the load results fill. The flag is passed
        // on so the rows can match the dialog's style.
        return EditSingPlayListAdapter(ArrayList(), isUserProfileSing)
    }

    override fun getPresenterClass(): Class<SingEditPresenter> {
        return SingEditPresenter::class.java
    }

    override fun getViewClass(): Class<PlayerEventListener> {
        return PlayerEventListener::class.java
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceItemDecoration(requireContext(), 16, true)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    /**
     * Only the delete icon is handled. The item is looked up before the confirm dialog opens, and
     * a position with no item does nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.icon_delete -> {
                val singInfo = getItem(position) ?: return
                val dialog: BaseDialog = CommonDialog(requireContext())
                dialog.titleStyle.text = getString(R.string.txt_delete_title)
                val contentParams = dialog.messageStyle
                contentParams.text = getString(R.string.sing_delete_hint)
                contentParams.center = false
                dialog.positiveText = getString(R.string.delete)
                dialog.negativeText = getString(R.string.cancel)
                dialog.listener = object : ConfirmDialogListener(0) {
                    override fun onConfirmClick() {
                        binding.loadView.show()
                        // The position goes to the presenter so the result in onPlayError can
                        // remove that same row. The loading view shown here is hidden in
                        // onPlayError.
                        mPresenter?.deleteSingList(singInfo, position)
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * The empty view's button opens the add dialog. Retry is left empty, so it does nothing.
     */
    override fun getEmptyView(): EmptyView2 {
        val emptyViewFactory = EmptyViewFactory(
            requireContext(), getString(R.string.empty_sing_list),
            R.drawable.default_img_no_people
        )
        val emptyView = emptyViewFactory.emptyView
        emptyView.setEmptyTextSize(R.dimen.dimen_12_dp)
        emptyView.setButtonVisibility(true)
        emptyView.setButtonText(getString(R.string.add_sing))
        emptyView.setButtonTextSize(R.dimen.dimen_12_dp)
        emptyView.setButtonTextColor(R.color.color_6648f2)
        emptyView.getButton()
            .setBackgroundResource(
                if (isUserProfileSing) R.drawable.shape_181818_5_r12 else R.drawable.shape_white10_r15
            )
        // Tapping the empty view's button (the top-right one is hidden whenever the list has no
        // data) opens the add dialog.
        emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onAction() {
                showAddSingDialog()
            }

            override fun onRetry() {
            }
        })
        return emptyViewFactory
    }

    /**
     * On success, a null page content is treated as an empty list and has_next is passed so paging
     * knows whether more pages exist. On failure, onDataFail is called.
     */
    override fun onSingList(event: Any, isRefresh: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<BasePageBean<SingBean>>
        if (result.isSuccess) {
            result.onSuccess { page ->
                onDataSuccess(page.content ?: ArrayList(), isRefresh, page.has_next)
            }
            // This runs after onDataSuccess, so it checks the list after the new page has been
            // applied.
            binding.tvRightTitle.visibility =
                if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            onDataFail()
        }
    }

    /**
     * Handles the result of a deletion. The returned SingData carries the position of the row to
     * remove, and removing the last row hides the top-right add button.
     */
    override fun onPlayError(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingData>
        binding.loadView.hide()
        if (result.isSuccess) {
            mAdapter?.remove(result.getOrNull()!!.position)
            binding.tvRightTitle.visibility =
                if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            UiUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    /**
     * Handles the result of an addition. The new SingBean is appended through addData, and the add
     * button is shown again once the list is non-empty.
     */
    override fun onSeekComplete(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingBean>
        binding.loadView.hide()
        if (result.isSuccess) {
            result.onSuccess {
                addData(it)
                binding.tvRightTitle.visibility =
                    if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        } else {
            UiUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    /**
     * The form dialog is created without arguments, so it opens with an empty field and its dark
     * style. The confirmed name is sent to addSingList with the form id, or 0L when there is no
     * form.
     */
    private fun showAddSingDialog() {
        EditSingFormDialog(object : EditSingFormDialog.OnNameConfirmListener {
            override fun onConfirm(name: String) {
                binding.loadView.show()
                (mPresenter as SingEditPresenter).addSingList(
                    name, singForm?.id
                        ?: 0L
                )
            }
        }).show(childFragmentManager, EditSingFormDialog::class.java.name)
    }
}
