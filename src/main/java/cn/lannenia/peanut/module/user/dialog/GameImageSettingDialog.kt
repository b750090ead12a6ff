/*
 * Shows a non-cancelable dialog where the user picks one game image from a horizontal list, or
 * clears the pick, and saves the choice. The dialog receives a UserGameShowResponse through its
 * arguments, and `show` builds it from that response. `onViewCreated` reads the response, starts
 * the selection at its `showImage` code, then wires the list and the buttons. The adapter tracks
 * the selected row and reports each click back to the dialog, which stores the new code in
 * `selectedCode` and centers the clicked row. On confirm, an unchanged choice just closes the
 * dialog; otherwise the code is mapped to its `gameId`, sent through
 * `GameShowHelper.updateShowImage`, and a RefreshEvent is posted from its callback.
 */
package cn.lannenia.peanut.module.user.dialog

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GameShowConfig
import cn.lannenia.peanut.bean.UserGameShowResponse
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.DialogGameImageSettingBinding
import app.ui.binding.ItemGameImageSettingBinding
import gameshow.GameShowHelper
import cn.ralvitor.image.ImageLoader.ImageOptions
import org.greenrobot.eventbus.EventBus
import app.models.RefreshEvent

class GameImageSettingDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every later access goes through
     * `?.` or returns early.
     */
    private var binding: DialogGameImageSettingBinding? = null
    private var gameShowResponse: UserGameShowResponse? = null
    /**
     * Code of the currently picked item; null means nothing is selected. It starts as the
     * response's `showImage`.
     */
    private var selectedCode: String? = null
    private var adapter: GameImageAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogGameImageSettingBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        // Images are cleared before the adapter is detached, because `releaseImages` walks the
        // child views that are still attached.
        binding?.imageRecycler?.let { recyclerView ->
            adapter?.releaseImages(recyclerView)
            recyclerView.adapter = null
        }
        adapter = null
        // Setting this to null is what lets `scrollToSelectedIfAttached` notice that the view is
        // gone.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are both blocked, so the close and confirm buttons are the
        // only exits wired here.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        gameShowResponse = arguments?.getParcelable(KEY_GAME_IMAGE_RESPONSE)
        selectedCode = gameShowResponse?.showImage
        setupRecycler()
        setupClickListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = resources.getDimensionPixelSize(R.dimen.dimen_265_dp)
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.5f
    }

    private fun setupRecycler() {
        val dialogBinding = binding ?: return
        val infoList = gameShowResponse?.gameShowList ?: emptyList()
        // The adapter works out its initial selected row from the same code, and the callback
        // passes the new code (null when cleared) and the clicked position.
        adapter = GameImageAdapter(infoList, selectedCode) { code, position ->
            onSelectionChanged(dialogBinding, code, position)
        }
        dialogBinding.imageRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Adds spacing only if no decoration exists yet, so running this again on the same
            // list does not stack gaps.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(ToastUtils.dp2px(6)))
            }
            adapter = this@GameImageSettingDialog.adapter
            val selectedIndex = infoList.indexOfFirst { it.code == selectedCode }
            if (selectedIndex >= 0) {
                // Posted so the list has a width before centering, and the posted call checks that
                // the list still belongs to this dialog.
                post { scrollToSelectedIfAttached(this, selectedIndex) }
            }
        }
    }

    private fun onSelectionChanged(
        dialogBinding: DialogGameImageSettingBinding,
        code: String?,
        position: Int
    ) {
        selectedCode = code
        // When the selection is cleared the code is null, so no scroll happens.
        code?.let { dialogBinding.imageRecycler.scrollToPosition(position, true) }
    }

    fun setupClickListeners() {
        binding?.closeIv?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.confirmTxt?.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        // Blank codes count as null, so an empty `showImage` with no selection is treated as
        // unchanged. For example, selected null and origin "" both give null, and the dialog only
        // dismisses.
        val selectedGameId = selectedCode?.takeIf { it.isNotBlank() }
        val originGameId = gameShowResponse?.showImage?.takeIf { it.isNotBlank() }
        if (selectedGameId == originGameId) {
            dismissAllowingStateLoss()
            return
        }
        val activity = activity as? BaseActivity ?: return
        // A cleared selection passes a null id. A code with no matching entry or with a blank
        // `gameId` returns from the whole method, which leaves the dialog open.
        val resolvedGameId = selectedGameId?.let { gameId ->
            gameShowResponse?.gameShowList?.firstOrNull { it.code == gameId }?.gameId?.takeIf { it.isNotBlank() }
                ?: return
        }
        // The dialog dismisses right after starting the update and does not wait for the callback.
        GameShowHelper.updateShowImage(activity, resolvedGameId, selectedGameId) { postGameImageEvent() }

        dismissAllowingStateLoss()
    }

    private fun postGameImageEvent() {
        EventBus.getDefault().post(RefreshEvent(0))
    }

    fun RecyclerView.scrollToPosition(position: Int, smooth: Boolean) {
        if (position == RecyclerView.NO_POSITION) return

        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        val selectedView = layoutManager.findViewByPosition(position)
        // Falls back to the dimen_104_dp width when the item is not laid out yet.
        val selectedItemWidth = selectedView?.width ?: resources.getDimensionPixelSize(R.dimen.dimen_104_dp)

        if (!smooth) {
            // Centers the item. For example, list width 600 and item width 200 give an offset of
            // 200, so the item spans 200 to 400.
            val offset = (width - selectedItemWidth) / 2
            layoutManager.scrollToPositionWithOffset(position, offset.coerceAtLeast(0))
            return
        }

        // `smoothScrollBy` needs the item on screen; otherwise the list only scrolls until the
        // item becomes visible.
        val selectedViewForSmoothScroll = layoutManager.findViewByPosition(position)
        if (selectedViewForSmoothScroll != null) {
            // Scroll so the selected item's center lines up with the list's center
            val recyclerCenter = width / 2
            // For example, with left 500, item width 200 and list width 600, the offset is 500 +
            // 100 - 300 = 300 px to the right.
            val targetOffset = selectedViewForSmoothScroll.left + selectedViewForSmoothScroll.width / 2 - recyclerCenter
            smoothScrollBy(targetOffset, 0)
        } else {
            smoothScrollToPosition(position)
        }
    }

    private fun scrollToSelectedIfAttached(recyclerView: RecyclerView, position: Int) {
        if (binding?.imageRecycler === recyclerView && recyclerView.isAttachedToWindow) {
            recyclerView.scrollToPosition(position, false)
        }
    }

    class GameImageAdapter(
        items: List<GameShowConfig>,
        selectedCode: String?,
        private val onSelectionChanged: (String?, Int) -> Unit
    ) : BaseQuickAdapter<GameShowConfig, BaseViewHolder>(
        R.layout.item_game_image_setting,
        items
    ) {

        /**
         * Is -1 when no item matches, which is the same value as NO_POSITION, so nothing is
         * highlighted.
         */
        var selectedPosition: Int = items.indexOfFirst { it.code == selectedCode }
            private set

        override fun convert(helper: BaseViewHolder, item: GameShowConfig) {
            val binding = ItemGameImageSettingBinding.bind(helper.itemView)
            val position = helper.bindingAdapterPosition
            val isSelected = position != RecyclerView.NO_POSITION && position == selectedPosition
            binding.setSelectedState(isSelected)
            binding.bindPreview(item)
            binding.root.setOnClickListener {
                // Reads the position again at click time instead of using the one captured at
                // bind, since that one can be stale.
                val recyclerView = helper.itemView.parent as? RecyclerView ?: return@setOnClickListener
                val position = recyclerView.getChildAdapterPosition(helper.itemView)
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                // Clicking the selected item again clears the selection
                val oldPosition = selectedPosition
                // For example, with row 2 selected, clicking row 2 clears it and refreshes only
                // row 2. Clicking row 4 instead refreshes rows 2 and 4.
                selectedPosition = if (position == oldPosition) RecyclerView.NO_POSITION else position
                if (oldPosition >= 0) notifyItemChanged(oldPosition)
                if (position != oldPosition) notifyItemChanged(position)
                onSelectionChanged(
                    selectedPosition.takeIf { it >= 0 }?.let { data[it].code },
                    position
                )
            }
        }

        /**
         * Cancels any pending load and blanks the cover, so a reused holder does not show the
         * previous item's image.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            val binding = ItemGameImageSettingBinding.bind(holder.itemView)
            val appContext = binding.previewCoverIv.context
            ImageLoader.getInstance().clear(appContext, binding.previewCoverIv)
            binding.previewCoverIv.setImageDrawable(null)
            super.onViewRecycled(holder)
        }

        fun ItemGameImageSettingBinding.setSelectedState(isSelected: Boolean) {
            selectStateIv.isSelected = isSelected
            selectTxt.isSelected = isSelected
        }

        fun ItemGameImageSettingBinding.bindPreview(item: GameShowConfig) {
            previewCoverIv.isVisible = true
            // Clears the earlier request first, because this view may be bound again for a
            // different item.
            ImageLoader.getInstance().clear(previewCoverIv.context, previewCoverIv)
            previewCoverIv.setImageDrawable(null)
            // A null or blank icon leaves the preview empty.
            val coverUrl = item.icon?.takeIf { it.isNotBlank() } ?: return
            ImageLoader.getInstance().loadImage(
                previewCoverIv.context,
                previewCoverIv,
                coverUrl,
                ImageOptions.Config(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }

        fun releaseImages(recyclerView: RecyclerView) {
            // Covers only the views currently attached as children; views that were already
            // recycled were cleared in `onViewRecycled`.
            repeat(recyclerView.childCount) {
                val binding = ItemGameImageSettingBinding.bind(recyclerView.getChildAt(it))
                val appContext = binding.previewCoverIv.context
                ImageLoader.getInstance().clear(appContext, binding.previewCoverIv)
                binding.previewCoverIv.setImageDrawable(null)
            }
        }
    }

    class SpacingItemDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // The last item gets no right gap, so spacing appears only between items. For example,
            // with 5 items, position 4 gets 0.
            val isLast = position >= state.itemCount - 1
            val isValidPosition = position != RecyclerView.NO_POSITION

            outRect.right = if (!isLast && isValidPosition) spacing else 0
        }
    }

    companion object {

        const val TAG = "GameImageSettingDialog"
        const val KEY_GAME_IMAGE_RESPONSE = "key_game_image_response"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            gameShowResponse: UserGameShowResponse
        ) {
            val infoList = gameShowResponse.gameShowList.orEmpty()
            // With no items, no dialog is shown.
            if (infoList.isEmpty()) return
            // Any instance already under this tag is dismissed first, so the new one replaces it.
            val dialogFragment = fragmentManager.findFragmentByTag(TAG) as? GameImageSettingDialog
            dialogFragment?.dismissAllowingStateLoss()
            GameImageSettingDialog().apply {
                arguments = bundleOf(
                    KEY_GAME_IMAGE_RESPONSE to gameShowResponse
                )
                show(fragmentManager, TAG)
            }
        }
    }
}
