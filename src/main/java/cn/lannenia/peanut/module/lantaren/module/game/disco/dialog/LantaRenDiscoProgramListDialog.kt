/*
 * A bottom-anchored, full-screen dialog fragment that asks a presenter for the program list of a
 * live record and disco record, then shows it in a RecyclerView or an empty view. The companion
 * show() closes any open instance and passes both ids as arguments. onViewCreated reads them back,
 * wires the close button and starts the request. The presenter answers through showProgramList or
 * setProgramEnabled, and these switch between the list and the empty view. While the list is
 * shown, each item whose countdown finishes is removed from the adapter.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.DiscoProgramListBean
import cn.lannenia.peanut.module.lantaren.module.game.disco.adapter.LantaRenDiscoProgramListAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DialogLantaRenDiscoProgramListBinding
import app.disco.presenter.DiscoProgramPresenter
import unnamed.FragmentFinder
import app.disco.DiscoProgramView

class LantaRenDiscoProgramListDialog : MVPBaseDialogFragment<DiscoProgramPresenter, DiscoProgramView>(), DiscoProgramView, View.OnClickListener {
    private val binding by lazy { DialogLantaRenDiscoProgramListBinding.inflate(layoutInflater) }

    /**
     * Both ids are set only in onViewCreated and stay 0 when an argument is missing or the caller
     * passed null.
     */
    private var liveRecordId = 0L
    private var discosRecordId = 0L

    /**
     * Created only when a non-empty list arrives, and read back by the countdown callback to drop
     * finished items.
     */
    private var mAdapter: LantaRenDiscoProgramListAdapter? = null

    override fun getViewClass(): Class<DiscoProgramView> {
        return DiscoProgramView::class.java
    }

    override fun getPresenterClass(): Class<DiscoProgramPresenter> {
        return DiscoProgramPresenter::class.java
    }

    override fun getLayout(): Int {
        // The content view comes from getView below, which returns the lazily inflated binding
        // root.
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ids must be read before initData, which sends them. getLong gives 0 for a missing
        // key, and ?: 0L covers null arguments.
        discosRecordId = arguments?.getLong("discos_record_id") ?: 0L
        liveRecordId = arguments?.getLong("live_record_id") ?: 0L
        initView()
        initData()
    }

    private fun initData() {
        // The reply arrives through showProgramList on a result or setProgramEnabled on a message
        // or failure.
        presenter.getLantaRenDiscoProgramList(liveRecordId, discosRecordId)
    }

    private fun initView() {
        binding.closeImage.setOnClickListener(this)
    }

    override fun showProgramList(programListBean: DiscoProgramListBean?) {
        if (programListBean == null) {
            // A null bean leaves both views as they are.
            return
        }
        setupAdapter(programListBean)
    }

    private fun setupAdapter(programListBean: DiscoProgramListBean) {
        // A null or empty program_items shows the empty view and creates no adapter.
        if (programListBean.program_items.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showListState()
            mAdapter =
                LantaRenDiscoProgramListAdapter(programListBean.program_items.toMutableList(), object : LantaRenDiscoProgramListAdapter.OnCountdownFinishedListener {
                    override fun onCountdownFinished(position: Int) {
                        if (mAdapter != null && mAdapter?.data != null) {
                            // With items [a, b, c], a finished countdown at position 1 removes b,
                            // leaving [a, c]. The full refresh then rebinds the remaining rows at
                            // their new positions.
                            mAdapter?.data?.removeAt(position)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                })
            (binding.programList.layoutManager as LinearLayoutManager).setRecycleChildrenOnDetach(true)
            binding.programList.addItemDecoration(UiUtils.createItemDecoration(requireContext(), 20, false))
            binding.programList.adapter = mAdapter
        }
    }

    private fun showEmptyState() {
        binding.programList.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun showListState() {
        binding.emptyView.visibility = View.GONE
        binding.programList.visibility = View.VISIBLE
    }

    override fun setProgramEnabled(message: String?, success: Boolean) {
        if (success) {
            // On success the server message is shown, with server_error as the fallback. Otherwise
            // check_net is shown.
            UiUtils.showToast(this, message ?: getString(R.string.server_error))
        } else {
            UiUtils.showToast(this, getString(R.string.check_net))
        }
        // Either way the list is hidden and the empty view shown.
        showEmptyState()
    }

    override fun onClick(v: View?) {
        // Only a view with id disco_program_close_iv dismisses the dialog. Other ids are ignored.
        if (v?.id == R.id.disco_program_close_iv) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        // The window sits at the bottom and fills the whole screen.
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object {
        /**
         * Null ids are stored as 0.
         */
        fun show(discosRecordId: Long?, liveRecordId: Long?, fragmentManager: FragmentManager) {
            // Dismiss an already shown instance before showing a new one
            val fragment = FragmentFinder.findFragment(fragmentManager, "mFragmentManager", LantaRenDiscoProgramListDialog::class.java)
            (fragment as? LantaRenDiscoProgramListDialog)?.dismissAllowingStateLoss()
            val dialog = LantaRenDiscoProgramListDialog()
            try {
                val bundle = Bundle()
                bundle.putLong("discos_record_id", discosRecordId ?: 0L)
                bundle.putLong("live_record_id", liveRecordId ?: 0L)
                dialog.arguments = bundle
                // The class name is the tag. Any exception from show, such as a commit after state
                // is saved, is printed and no dialog appears.
                dialog.show(fragmentManager, LantaRenDiscoProgramListDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
