/*
 * Shows a full-screen dialog where the user picks one of the supplied gifts for two users and
 * confirms sending it. show passes the data as JSON in the arguments and keeps the confirm
 * callback only in memory; onCreate parses the data back, and onViewCreated binds users, gift
 * list, texts and clicks. The gift list is sized after layout, which also records the first
 * selected gift and shows its icon. selectGift keeps the select flags, selectedGift and the icon
 * in step. The balance text follows AccountManager's observer from view creation until
 * onDestroyView removes it.
 */
package cn.lannenia.peanut.module.message.singlechat.dialog

import app.chat.safe.AccountManager
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.cp.IMCpGiftBean
import cn.lannenia.peanut.bean.cp.IMCpSendGiftDialogBean
import cn.lannenia.peanut.dialog.RechargeDialog
import app.ui.binding.DialogImCpSendGiftBinding
import app.json.JsonUtils
import java.util.Observable
import java.util.Observer

class IMCpSendGiftDialog : BaseDialogFragment() {
    private var binding: DialogImCpSendGiftBinding? = null
    private var dialogData: IMCpSendGiftDialogBean = IMCpSendGiftDialogBean()
    /**
     * Null until the deferred gift layout runs; onConfirmClick does nothing while it is null.
     */
    private var selectedGift: IMCpGiftBean? = null
    /**
     * Set only through show and not stored in the arguments, so a recreated fragment has none.
     */
    private var sendCallback: ((Int, IMCpGiftBean) -> Unit)? = null
    private val giftAdapter = IMCpGiftAdapter()
    private val balanceObserver = Observer { observable, arg ->
        updateBalance(observable, arg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If parsing yields null, an empty bean is used, so the bind methods always have data to
        // read.
        dialogData = JsonUtils.fromJson(arguments?.getString(KEY_DIALOG_DATA), IMCpSendGiftDialogBean::class.java)
            ?: IMCpSendGiftDialogBean()
        // A dialog recreated by the fragment manager has no confirm callback, so it is closed.
        if (savedInstanceState != null && sendCallback == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogImCpSendGiftBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removal in onDestroyView, so each view lifetime registers the observer once.
        AccountManager.addObserver(balanceObserver)
        bindUsers()
        bindGiftList()
        bindDialogInfo()
        bindClickListener()
    }

    private fun bindUsers() {
        val binding = binding ?: return
        ImageLoader.getInstance().loadBasic(
            context,
            binding.leftAvatarImage,
            dialogData.leftUser?.avatar
        )
        ImageLoader.getInstance().loadBasic(
            context,
            binding.rightAvatarImage,
            dialogData.rightUser?.avatar
        )
        // Shows the dialog's own icon until layoutGiftList replaces it with the selected gift's
        // icon.
        ImageLoader.getInstance().loadBasic(context, binding.cpIconImage, dialogData.icon)
        binding.leftNameText.text = dialogData.leftUser?.nickName ?: ""
        binding.rightNameText.text = dialogData.rightUser?.nickName ?: ""
    }

    private fun bindDialogInfo() {
        val binding = binding ?: return
        binding.titleText.text = dialogData.title ?: ""
        binding.contentText.text = dialogData.content ?: ""
        // A missing balance shows as 0 until updateBalance overwrites it with the account's
        // diamond count.
        binding.diamondCountText.text = (dialogData.balance ?: 0L).toString()
        binding.chargeText.text = getString(R.string.to_pay)
        binding.confirmText.text = dialogData.btnTxt
    }

    private fun bindGiftList() {
        val giftList = dialogData.giftList.orEmpty()
        val binding = binding ?: return
        val recyclerView = binding.giftList
        if (recyclerView != null) {
            val itemSpace = recyclerView.resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recyclerView.adapter = giftAdapter
            // Keeps a second spacing decoration from stacking if this list is bound again.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpaceItemDecoration(itemSpace))
            }
            giftAdapter.setOnItemClickListener { _, _, position ->
                selectGift(position)
            }
            // Deferred until after layout, because the three-gift width is computed from the
            // list's measured width.
            recyclerView.post {
                layoutGiftList(recyclerView, giftList, itemSpace)
            }
        }
    }

    // Three gifts share the list width evenly; one or two gifts are centred.
    private fun layoutGiftList(giftListView: RecyclerView, giftList: List<IMCpGiftBean>, spacing: Int) {
        val itemCount = giftList.size
        val itemWidth = when {
            // Example: a 1000 px list with 30 px spacing gives (1000 - 60) / 3 = 313 px per gift.
            // Any other count uses the fixed 87dp size.
            itemCount == 3 -> (giftListView.width - spacing * (itemCount - 1)) / itemCount
            else -> giftListView.resources.getDimensionPixelSize(R.dimen.dimen_87_dp)
        }
        // With zero gifts, coerceAtLeast(0) keeps the gap count from going negative, so the
        // content width is 0.
        val contentWidth = itemWidth * itemCount + spacing * (itemCount - 1).coerceAtLeast(0)
        // Four or more gifts keep zero padding and scroll. If one or two cells are wider than the
        // list, the padding stays 0.
        val horizontalPadding = if (itemCount in 1..2) {
            ((giftListView.width - contentWidth) / 2).coerceAtLeast(0)
        } else {
            0
        }
        giftListView.setPadding(
            horizontalPadding,
            giftListView.paddingTop,
            horizontalPadding,
            giftListView.paddingBottom
        )
        // setGiftList marks the first gift selected, so the next line finds index 0 for any
        // non-empty list.
        giftAdapter.setGiftList(giftList, itemWidth)
        selectedGift = giftList.firstOrNull { it.select }
        loadGiftIcon(selectedGift)
    }

    private fun bindClickListener() {
        val binding = binding ?: return
        binding.rootLayout.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Consumes clicks so that tapping the content does not dismiss the dialog.
        binding.contentLayout.setOnClickListener {}
        binding.confirmText.setOnClickListener(::onConfirmClick)
        binding.chargeText.setOnClickListener(::onRechargeHintClick)
        binding.chargeArrowImage.setOnClickListener(::onBalanceRechargeClick)
    }

    /**
     * Ignores both arguments and reads the current diamond count from AccountManager; does nothing
     * once binding is null.
     */
    private fun updateBalance(observable: Observable?, arg: Any?) {
        binding?.diamondCountText?.text = AccountManager.getDiamond().toString()
    }

    private fun selectGift(position: Int) {
        val gift = giftAdapter.getItem(position) ?: return
        // Tapping the already selected gift only refreshes selectedGift and the icon, without
        // redrawing rows.
        if (gift.select) {
            selectedGift = gift
            loadGiftIcon(gift)
            return
        }
        val list = giftAdapter.data
        // Found before the flags are cleared, so the previously selected row can be redrawn.
        val oldPosition = list.indexOfFirst { it.select }
        list.forEach { it.select = false }
        gift.select = true
        selectedGift = gift
        loadGiftIcon(gift)
        // Only the old and new rows are refreshed rather than the whole list.
        if (oldPosition != -1) {
            giftAdapter.notifyItemChanged(oldPosition)
        }
        giftAdapter.notifyItemChanged(position)
    }

    private fun loadGiftIcon(gift: IMCpGiftBean?) {
        val binding = binding ?: return
        // Falls back to the dialog's icon when there is no gift or the gift has no icon.
        ImageLoader.getInstance().loadBasic(
            context,
            binding.cpIconImage,
            gift?.icon ?: dialogData.icon
        )
    }

    private fun onConfirmClick(view: View) {
        // Nothing happens before a gift is selected, for example with an empty gift list.
        val gift = selectedGift ?: return
        // A missing type is sent as 0. The dialog closes even when no callback is set.
        sendCallback?.invoke(dialogData.type ?: 0, gift)
        dismissAllowingStateLoss()
    }

    private fun onRechargeHintClick(view: View) {
        openRecharge()
    }

    private fun onBalanceRechargeClick(view: View) {
        openRecharge()
    }

    private fun openRecharge() {
        // Both the charge text and the arrow open this same recharge dialog with fixed source
        // arguments, leaving this dialog open underneath.
        RechargeDialog.showDialog(
            requireActivity().supportFragmentManager,
            bundleOf(
                "source" to "chat_gift_panel_charge",
                "recharge_page_from" to "im_cp_send_gift_dialog"
            )
        )
    }

    override fun onDestroyView() {
        AccountManager.removeObserver(balanceObserver)
        // Cleared after the observer is removed, so loadGiftIcon and the bind methods return early
        // once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The full-screen window lets rootLayout catch taps outside contentLayout and dismiss.
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Adds a gap only to the right of each item except the last, matching the spacing that
     * layoutGiftList counts.
     */
    private class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: android.view.View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            // Views with no adapter position get no offset.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemPosition < itemCount - 1) {
                outRect.right = space
            }
        }
    }

    companion object {
        const val KEY_DIALOG_DATA = "key_dialog_data"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            data: IMCpSendGiftDialogBean,
            onConfirm: (Int, IMCpGiftBean) -> Unit
        ) {
            // The data travels in the arguments and survives recreation, while the callback is a
            // plain field that does not; onCreate dismisses such a recreated copy.
            IMCpSendGiftDialog().apply {
                arguments = bundleOf(KEY_DIALOG_DATA to JsonUtils.toJson(data))
                sendCallback = onConfirm
            }.show(fragmentManager, IMCpSendGiftDialog::class.java.name)
        }
    }
}
