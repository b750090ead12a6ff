/*
 * Lists the device's audio files from MediaStore, lets the user pick one, checks its size and
 * duration against limits from the launching intent, and returns it as the activity result.
 * onCreate builds the views and then asks for music permissions. When permission is granted, the
 * query runs on the IO dispatcher and stores its rows in audioList. It then switches to the main
 * thread to show a loading animation for three seconds. The delayed timeoutRunnable ends that
 * animation and shows either the list or the empty state. When permission is denied, a dialog
 * offers to open the app settings instead.
 */
package cn.lannenia.peanut.module.ai.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.ai.adapter.LocalAudioAdapter
import cn.lannenia.peanut.module.ai.bean.AiTimberCloneHomeBean
import cn.lannenia.peanut.module.ai.bean.LocalAudioBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.BaseActivity
import support.CommonDialogListener
import cn.lannenia.peanut.util.ToastUtils
import app.util.PermissionUtils
import app.dialog.support.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback.PermissionCallback
import viewbinding.QueryLocalAudioBinding

@Route(path = "/me/query_local_audio")
class QueryLocalAudioActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before any view is touched; every other method reads views through it.
     */
    private lateinit var binding: QueryLocalAudioBinding
    private var adapter: LocalAudioAdapter? = null
    /**
     * Carries the size and duration limits read from the "object" extra. When it or its fields are
     * null, the checks in onClick fall back to 100 MB and 30–120 seconds.
     */
    private var cloneHomeBean: AiTimberCloneHomeBean? = null
    /**
     * Written by queryAudioFile on the IO thread and read by updateListState on the main thread.
     * It stays null if the query throws before it is assigned.
     */
    private var audioList: ArrayList<LocalAudioBean>? = null

    /**
     * Kept as one instance so showLoading can cancel a pending post of it before posting it again.
     */
    private val timeoutRunnable = Runnable { onLoadingTimeout() }

    override fun shouldShowTitleBar(): Boolean = false
    override fun shouldAdjustForStatusBar(): Boolean = false

    /**
     * Runs whether the query succeeded or failed, so the loading views are always hidden before
     * the list or empty state appears.
     */
    private fun onLoadingTimeout() {
        binding.loadingView.stopLoading()
        binding.loadingView.visibility = View.GONE
        binding.loadingTipView.visibility = View.GONE

        updateListState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QueryLocalAudioBinding.inflate(layoutInflater)

        // Read before any click can happen, because onClick depends on these limits.
        cloneHomeBean = intent?.getParcelableExtra("object")

        setContentView(binding.root)
        initViews()
        // Comes after initViews so the adapter already exists when query results arrive.
        requestPermission()
    }

    private fun requestPermission() {
        PermissionUtils.requestPermissionsFromActivity(
            this,
            object : PermissionCallback() {
                override fun onPermissionResult(state: Boolean) {
                    super.onPermissionResult(state)
                    if (state) {
                        lifecycleScope.launch {
                            // Only the query runs off the main thread; queryAudioFile switches
                            // back to Main itself to touch the views.
                            withContext(Dispatchers.IO) { queryAudioFile() }
                        }
                    } else {
                        // The positive button opens the app settings through
                        // PermissionSettingsCallback.
                        CommonDialog(this@QueryLocalAudioActivity)
                            .setTitleText(getString(R.string.hint))
                            .setMessageText(getString(R.string.permission_setting_hint))
                            .setShowNegative(true)
                            .setPositiveText(getString(R.string.to_setting))
                            .setListener(PermissionSettingsCallback(this@QueryLocalAudioActivity))
                            .show()
                    }
                }
            },
            *PermissionUtils.getMusicPermissions()
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViews() {
        // This screen hides the title bar and status-bar adjustment, so a spacer is sized to the
        // status bar height instead.
        binding.statusBarSpace.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.uploadTv.setOnClickListener(this)

        adapter = LocalAudioAdapter()
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position -> onItemSelected(adapter, view, position) }
        binding.selectAudioItemRv.addItemDecoration(ToastUtils.createSpaceDecoration(this, 12))
        binding.selectAudioItemRv.layoutManager = LinearLayoutManager(this)
        binding.selectAudioItemRv.adapter = adapter
    }

    private fun onBackClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        finish()
    }

    override fun onClick(view: View?) {
        FTAutoTrack.trackViewOnClick(view)
        when (view?.id) {
            R.id.uploadTv -> {
                // onItemSelected keeps at most one item flagged, so this list has zero or one
                // entry.
                val audio = adapter?.data?.filter { it.isSelected }?.let { ArrayList(it) }
                if (audio.isNullOrEmpty()) {
                    ToastUtils.showToast(this, R.string.toast_please_select_an_audio_file)
                } else {
                    val audioBean = audio[0]
                    val duration = audioBean.duration
                    val size = audioBean.size ?: 0L
                    // Size limit is configured in MB
                    if (size > 1024 * 1024 * (cloneHomeBean?.contentSize ?: 100L)) {
                        ToastUtils.showToast(this, R.string.toast_audio_file_is_too_large)
                        return
                    }
                    val maxDuration = cloneHomeBean?.durationLimitMax ?: 120
                    val minDuration = cloneHomeBean?.durationLimitMin ?: 30
                    // MediaStore durations are in milliseconds and the limits are in seconds. With
                    // the defaults, 30,000 to 120,000 ms inclusive passes, so a 45,000 ms file is
                    // accepted. A null duration is treated as 0 and fails whenever minDuration is
                    // above 0.
                    if ((duration ?: 0L) <= maxDuration * 1000 && (duration ?: 0L) >= minDuration * 1000) {
                        val intent = Intent().apply {
                            // Returned under the same "object" key that was used to read the
                            // limits.
                            putExtra("object", audioBean)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        ToastUtils.showToast(getString(R.string.toast_audio_file_is_too_long, minDuration, maxDuration))
                    }
                }
            }
        }
    }

    private fun onItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Sets the flag only at the tapped position and clears all the others, which enforces
        // single selection. notifyDataSetChanged then redraws every row.
        this.adapter?.data?.forEachIndexed { index, item -> (item as LocalAudioBean).isSelected = index == position }
        this.adapter?.notifyDataSetChanged()
    }

    private fun queryAudioFile() {
        val audioList = ArrayList<LocalAudioBean>()
        try {
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Audio.Media._ID, // ID
                MediaStore.Audio.Media.TITLE, // 标题
                MediaStore.Audio.Media.DISPLAY_NAME, //文件名称
                MediaStore.Audio.Media.SIZE, // 大小
                MediaStore.Audio.Media.DURATION, // 时长
                MediaStore.Audio.Media.DATA // 路径
            )
            // Each type becomes one "MIME_TYPE=?" clause joined with OR, and the array is bound to
            // the placeholders in the same order.
            val mimeTypes = arrayOf("audio/x-aiff", "audio/mpeg", "audio/x-wav", "audio/mp4", "audio/ogg")
            val cursor = contentResolver.query(
                uri,
                projection,
                mimeTypes.joinToString(separator = " OR ") {
                    "${MediaStore.Audio.Media.MIME_TYPE}=?"
                },
                mimeTypes.toList().toTypedArray(), null
            )
            // use closes the cursor. A null cursor leaves the list empty, so the empty state is
            // shown later.
            cursor?.use { c ->
                val idCol = c.getColumnIndex(MediaStore.Audio.Media._ID)
                val titleCol = c.getColumnIndex(MediaStore.Audio.Media.TITLE)
                val sizeCol = c.getColumnIndex(MediaStore.Audio.Media.SIZE)
                val durationCol = c.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val dataCol = c.getColumnIndex(MediaStore.Audio.Media.DATA)
                val nameCol = c.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                while (c.moveToNext()) {
                    // Every column is null-checked because MediaStore rows may leave any of these
                    // fields unset.
                    val id = if (c.isNull(idCol)) null else c.getLong(idCol)
                    val title = if (c.isNull(titleCol)) null else c.getString(titleCol)
                    val localAudio = LocalAudioBean(
                        id = id,
                        name = if (c.isNull(nameCol)) null else c.getString(nameCol),
                        size = if (c.isNull(sizeCol)) null else c.getLong(sizeCol),
                        duration = if (c.isNull(durationCol)) null else c.getLong(durationCol),
                        path = if (c.isNull(dataCol)) null else c.getString(dataCol)
                    )
                    audioList.add(localAudio)
                }
            }
            // Assigned even when the list is empty; updateListState treats empty and null the same
            // way.
            this.audioList = audioList
            // Loading starts only after the query finishes, so the three-second window counts from
            // then, not from screen creation.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    showLoading(3000L)
                }
            }
        } catch (e: Exception) {
            e.message
            // On any exception audioList is not assigned, yet the same loading-then-state flow
            // still runs, which leads to the empty state.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    showLoading(3000L)
                }
            }
        }
    }

    /**
     * A null or empty list shows the empty state. Otherwise the state layout is hidden, the list
     * and upload button are shown, and the adapter receives the rows.
     */
    private fun updateListState() {
        if (audioList.isNullOrEmpty()) {
            binding.stateLayout.showEmpty()
            return
        }
        if (!audioList.isNullOrEmpty()) {
            binding.stateLayout.hide()
            binding.selectAudioItemRv.visibility = View.VISIBLE
            binding.uploadTv.visibility = View.VISIBLE
            adapter?.setNewData(audioList)
        }
    }

    // Shows the loading animation and reveals the list once the delay has passed
    private fun showLoading(delay: Long) {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingTipView.visibility = View.VISIBLE
        binding.selectAudioItemRv.visibility = View.GONE
        binding.stateLayout.hide()

        // Cancelling the earlier post means a repeated call restarts the delay rather than firing
        // the timeout twice.
        binding.loadingView.removeCallbacks(timeoutRunnable)

        binding.loadingView.startLoading()

        binding.loadingView.postDelayed(timeoutRunnable, delay)
    }

    /**
     * Holds the activity so that confirming the dialog can open this app's settings screen.
     */
    private class PermissionSettingsCallback(private val activity: QueryLocalAudioActivity) : CommonDialogListener() {
        override fun onConfirmClick() {
            PermissionUtils.openAppSettings(activity)
        }
    }
}
