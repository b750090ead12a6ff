/*
 * A bottom sheet that lets the user pick a pet to change to, preview its actions, and go on to the
 * confirmation dialog. On creation it hides its controls, sets up a horizontal list, and asks the
 * presenter for change info behind a loading view. The reply arrives in onEmpty, which either
 * toasts and closes or shows the controls and binds the response. Binding selects the first item,
 * fills the free-count text and description, starts the preview and preloads every action url.
 * selectedItem and actionIndex are shared state: list taps reset the index to 0, and the arrow
 * buttons step it within the selected item's actions.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ext.addLoadingView
import app.common.ext.removeLastLoadingView
import app.pet4.PetChangeAdapter
import app.ui.binding.PetV2ChangeDialogBinding
import cn.lannenia.peanut.R
import app.view.click.setClickListener
import cn.lannenia.peanut.module.petv2.bean.PetChangeDialogResponse
import cn.lannenia.peanut.module.petv2.bean.PetChangeItem
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import feed.FeedView
import media.glide.WeMediaLoader
import pet.PetV2Presenter
import java.util.Locale

class PetV2ChangeDialog : MVPBaseDialogFragment<PetV2Presenter, FeedView>(), FeedView {

    private val binding: PetV2ChangeDialogBinding by lazy {
        PetV2ChangeDialogBinding.inflate(layoutInflater)
    }

    private val adapter: PetChangeAdapter by lazy { PetChangeAdapter() }
    /**
     * The item whose key goes to the confirm dialog; it stays null until a response with items is
     * bound.
     */
    private var selectedItem: PetChangeItem? = null
    /**
     * The position in selectedItem's petActionInfos that the preview shows; the arrow methods and
     * showPreview keep it in range.
     */
    private var actionIndex: Int = 0
    /**
     * Kept so that the free count can be read when confirming.
     */
    private var response: PetChangeDialogResponse? = null

    companion object {
        const val TAG = "PetV2ChangeDialog"
        /**
         * Replaces any dialog already shown under TAG; exceptions while showing are swallowed.
         */
        fun show(fm: FragmentManager) {
            try {
                val existing = fm.findFragmentByTag(TAG) as? PetV2ChangeDialog
                existing?.dismissAllowingStateLoss()
                PetV2ChangeDialog().show(fm, TAG)
            } catch (e: Exception) {
                // Failures while showing the dialog are ignored
            }
        }
    }

    override fun getPresenterClass(): Class<PetV2Presenter> = PetV2Presenter::class.java

    override fun getViewClass(): Class<FeedView> = FeedView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        setupClicks()
        loadChangeInfo()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun setupRecycler() {
        // Controls stay INVISIBLE, keeping their space, until onEmpty receives a successful reply.
        setControlsVisible(false)
        context?.let { ctx ->
            binding.petListRv.addItemDecoration(
                UiUtils.createSpacingDecoration(ctx, 9, true)
            )
            binding.petListRv.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        }
        binding.petListRv.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            selectItem(position, item)
        }
    }

    private fun setupClicks() {
        binding.cancelTv.setOnClickListener { onChangeCancel() }
        binding.confirmTv.setClickListener { onChangeConfirm() }
        binding.petV2SwitchUpIv.setOnClickListener { showPreviousAction() }
        binding.petV2SwitchNextIv.setOnClickListener { showNextAction() }
    }

    fun onChangeCancel() = dismiss()

    fun onChangeConfirm() = openConfirmDialog()

    private fun openConfirmDialog() {
        val current = selectedItem
        if (current == null) {
            UiUtils.showToast(this@PetV2ChangeDialog, UiUtils.getString(R.string.toast_please_select_pet))
            return
        }
        // A change counts as free when freeTimes is above zero: 2 gives true, while 0 or a missing
        // response gives false.
        val isFree = (response?.freeTimes ?: 0) > 0
        PetV2ChangeConfirmDialog.show(isFree = isFree, key = current.key, fm = parentFragmentManager)
        // The confirm dialog goes on the parent fragment manager, not a child one, so closing this
        // sheet right after does not remove it.
        dismissAllowingStateLoss()
    }

    private fun loadChangeInfo() {
        binding.root.addLoadingView()
        presenter.getPetChangeDialogInfo()
    }

    private fun bindResponse(resp: PetChangeDialogResponse?) {
        response = resp
        resp?.let { res ->
            if ((res.freeTimes) > 0) {
                binding.freeNumTv.visibility = View.VISIBLE
                binding.freeNumTv.text =
                    String.format(java.util.Locale.US, UiUtils.getString(R.string.txt_pet_change_dialog_free_time_format), res.freeTimes)
            }
            val items = res.items
            items?.firstOrNull()?.let { defaultItem ->
                setCancelConfirmVisible(defaultItem.petTip.isNullOrEmpty())
                // The item is marked before submitList, so the adapter starts with the first row
                // selected, and selectItem can later find and clear it.
                defaultItem.isSelected = true
                selectedItem = defaultItem
                actionIndex = 0
                binding.descTv.text = defaultItem.petTip
                binding.descTv.visibility = if (defaultItem.petTip.isNullOrEmpty()) View.GONE else View.VISIBLE
                showPreview(defaultItem)
            }
            // A null item list submits an empty list; selectedItem then stays null, and confirming
            // shows the please-select toast.
            adapter.submitList(items ?: mutableListOf())
            // Preload all pet actions
            items?.forEach { item ->
                item.petActionInfos?.forEach { action ->
                    preloadAction(action.actionUrl)
                }
            }
        }
    }


    private fun selectItem(position: Int, item: PetChangeItem) {
        // Example: with item 0 selected and a tap on item 2, item 0 is cleared and redrawn, item 2
        // is set and redrawn, and the preview restarts at action 0.
        if (item.isSelected) return
        val prevIndex = adapter.items.indexOfFirst { it.isSelected }
        if (prevIndex != -1) {
            adapter.items[prevIndex].isSelected = false
            adapter.notifyItemChanged(prevIndex)
        }
        adapter.items[position].isSelected = true
        adapter.notifyItemChanged(position)
        selectedItem = adapter.items[position]
        actionIndex = 0
        updateDescription(selectedItem)
    }


    private fun preloadAction(actionUrl: String?) {
        if (actionUrl.isNullOrEmpty()) return

        // Skipped silently when the fragment has no context.
        WeMediaLoader.withContext(context ?: return)
            .setUrl(actionUrl)
            .start()

    }

    private fun showNextAction() {
        val selected = selectedItem ?: return
        val actions = selected.petActionInfos
        if (actions.isNullOrEmpty() || actions.size <= 1) return
        // With 3 actions, nothing happens at index 2. From index 1 the index moves to 2, that url
        // loads, and updateArrows hides the next arrow.
        if (actionIndex < actions.size - 1) actionIndex++ else return
        val action = actions[actionIndex]
        // An action with an empty url still moves the index but leaves the previous animation
        // showing.
        if (!action.actionUrl.isNullOrEmpty()) {
            binding.petPreviewPagView.loadPet(action.actionUrl)
        }
        updateArrows(actions.size)
    }

    private fun showPreviousAction() {
        val selected = selectedItem ?: return
        val actions = selected.petActionInfos
        if (actions.isNullOrEmpty() || actions.size <= 1) return
        // Stops at index 0, mirroring showNextAction.
        if (actionIndex > 0) actionIndex-- else return
        val action = actions[actionIndex]
        if (!action.actionUrl.isNullOrEmpty()) {
            binding.petPreviewPagView.loadPet(action.actionUrl)
        }
        updateArrows(actions.size)
    }

    private fun setCancelConfirmVisible(visible: Boolean) {
        // GONE here, unlike setControlsVisible, so hidden buttons take no space.
        binding.cancelTv.visibility = if (visible) View.VISIBLE else View.GONE
        binding.confirmTv.visibility = if (visible) View.VISIBLE else View.GONE
        updateDescMargin(visible)
    }

    private fun setControlsVisible(visible: Boolean) {
        binding.contentGroup.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.cancelTv.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.confirmTv.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        updateDescMargin(visible)
    }

    private fun showPreview(item: PetChangeItem?) {
        val actions = item?.petActionInfos
        // With no actions, the arrows are GONE and the preview is INVISIBLE, so the preview keeps
        // its space.
        if (actions.isNullOrEmpty()) {
            binding.petV2SwitchUpIv.visibility = View.GONE
            binding.petV2SwitchNextIv.visibility = View.GONE
            binding.petPreviewPagView.visibility = View.INVISIBLE
            return
        }

        binding.petPreviewPagView.visibility = View.VISIBLE
        // Guards against an index left over from a longer action list.
        if (actionIndex >= actions.size) {
            actionIndex = 0
        }

        val action = actions[actionIndex]
        if (!action.actionUrl.isNullOrEmpty()) {
            binding.petPreviewPagView.loadPet(action.actionUrl)
        }
        updateArrows(actions.size)
    }

    override fun onDataChanged(result: Result<Any>) {
    }


    private fun updateDescription(item: PetChangeItem?) {
        binding.descTv.text = item?.petTip
        binding.descTv.visibility = if (item?.petTip.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The tip and the buttons exclude each other: a tip hides the buttons, and an empty tip
        // shows them.
        setCancelConfirmVisible(item?.petTip.isNullOrEmpty())
        showPreview(item)
    }


    override fun onLoadStart(result: Result<Any>) {
    }

    override fun onLoadSuccess(result: Result<Any>) {
    }

    override fun onLoadFailed(result: Result<Any>) {
    }

    /**
     * Only this callback handles the change-info reply. On failure the sheet closes after the
     * toast. On success, a value that is not a PetChangeDialogResponse is bound as null, which
     * shows the controls with no list and nothing selected.
     */
    override fun onEmpty(result: Result<Any>) {
        removeLastLoadingView(binding.root)
        if (result.isFailure) {
            val err = result.exceptionOrNull()
            val reason = err?.message ?: UiUtils.getString(R.string.server_error)
            UiUtils.showToast(this@PetV2ChangeDialog, reason)
            this@PetV2ChangeDialog.dismissAllowingStateLoss()
        } else {
            setControlsVisible(true)
            bindResponse(result.getOrNull() as? PetChangeDialogResponse)
        }
    }

    override fun onRefresh(result: Result<Any>) {
    }

    override fun onLoadMore(result: Result<Any>) {
    }

    /** Update margin of desc depending on whether cancel/confirm are visible */
    private fun updateDescMargin(confirmBtnVisible: Boolean) {
        val lp = binding.descTv.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // 18.5dp below visible buttons, 44dp when they are hidden.
        lp.topMargin = if (confirmBtnVisible) UiUtils.dpToPx(18.5f) else UiUtils.dpToPx(44)
        binding.descTv.layoutParams = lp
    }

    private fun updateArrows(count: Int) {

        if (count <= 1) {
            // 只有一张图：无论哪边都隐藏
            binding.petV2SwitchUpIv.visibility = View.INVISIBLE
            binding.petV2SwitchNextIv.visibility = View.INVISIBLE
            return
        }

        // Example with 3 actions: index 0 shows only the next arrow, 1 shows both, and 2 shows
        // only the up arrow.
        binding.petV2SwitchUpIv.visibility =
            if (actionIndex > 0) View.VISIBLE else View.INVISIBLE

        binding.petV2SwitchNextIv.visibility =
            if (actionIndex < count - 1) View.VISIBLE else View.INVISIBLE
    }

}
