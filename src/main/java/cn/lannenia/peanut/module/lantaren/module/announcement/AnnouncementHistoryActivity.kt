/*
 * Shows the announcement history of one room, whose id comes from the launching intent, and lets
 * the user create, edit, activate, revoke or delete entries. The activity sends its requests to
 * AnnouncementHistoryViewModel and reacts to four LiveData streams from it: history drives the
 * list, quota counter and empty state, while action, detail and revoke drive a loading overlay and
 * error toasts. Tapping a row opens an operation dialog, and the chosen action comes back through
 * a fragment result that registerResultListener dispatches. On finish, the announcement marked as
 * in use is returned to the caller.
 */
package cn.lannenia.peanut.module.lantaren.module.announcement

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import analytics2.AnalyticsReporter

import announcement.history.ActionState
import announcement.history.AnnouncementHistoryViewModel
import announcement.history.DeleteResult
import announcement.history.UploadResult

import app.common.ext.addLoadingView
import app.common.ext.removeLastLoadingView
import app.ui.binding.AnnouncementHistoryBinding
import app.util.JsonParams

import app.models.AnnouncementListAdapter
import app.models.ConfirmClickListener

import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import cn.lannenia.peanut.module.lantaren.module.announcement.dialog.AnnouncementDetailDialog
import cn.lannenia.peanut.module.lantaren.module.announcement.dialog.AnnouncementOperationDialog

import com.lannenia.base.activity.BaseActivity

