/*
 * Each instance lists the portraits of the tab type in its arguments, fetched page by page through
 * its own presenter. A refresh reloads the first page, and a load-more passes the last shown
 * portraitId as the cursor; the loadingMore flag set by each load decides whether the next
 * response replaces or extends items. A tap reports the pick to WelraTroSelectActivity first and
 * then marks it here, and clearSelection lets the activity take it away. The binding is dropped in
 * onDestroyView, so responses after that are ignored.
 */
package cn.lannenia.peanut.module.welratro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alterex.WelraTroImgSelectPresenter
import app.ui.binding.FragmentWelraTroSelectBinding
import app.ui.binding.WelraTroSelectItemBinding
import avatarview.AIAvatarImgSelectView
import cn.lannenia.peanut.module.welratro.bean.PortraitItemBean
import cn.lannenia.peanut.module.welratro.bean.PortraitListBean
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import cn.ralvitor.image.ImageLoader

/**
 * One tab of the AI avatar image picker: the portraits of its tab type, a page at a time. A tap
 * selects one and hands it to [WelraTroSelectActivity], which clears the other tabs' selection.
 */
class WelraTroSelectFragment : Fragment(), AIAvatarImgSelectView {

    companion object {
        private const val ARG_TAB_TYPE = "tab_type"
        private const val ARG_TAB_NAME = "tab_name"

        /**
         * Tab type and name travel in the arguments, so a recreated fragment keeps them.
         */
        @JvmStatic
        fun newInstance(tabType: String, tabName: String): WelraTroSelectFragment =
            WelraTroSelectFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TAB_TYPE, tabType)
                    putString(ARG_TAB_NAME, tabName)
                }
            }
    }

    private var _binding: FragmentWelraTroSelectBinding? = null
    private val presenter = WelraTroImgSelectPresenter(this)
    /**
     * Shared with PortraitAdapter, which reads it directly for count and rows.
     */
    private val items = mutableListOf<PortraitItemBean>()
    private val adapter = PortraitAdapter()
    /**
     * Compared by portraitId, so a refetched bean with the same id stays marked.
     */
    private var selected: PortraitItemBean? = null
    private var loadingMore = false

    /**
     * Empty when no arguments were set.
     */
    private val tabType: String get() = arguments?.getString(ARG_TAB_TYPE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWelraTroSelectBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvList.adapter = adapter
        binding.pullRefresh.setOnRefreshListener { load(null) }
        // With nothing listed there is no cursor, so load-more just stops its spinner without a
        // request.
        binding.pullRefresh.setOnLoadMoreListener {
            // The cursor is the last portrait shown.
            items.lastOrNull()?.let { load(it.portraitId.toString()) } ?: binding.pullRefresh.finishLoadMore()
        }
        load(null)
    }

    private fun load(lastId: String?) {
        // load(null) sets false and the answer replaces the list; load("42") sets true and it is
        // appended. The flag follows the latest call.
        loadingMore = lastId != null
        presenter.getPortraitList(tabType, lastId)
    }

    override fun showPortraitList(bean: PortraitListBean?) {
        val binding = _binding ?: return
        if (!loadingMore) items.clear()
        // A null bean or content adds nothing, so a refresh can leave the list empty.
        bean?.content?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
        binding.pullRefresh.finishRefresh()
        binding.pullRefresh.finishLoadMore()
        // Load-more stays enabled only when hasNext is true; a null bean turns it off.
        binding.pullRefresh.setLoadMoreEnable(bean?.hasNext == true)
        if (items.isEmpty()) binding.aiImgEmpty.showEmpty() else binding.aiImgEmpty.hide()
    }

    override fun showPortraitListError(error: Throwable) {
        val binding = _binding ?: return
        binding.pullRefresh.finishRefresh()
        binding.pullRefresh.finishLoadMore()
        // Items already listed stay on screen after an error; the error view shows only over an
        // empty list.
        if (items.isEmpty()) binding.aiImgEmpty.showError()
    }

    /** The picker page asks for the avatar info itself; the tabs only list portraits. */
    override fun showWelraTroInfo(bean: WelraTroInfoBean?) {
    }

    override fun showError(error: Throwable) {
    }

    fun clearSelection() {
        // Skips the rebind when nothing is picked.
        if (selected == null) return
        selected = null
        adapter.notifyDataSetChanged()
    }

    private fun select(item: PortraitItemBean) {
        (activity as? WelraTroSelectActivity)?.onPortraitSelected(item)
        // Set after the activity has been told, so a clear it makes on the tabs cannot undo this
        // pick.
        selected = item
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks test _binding and return when it is null.
        _binding = null
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }

    private inner class PortraitAdapter : RecyclerView.Adapter<PortraitAdapter.Holder>() {
        inner class Holder(val binding: WelraTroSelectItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(WelraTroSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // The avatar is preferred here, the full image only as a fallback.
            ImageLoader.getInstance().loadImage(holder.itemView.context, holder.binding.avatarImage, item.avatar ?: item.imgUrl)
            holder.binding.indicatorImage.visibility =
                if (selected?.portraitId == item.portraitId) View.VISIBLE else View.GONE
            // Rebound on each bind, so the listener always carries the row's current item.
            holder.itemView.setOnClickListener { select(item) }
        }
    }
}
