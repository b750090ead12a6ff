/*
 * Shows the detail screen for one note. onCreate reads the note id from the arguments, initView
 * loads the note through ContractApi once the view exists, and the result fills the title and
 * content views. Menu actions arrive as integer codes on an activity-scoped ZenreNixViewModel flow
 * and are routed to pinning, the publish dialog or the delete request. The cached zenreNix object
 * is shared state: the more button, pinning and the publish dialog all need it to be non-null.
 * EventBus registration and pending requests follow the view's lifetime, starting in onViewCreated
 * and ending in onDestroyView.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ZenreNixDetailBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixBean
import cn.lannenia.peanut.module.user.contract.dialog.ContractZenreNixDetailMenuDialog
import cn.lannenia.peanut.module.user.contract.event.ZenreNixDeleteEvent
import cn.lannenia.peanut.module.user.contract.event.ZenreNixEditEvent
import cn.lannenia.peanut.module.user.contract.event.ZenreNixRefreshEvent
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.BaseFragment
import app.contract2.ContractApi
import app.util.SystemUtils as DisplayUtils
import kotlinx.coroutines.launch
import app.log.LoggerUtil
import app.net.HttpObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.zenrenix.ZenreNixViewModel

class ContractZenreNixDetailFragment : BaseFragment() {

    /**
     * Stays 0 when the arguments are missing or lack the key, and that 0 is then used for every
     * request and for matching edit events.
     */
    private var noteId: Long = 0L
    private var viewModel: ContractApi? = null
    private var binding: ZenreNixDetailBinding? = null
    /**
     * The last loaded note. It is null until a load succeeds, and a success whose body is null
     * sets it back to null.
     */
    private var zenreNix: CpZenreNixBean? = null

    companion object {
        /**
         * Read with Bundle.getLong, so the caller must store a Long under this key or the default
         * 0 is used.
         */
        const val ARG_LOVE_NOTE_ID = "PARAM_LOVE_NOTE_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ContractApi()
        arguments?.getLong(ARG_LOVE_NOTE_ID, 0L)?.let { noteId ->
            this.noteId = noteId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZenreNixDetailBinding.inflate(inflater)
        // The fragment's view is rootLayout, so every view reached through binding lives inside
        // it.
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        // Pairs with the requests started by initView and the menu handlers, whose callbacks all
        // touch this view's binding.
        viewModel?.cancelRequests()
        // Pairs with register in onViewCreated, so each view lifetime registers once; EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().unregister(this@ContractZenreNixDetailFragment)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread because it writes to TextViews. Events for other note ids are
     * dropped. The text updates even before a note has loaded, but verifyStatus is set only on an
     * already cached note.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditEvent(event: ZenreNixEditEvent) {
        binding?.let {
            if (this@ContractZenreNixDetailFragment.noteId == event.noteId) {
                it.noteTitleText.text = event.title
                it.noteContentText.text = event.content
                zenreNix?.verifyStatus = 2
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        // Scoped to the activity, so this fragment and the menu dialog reach the same instance and
        // its detailOperateState flow.
        val sharedViewModel = ViewModelProviders.of(requireActivity())[ZenreNixViewModel::class.java]
        // Observe menu operations from shared ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts when it returns, so
            // menu codes are handled only while the screen is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.detailOperateState.collect(::handleOperationFromMenu)
            }
        }
        initView()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding?.run {
            titleBar.backButton.setOnClickListener {
                handleBackClick()
            }
            titleBar.moreButton.setOnClickListener {
                handleMoreClick()
            }
        }
    }

    private fun handleBackClick() {
        requireActivity().finish()
    }

    private fun handleMoreClick() {
        // The menu cannot open until a note has loaded, because the dialog is given the cached
        // note.
        val note = zenreNix ?: return
        if (!ToastUtils.isFastClick()) {
            ContractZenreNixDetailMenuDialog.show(note, childFragmentManager)
        }
    }

    private fun initView() {
        binding?.run {
            (titleBar.root.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // Pushes the title bar below the status bar; it is applied only when the layout
                // params carry margins.
                topMargin = DisplayUtils.getStatusBarHeight(requireContext())
                titleBar.root.layoutParams = this
            }

            // Show more button
            titleBar.moreButton.isVisible = true
            titleBar.moreButton.setButtonType(2)

            // Move the note title down when the screen density is below 3.0
            if (resources.displayMetrics.density < 3.0f) {
                (noteTitleText.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    // For example, a density of 2.75 passes the check and the title gets this
                    // dimension as its top margin, while a density of exactly 3.0 keeps the
                    // layout's own margin.
                    topMargin = ToastUtils.getDimen(R.dimen.dimen_132_dp)
                    noteTitleText.layoutParams = this
                }
            }

            // Shown before the request starts; each of the three callbacks hides it again.
            loadingView.show()
            viewModel?.getZenreNix(noteId, object : HttpObserver<CpZenreNixBean>() {
                override fun onResponseSuccess(resp: CpZenreNixBean?) {
                    loadingView.hide()
                    // Assigned before the null check, so a null body also clears any earlier note.
                    this@ContractZenreNixDetailFragment.zenreNix = resp
                    // If the binding is gone by the time the response arrives, this reports the
                    // same failure toast as a null body and skips the view updates.
                    if (resp == null || binding == null) {
                        LoggerUtil.error(TAG, "getZenreNixDetail onResponseSuccess resp == null")
                        ToastUtils.showToast(
                            this@ContractZenreNixDetailFragment,
                            ToastUtils.getString(R.string.net_gardanex)
                        )
                        return
                    }
                    binding?.run {
                        noteTitleText.text = resp.title
                        noteContentText.text = resp.content

                        // Non-members lose the more button, which is the only way shown here to
                        // open the menu.
                        if (!resp.isCpMember) {
                            titleBar.moreButton.isVisible = false
                        }
                    }
                }

                override fun onResponseError(desc: String?, code: String?) {
                    LoggerUtil.error(TAG, "getZenreNixDetail onResponseError desc: $desc, code: $code")
                    // Both failure paths hide the loading view, and zenreNix keeps its previous
                    // value.
                    loadingView.hide()
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        desc ?: ToastUtils.getString(R.string.server_error)
                    )
                }

                override fun onNetworkError() {
                    loadingView.hide()
                    LoggerUtil.error(TAG, "getZenreNixDetail onNetworkError")
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        ToastUtils.getString(R.string.server_error)
                    )
                }
            })
        }
    }

    private fun loadZenreNixDetail() {
        // On success this shows the delete-success toast, posts ZenreNixDeleteEvent with noteId
        // and finishes the host activity, so it is the delete path for action 3.
        binding?.run {
            // The callbacks below capture this binding's loadingView through run.
            loadingView.show()
            viewModel?.getContractInfoById(noteId, object : HttpObserver<Any>() {
                override fun onResponseSuccess(resp: Any?) {
                    loadingView.hide()
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        ToastUtils.getString(R.string.text_delete_success)
                    )
                    // Posted before the activity finishes, so subscribers learn which note id was
                    // removed.
                    EventBus.getDefault().post(ZenreNixDeleteEvent(noteId))
                    // The safe call tolerates a fragment that is already detached when the
                    // response arrives.
                    activity?.finish()
                }

                override fun onResponseError(desc: String?, code: String?) {
                    LoggerUtil.error(
                        TAG,
                        "doDelete onResponseError desc: $desc, code: $code"
                    )
                    loadingView.hide()
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        desc ?: ToastUtils.getString(R.string.server_error)
                    )
                }

                override fun onNetworkError() {
                    loadingView.hide()
                    LoggerUtil.error(TAG, "doDelete onNetworkError")
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        ToastUtils.getString(R.string.server_error)
                    )
                }
            })
        }
    }

    /**
     * Flips topStatus between 1 and 0; any value other than 1 becomes 1. The cached note changes
     * only after the server accepts, and ZenreNixRefreshEvent lets other subscribers reload.
     */
    private fun togglePin() {
        zenreNix?.let {
            // Because let is inline, this return leaves togglePin itself, so no request starts
            // without a binding.
            val viewBinding = binding ?: return
            viewBinding.loadingView.show()
            // For example, a topStatus of 1 sends 0, and a topStatus of 0 sends 1.
            val newTopStatus = if (it.topStatus == 1) 0 else 1
            viewModel?.updateNoteVisibility(noteId, 1, newTopStatus, 0, object : HttpObserver<Any>() {
                override fun onResponseSuccess(resp: Any?) {
                    viewBinding.loadingView.hide()
                    // Writes to the note object captured when the toggle started. That is the
                    // cached note unless a later load replaced it.
                    it.topStatus = newTopStatus
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        ToastUtils.getString(R.string.toast_operator_success)
                    )
                    // Posted only after a successful update; error paths leave topStatus unchanged
                    // and post nothing.
                    EventBus.getDefault().post(ZenreNixRefreshEvent())
                }

                override fun onResponseError(desc: String?, code: String?) {
                    LoggerUtil.error(TAG, "doPin onResponseError desc: $desc, code: $code")
                    viewBinding.loadingView.hide()
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        desc ?: ToastUtils.getString(R.string.server_error)
                    )
                }

                override fun onNetworkError() {
                    viewBinding.loadingView.hide()
                    LoggerUtil.error(TAG, "doPin onNetworkError")
                    ToastUtils.showToast(
                        this@ContractZenreNixDetailFragment,
                        ToastUtils.getString(R.string.server_error)
                    )
                }
            })
        }
    }

    /**
     * Menu action codes: 1 toggles pinning, 2 opens the publish dialog with the loaded note, 3
     * runs loadZenreNixDetail. Any other value is ignored, and 2 does nothing until a note has
     * loaded.
     */
    private fun handleOperationFromMenu(action: Int) {
        // Codes come from detailOperateState, so one emission triggers one action.
        when (action) {
            1 -> {
                togglePin()
            }

            2 -> {
                zenreNix?.let {
                    // Passes the note's relationId along with the note itself; both come from the
                    // same cached object.
                    ContractZenreNixPublishDialog.show(
                        childFragmentManager,
                        it.relationId,
                        it
                    )
                }
            }

            3 -> {
                // Uses the current noteId, so with missing arguments the request is sent for id 0.
                loadZenreNixDetail()
            }
        }
    }
}