class AnnouncementHistoryActivity : BaseActivity(), View.OnClickListener, PullRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Every view-model call, dialog and outgoing intent gets the room id through getRoomId,
         * which reads this extra.
         */
        const val ROOM_ID_EXTRA = "room_id"
        /**
         * Key under which finish returns the in-use announcement, or null when none is found.
         */
        const val CURRENT_ANNOUNCEMENT_EXTRA = "current_announcement"
        /**
         * Both dialog tags let the click handlers find a dialog that is already showing, so a
         * quick double tap does not stack a second copy.
         */
        const val OPERATION_DIALOG_TAG = "announcement_operation_dialog"
        const val DETAIL_DIALOG_TAG = "announcement_detail_dialog"
    }

    private lateinit var binding: AnnouncementHistoryBinding
    /**
     * Scoped to this activity through ViewModelProvider, so a recreated activity gets the same
     * view model and its current LiveData values back.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AnnouncementHistoryViewModel::class.java] }
    /**
     * The adapter receives the two click handlers as function references. Which gesture calls
     * which handler is decided inside the adapter.
     */
    private val listAdapter = AnnouncementListAdapter(
        ::onAnnouncementDetailClick,
        ::onAnnouncementClick
    )

    override fun statusBarDark(): Boolean = false

    override fun fitsSystemWindows(): Boolean = true

    /**
     * Gives the status bar and navigation bar the same fixed colour and turns off light-appearance
     * icons. From Android Q on, it also turns off the enforced navigation-bar contrast so the
     * colour shows as set.
     */
    private fun applyWindowStyle() {
        val statusColor = Color.parseColor("#211F34")
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = statusColor
            navigationBarColor = statusColor
        }
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    /**
     * The result listener and all observers are registered before loadAnnouncements, so the first
     * states the load emits already reach the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnnouncementHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowStyle()
        registerResultListener()
        setupListeners()
        observeHistoryState()
        observeOperationState()
        observeDeleteState()
        observeDetailState()
        viewModel.loadAnnouncements(getRoomId())
    }

    /**
     * setIntent replaces the stored intent so that getRoomId reads the new room before the reload.
     * A null intent is ignored and the old room stays.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        setIntent(intent)
        viewModel.reload(getRoomId())
    }

    private fun setupListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.newAnnouncementBtn.setOnClickListener(this)
        binding.announcementPullRefresh.setOnRefreshListener(this)
        // The pull layout is used only for refreshing. Load-more is turned off, so the list is
        // never paged from here.
        binding.announcementPullRefresh.setLoadMoreEnable(false)
        binding.announcementList.layoutManager = LinearLayoutManager(this)
        binding.announcementList.adapter = listAdapter
    }

    /**
     * 观察主列表状态，统一维护额度、空态和加载锁。
     */
    private fun observeHistoryState() {
        // Each history emission redraws the whole screen. For example, a state with 3 items,
        // quotaUsed 3 and quotaLimit 5 shows the list and formats the counter with 3 and 5.
        viewModel.history.observe(this) { state ->
            if (!state.loading) {
                binding.announcementPullRefresh.setNoMoreData()
            }
            listAdapter.submitList(state.items)
            // While the list loads, the new-announcement button is off. After the action and
            // detail flows disable it, it comes back on only when history next emits a state that
            // is not loading.
            binding.newAnnouncementBtn.isEnabled = !state.loading
            // An empty item list hides the RecyclerView and shows the empty-state group in its
            // place.
            val isEmpty = state.items.isEmpty()
            binding.emptyStateGroup.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.announcementList.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.countTv.text = getString(
                R.string.announcement_history_count,
                state.quotaUsed,
                state.quotaLimit
            )
        }
    }

    private fun onAnnouncementClick(announcement: Announcement) {
        if (supportFragmentManager.findFragmentByTag(OPERATION_DIALOG_TAG) != null) {
            return
        }
        AnnouncementOperationDialog.newInstance(
            announcement = announcement
        ).show(supportFragmentManager, OPERATION_DIALOG_TAG)
    }

    /**
     * The detail dialog opens only if none is showing, but the analytics event below is sent on
     * every tap. A null announcement id is sent as an empty string.
     */
    private fun onAnnouncementDetailClick(announcement: Announcement) {
        val roomId = getRoomId()
        if (supportFragmentManager.findFragmentByTag(DETAIL_DIALOG_TAG) == null) {
            AnnouncementDetailDialog.newInstance(
                announcement = announcement,
                roomId = roomId
            ).show(supportFragmentManager, DETAIL_DIALOG_TAG)
        }
        val params = JsonParams().apply {
            put("id", announcement.announcementId?.toString() ?: "")
            put("room_id", roomId.toString())
        }
        AnalyticsReporter.reportViewFull(
            this,
            -6658,
            25,
            "",
            params.params.toString(),
            "",
            0
        )
    }

    /**
     * 处理公告操作弹窗返回的结果。
     */
    private fun registerResultListener() {
        // Registered with this activity as lifecycle owner, so results are delivered only while it
        // is at least started.
        supportFragmentManager.setFragmentResultListener(
            "announcement_operation_result",
            this
        ) { _, bundle ->
            val action = bundle.getString("announcement_operation_action")
            // If the bundle has no announcement, the whole result is dropped, whatever the action
            // is. An action string that matches no branch also does nothing.
            val announcement = bundle.getParcelable<Announcement>(
                "announcement_operation_data"
            ) ?: return@setFragmentResultListener
            when (action) {
                "edit" -> {
                    val intent = Intent(this, AnnouncementActivity::class.java).apply {
                        putExtra("announcement_mode", "edit")
                        putExtra("room_id", getRoomId())
                        putExtra("announcement", announcement)
                    }
                    startActivity(intent)
                }

                "use" -> {
                    // Activating is skipped when the row already has using == 1 or its id equals
                    // the current id held in the history state, for example current 12 and row 12.
                    val current = viewModel.history.value?.currentAnnouncementId
                    if (announcement.using == 1 || current == announcement.announcementId) {
                        return@setFragmentResultListener
                    }
                    // An announcement with a null id is ignored in this branch and in the two
                    // below.
                    val announcementId = announcement.announcementId ?: return@setFragmentResultListener
                    viewModel.loadDetail(getRoomId(), announcementId)
                }

                "unuse" -> {
                    val announcementId = announcement.announcementId ?: return@setFragmentResultListener
                    viewModel.revokeAnnouncement(getRoomId(), announcementId)
                }

                "delete" -> {
                    val announcementId = announcement.announcementId ?: return@setFragmentResultListener
                    // The analytics payload is built now, and the confirm lambda captures the
                    // resulting string.
                    val params = JsonParams().apply {
                        put("id", announcementId.toString())
                        put("room_id", getRoomId().toString())
                    }

                    val extraData = params.params.toString()

                    // The analytics event and the view-model call run only after the user presses
                    // the positive button. Cancelling does nothing.
                    showDeleteConfirm {
                        AnalyticsReporter.reportClickWithExtra(
                            this,
                            -6659,
                            25,
                            extraData
                        )

                        viewModel.useAnnouncement(getRoomId(), announcementId)
                    }
                }
            }
        }
    }

    private fun observeDetailState() {
        // Handles the action stream: each loading state adds an overlay, and each done or error
        // state removes the last one.
        viewModel.action.observe(this) { state ->
            when (state) {
                ActionState.LoadingState -> {
                    binding.root.addLoadingView()
                    binding.newAnnouncementBtn.isEnabled = false
                }

                ActionState.DoneState -> {
                    binding.root.removeLastLoadingView()
                }

                is ActionState.ErrorState -> {
                    binding.root.removeLastLoadingView()
                    // A null or blank server message falls back to the generic server_error text.
                    // The same rule is used in the two observers below.
                    val message = state.message?.takeIf { !it.isNullOrBlank() }
                        ?: getString(R.string.server_error)
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }

                ActionState.IdleState -> Unit
            }
        }
    }

    private fun observeOperationState() {
        // Handles the detail stream. A success removes the overlay and scrolls the list back to
        // position 0.
        viewModel.detail.observe(this) { state ->
            when (state) {
                UploadResult.LoadingUpload -> {
                    binding.root.addLoadingView()
                    binding.newAnnouncementBtn.isEnabled = false
                }

                is UploadResult.SuccessUpload -> {
                    binding.root.removeLastLoadingView()
                    binding.announcementList.smoothScrollToPosition(0)
                }

                is UploadResult.ErrorUpload -> {
                    binding.root.removeLastLoadingView()
                    val message = state.message?.takeIf { !it.isNullOrBlank() }
                        ?: getString(R.string.server_error)
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }

                UploadResult.IdleUpload -> Unit
            }
        }
    }

    private fun observeDeleteState() {
        // Handles the revoke stream. Unlike the other two streams, success and error re-enable the
        // new-announcement button directly.
        viewModel.revoke.observe(this) { state ->
            when (state) {
                DeleteResult.LoadingDelete -> {
                    binding.root.addLoadingView()
                    binding.newAnnouncementBtn.isEnabled = false
                }

                DeleteResult.SuccessDelete -> {
                    binding.root.removeLastLoadingView()
                    binding.newAnnouncementBtn.isEnabled = true
                }

                is DeleteResult.ErrorDelete -> {
                    binding.root.removeLastLoadingView()
                    binding.newAnnouncementBtn.isEnabled = true
                    val message = state.message?.takeIf { !it.isNullOrBlank() }
                        ?: getString(R.string.server_error)
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }

                DeleteResult.IdleDelete -> Unit
            }
        }
    }

    private fun showDeleteConfirm(onConfirm: () -> Unit) {
        // ConfirmClickListener wraps the lambda so that it runs from the dialog's confirm click.
        val dialog = CommonDialog(this, ConfirmClickListener(onConfirm), 0)
        dialog.titleStyle.text = getString(R.string.announcement_delete_confirm_title)
        dialog.negativeText = getString(R.string.cancel)
        dialog.positiveText = getString(R.string.announcement_delete_confirm_btn)
        dialog.show()
    }

    private fun getRoomId(): Long {
        // A missing extra yields 0, and that value is then used as the room id in every request.
        return intent.getLongExtra(ROOM_ID_EXTRA, 0L)
    }

    override fun onRefresh() {
        // A swipe reloads the same room that was read from the current intent.
        viewModel.reload(getRoomId())
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        val viewId = v?.id ?: return
        when (viewId) {
            R.id.back_btn -> finish()
            R.id.new_announcement_btn -> {
                // Before history has emitted any state, the tap does nothing, because the quota
                // cannot be checked yet.
                val state = viewModel.history.value ?: return
                // Creation is refused when the used count reaches or passes the limit, e.g. 5 of 5;
                // the toast shows the limit.
                if (state.quotaUsed >= state.quotaLimit) {
                    Toast.makeText(
                        this,
                        getString(R.string.announcement_quota_exceeded, state.quotaLimit),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val intent = Intent(this, AnnouncementActivity::class.java).apply {
                    putExtra("announcement_mode", "create")
                    putExtra("room_id", getRoomId())
                }
                startActivity(intent)
            }
        }
    }

    override fun finish() {
        // The guard covers a finish that runs before onCreate has assigned binding. In that case
        // no announcement is looked up.
        val current = if (this::binding.isInitialized) {
            viewModel.history.value?.items?.firstOrNull {
                it.using == 1
            }
        } else {
            null
        }
        // The result is always RESULT_OK. The extra is the first item with using == 1, or null
        // when there is none.
        val intent = Intent().apply {
            putExtra(CURRENT_ANNOUNCEMENT_EXTRA, current)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onDestroy() {
        // Detaching the adapter, the layout manager and the listeners drops the views' references
        // back to this activity. removeLastLoadingView clears one overlay that may be left from a
        // request still pending.
        if (this::binding.isInitialized) {
            binding.root.removeLastLoadingView()
            binding.announcementList.adapter = null
            binding.announcementList.layoutManager = null
            binding.announcementPullRefresh.setOnRefreshListener(null)
            binding.backBtn.setOnClickListener(null)
            binding.newAnnouncementBtn.setOnClickListener(null)
        }
        super.onDestroy()
    }
}
