/*
 * Shows a bottom dialog of recommended avatars in a four-column grid. The user can select at most
 * one avatar, and the confirm button passes its url to the callback given to show. The presenter
 * is asked for avatars once the view is ready, and it answers through onAvatarsLoaded or
 * onAvatarsLoadFailed. Both of those rebuild the list through showAvatars. The field selectedUrl
 * is shared by item clicks, list reloads and the confirm check.
 */
package cn.lannenia.peanut.module.user.avatar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.RecommendAvatarPresenter
import app.avatar.RecommendAvatarView
import app.ui.binding.RecommendAvatarDialogBinding
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment

class RecommendAvatarDialog : MVPBaseDialogFragment<RecommendAvatarPresenter, RecommendAvatarView>(),
    RecommendAvatarView {

    private lateinit var mBinding: RecommendAvatarDialogBinding

    private val adapter: RecommendAvatarAdapter by lazy { newAdapter() }

    private var onSelected: ((String?) -> Unit)? = null

    private var selectedUrl: String = ""

    companion object {
        private val TAG = RecommendAvatarDialog::class.java.name

        /**
         * Any RecommendAvatarDialog already under the same tag is dismissed before a new one is
         * shown, so a second call replaces the first. Exceptions thrown while showing are logged
         * and not rethrown.
         */
        fun show(fragmentManager: FragmentManager, onSelected: ((String?) -> Unit)? = null) {
            try {
                fragmentManager.findFragmentByTag(TAG)?.let {
                    if (it is RecommendAvatarDialog) it.dismissAllowingStateLoss()
                }
                val dialog = RecommendAvatarDialog()
                // The callback lives only in this field and is not saved in the arguments bundle.
                dialog.onSelected = onSelected
                dialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getViewClass(): Class<RecommendAvatarView> {
        return RecommendAvatarView::class.java
    }

    override fun getPresenterClass(): Class<RecommendAvatarPresenter> {
        return RecommendAvatarPresenter::class.java
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            // The height is 60% of the screen height, truncated; for example, a 2000 px screen
            // gives 1200 px.
            height = (resources.displayMetrics.heightPixels * 0.6f).toInt()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RecommendAvatarDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { baseAdapter, view1, position -> onAvatarItemClick(baseAdapter, view1, position) }
        mBinding.closeIv.setOnClickListener { onCloseClick(it) }
        mBinding.confirmTv.setOnClickListener { onConfirmClick(it) }
        // Loading starts only after the adapter and listeners are bound, so the results land in a
        // list that is already attached.
        presenter.getRecommendAvatars()
    }

    private fun newAdapter(): RecommendAvatarAdapter {
        return RecommendAvatarAdapter()
    }

    // Toggles the clicked avatar and clears any previous selection
    private fun onAvatarItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position outside the data is ignored.
        val item = adapter.data.getOrNull(position) ?: return
        // This is -1 when nothing is selected yet.
        val lastIndex = adapter.data.indexOfFirst { it.isSelected }
        val oldSelected = item.isSelected
        val newSelected = !oldSelected
        if (lastIndex >= 0) {
            adapter.data[lastIndex].isSelected = false
        }
        item.isSelected = newSelected
        // Clicking the selected item deselects it and clears selectedUrl. If item 2 is selected
        // and item 5 is clicked, item 2 is cleared and item 5's url is stored. A null url is
        // stored as empty, which confirm rejects.
        selectedUrl = if (newSelected) item.url.orEmpty() else ""
        notifyItemsChanged(lastIndex, position)
    }

    private fun notifyItemsChanged(lastIndex: Int, position: Int) {
        // The old row is refreshed only if one was selected.
        if (lastIndex >= 0) adapter.notifyItemChanged(lastIndex)
        if (position != lastIndex) {
            adapter.notifyItemChanged(position)
        } else if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // A blank selection shows a toast and keeps the dialog open.
        if (selectedUrl.isBlank()) {
            UiUtils.showToast(this, getString(R.string.txt_please_selector_avatar))
            return
        }
        onSelected?.invoke(selectedUrl)
        dismissAllowingStateLoss()
    }

    override fun onAvatarsLoaded(data: ArrayList<RecommendAvatarItem>?) {
        // A null list is treated as empty, and null entries are dropped.
        showAvatars(data?.filterNotNull() ?: emptyList())
    }

    // Keeps the current selection only if its url is still in the list
    private fun showAvatars(list: List<RecommendAvatarItem>) {
        // Each item is copied, and its selected flag is rebuilt by matching its url against
        // selectedUrl. A previous pick therefore survives a reload only if the same url comes
        // back.
        val updated = list.map { it.copy(isSelected = TextUtils.equals(it.url, selectedUrl)) }
        if (updated.none { it.isSelected }) {
            // If no item matches, selectedUrl is cleared so that confirm cannot return a url that
            // is no longer shown.
            selectedUrl = ""
        }
        adapter.setNewData(updated.toMutableList())
        // The empty text is shown only when the list has no items.
        mBinding.emptyTv.visibility = if (updated.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onAvatarsLoadFailed(message: String?) {
        UiUtils.showToast(this, getString(R.string.txt_get_recommend_avatar_fail) + (message ?: ""))
        // On failure, the list and any selection are cleared.
        showAvatars(emptyList())
    }
}
