/*
 * Shows a bottom sheet that previews pet variants in a horizontal list and plays the selected
 * variant's actions one at a time in a pet view. On creation it sets up the list, wires the
 * buttons and asks the presenter for preview data while a loading view covers the root. The reply
 * comes back through onLoadFailed, which either toasts and closes on a failed Result or reveals
 * the controls and binds the response. Binding marks the first item selected, shows its tip and
 * first action, and preloads every action URL. selectedItem and actionIndex are shared by
 * selection, the arrows and updateArrows, so they must change together.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ext.addLoadingView
import app.common.ext.removeLastLoadingView
import app.pet4.PetChangeAdapter
import databinding.DialogPetV2PreviewBinding
import app.view.click.setClickListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.PetChangeDialogResponse
import cn.lannenia.peanut.module.petv2.bean.PetChangeItem
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.CommonPetView
import com.lannenia.base.fragment.MVPBaseDialogFragment
import feed.FeedView
import java.util.ArrayList
import media.glide.WeMediaLoader
import pet.PetV2Presenter

class PetV2PreviewDialog : MVPBaseDialogFragment<PetV2Presenter, FeedView>(), FeedView {

    /**
     * Inflated on first access, which happens in onCreateView; later accesses reuse the same view
     * tree.
     */
    private val binding by lazy { DialogPetV2PreviewBinding.inflate(layoutInflater) }
    private val adapter by lazy { PetChangeAdapter() }

    private var response: PetChangeDialogResponse? = null
    private var selectedItem: PetChangeItem? = null
    /**
     * Position inside selectedItem's petActionInfos; reset to 0 whenever a new item is bound so
     * arrows start at the first action.
     */
    private var actionIndex = 0

    override fun getPresenterClass(): Class<PetV2Presenter> = PetV2Presenter::class.java
    override fun getViewClass(): Class<FeedView> = FeedView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindListeners()
        loadPreviewInfo()
    }

    /**
     * Full width, content height and bottom gravity make the dialog sit as a sheet along the
     * bottom edge.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
    }

    private fun setupRecyclerView() {
        // The confirm button and mask stay hidden until a non-failure result arrives in
        // onLoadFailed.
        setControlsVisible(false)
        context?.let {
            binding.recyclerView.addItemDecoration(
                ToastUtils.createSpaceDecoration(it, 9, true)
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
        }
        binding.recyclerView.adapter = adapter
        // Null items from getItem are ignored, so a click on a stale position does nothing.
        adapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { selectItem(position, it) }
        }
    }

    private fun bindListeners() {
        binding.confirmTv.setClickListener {
            dismissAllowingStateLoss()
        }
        binding.prevArrow.setOnClickListener {
            showPrevAction()
        }
        binding.nextArrow.setOnClickListener {
            showNextAction()
        }
    }

    private fun loadPreviewInfo() {
        binding.root.addLoadingView()
        presenter.getPetPreviewInfo()
    }

    /**
     * With a null result the list stays empty and no item is bound, though the controls were
     * already made visible by the caller.
     */
    private fun bindResponse(result: PetChangeDialogResponse?) {
        response = result
        if (result == null) return
        // The first item is flagged selected before submitList so the adapter draws it as selected
        // on the first pass.
        result.items?.firstOrNull()?.let { first ->
            first.isSelected = true
            selectedItem = first
            actionIndex = 0
            bindItem(first)
        }
        adapter.submitList(result.items ?: ArrayList())
        // Each non-empty action URL of every item is loaded once up front, so switching items or
        // actions later can use the loaded media.
        result.items?.forEach { item ->
            item.petActionInfos?.forEach { action ->
                preloadUrl(action.actionUrl)
            }
        }
    }

    /**
     * Re-clicking the selected item returns early, keeping the current action index instead of
     * restarting at 0.
     */
    private fun selectItem(position: Int, item: PetChangeItem) {
        if (item.isSelected) return
        // indexOfFirst yields -1 when nothing is flagged, which equals RecyclerView.NO_POSITION,
        // so the old-selection clear is skipped in that case.
        val selectedPosition = adapter.items.indexOfFirst { it.isSelected }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            adapter.items[selectedPosition].isSelected = false
            adapter.notifyItemChanged(selectedPosition)
        }
        adapter.items[position].isSelected = true
        adapter.notifyItemChanged(position)
        selectedItem = adapter.items[position]
        actionIndex = 0
        bindItem(selectedItem)
    }

    private fun bindItem(item: PetChangeItem?) {
        binding.descTv.text = item?.petTip
        binding.descTv.isVisible = !item?.petTip.isNullOrEmpty()
        showActions(item)
    }

    /**
     * An item with no actions hides the pet view (keeping its space) and removes both arrows from
     * layout; otherwise arrow state is left to updateArrows.
     */
    private fun showActions(item: PetChangeItem?) {
        val actions = item?.petActionInfos
        if (actions.isNullOrEmpty()) {
            binding.petPreviewPagView.isInvisible = true
            binding.nextArrow.isGone = true
            binding.prevArrow.isGone = true
            return
        }
        binding.petPreviewPagView.isVisible = true
        // Guards against a stale index from an earlier item, e.g. index 2 with only 2 actions
        // becomes 0.
        if (actionIndex >= actions.size) {
            actionIndex = 0
        }
        // A null or empty URL leaves the previous animation in the view while the index and arrows
        // still move.
        actions[actionIndex].actionUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.petPreviewPagView.loadPet(it)
        }
        updateArrows(actions.size)
    }

    private fun showPrevAction() {
        val item = selectedItem ?: return
        val actions = item.petActionInfos
        // Stops at the first action with no wrap-around; single-action items never move.
        if (actions.isNullOrEmpty() || actions.size <= 1 || actionIndex <= 0) {
            return
        }
        actionIndex--
        actions[actionIndex].actionUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.petPreviewPagView.loadPet(it)
        }
        updateArrows(actions.size)
    }

    private fun showNextAction() {
        val item = selectedItem ?: return
        val actions = item.petActionInfos
        // Stops at the last action with no wrap-around, e.g. with 3 actions index 2 cannot
        // advance.
        if (actions.isNullOrEmpty() || actions.size <= 1 || actionIndex >= actions.size - 1) {
            return
        }
        actionIndex++
        actions[actionIndex].actionUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.petPreviewPagView.loadPet(it)
        }
        updateArrows(actions.size)
    }

    /**
     * Arrows use invisible rather than gone so the layout does not shift; with 3 actions, index 0
     * hides only prev, index 1 shows both, index 2 hides only next.
     */
    private fun updateArrows(size: Int) {
        if (size <= 1) {
            binding.prevArrow.isInvisible = true
            binding.nextArrow.isInvisible = true
            return
        }
        binding.prevArrow.isInvisible = actionIndex <= 0
        binding.nextArrow.isInvisible = actionIndex >= size - 1
    }

    private fun preloadUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        context?.let {
            WeMediaLoader.withContext(it)
                .setUrl(url)
                .start()
        }
    }

    private fun setControlsVisible(visible: Boolean) {
        binding.confirmTv.isInvisible = !visible
        binding.maskView.isInvisible = !visible
    }

    override fun onLoadStart(data: Result<Any>) = Unit

    override fun onLoadSuccess(data: Result<Any>) = Unit

    /**
     * Every result clears the loading view first; a failure toasts the exception message or the
     * generic server error and closes the dialog.
     */
    override fun onLoadFailed(data: Result<Any>) {
        binding.root.removeLastLoadingView()
        if (data.isFailure) {
            val message = data.exceptionOrNull()?.message ?: ToastUtils.getString(R.string.server_error)
            ToastUtils.showToast(this, message)
            dismissAllowingStateLoss()
            return
        }

        setControlsVisible(true)
        // A non-failure result that is not a PetChangeDialogResponse binds as null.
        bindResponse(data.getOrNull() as? PetChangeDialogResponse)
    }

    override fun onEmpty(data: Result<Any>) = Unit

    override fun onDataChanged(data: Result<Any>) = Unit

    override fun onRefresh(data: Result<Any>) = Unit

    override fun onLoadMore(data: Result<Any>) = Unit

    companion object {
        const val TAG = "PetV2PreviewDialog"

        /**
         * Any existing instance under TAG is dismissed before a new one is shown, and exceptions
         * from showing are swallowed so the caller is never interrupted.
         */
        fun show(fm: FragmentManager) {
            try {
                (fm.findFragmentByTag(TAG) as? PetV2PreviewDialog)
                    ?.dismissAllowingStateLoss()

                PetV2PreviewDialog().show(fm, TAG)
            } catch (_: Exception) {
            }
        }
    }
}
