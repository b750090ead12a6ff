/*
 * A bottom-sheet dialog that scans the device for local audio files and lists them, then uploads a
 * tapped track to cloud storage and reports it to the server through the presenter. When the view
 * is created it starts a scanning animation, asks for music permissions and, if they are granted,
 * runs a loader. The loader's result is stored in musicList, and hideLoadingTask is rescheduled;
 * when that task runs it stops the animation and renders the list. Each item's status goes from 0
 * to 1 when tapped, then to 2 after a successful upload or back to 0 after a failed one.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.InquireMusicBean
import cn.lannenia.peanut.bean.RoomMusic
import app.ui.binding.UploadMusicDialogBinding
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.UploadMusicAdapter
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.chat.safe.AccountManager
import app.dialog.support.ConfirmDialogCallback
import music.loader.MusicLoader
import app.upload.UploadListener
import app.util.PermissionUtils
import app.lantaren.bgmusic.BgMusicUploadPresenter
import room.music.RoomMusicPageView
import app.callback.PermissionCallback

class UploadMusicDialog : MVPBaseDialogFragment<BgMusicUploadPresenter, RoomMusicPageView>(),
    RoomMusicPageView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Stays null until the loader delivers a result, and is set back to null when the loader
     * resets; refreshMusicList treats null and an empty list differently.
     */
    private var musicList: List<InquireMusicBean>? = null
    /**
     * Set when the loader is created and compared with loadFinishTime, so the animation stays
     * visible for a minimum time.
     */
    private var loadStartTime = 0L
    private var loadFinishTime = 0L
    private var loadDuration = 0L
    /**
     * Created on first access and kept for the fragment's lifetime; every view method below reads
     * it.
     */
    private val binding by lazy { UploadMusicDialogBinding.inflate(layoutInflater) }

    /**
     * Returns 0 because the view is supplied through getView from the binding instead.
     */
    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.rootLayout

    override fun getPresenterClass(): Class<BgMusicUploadPresenter> {
        return BgMusicUploadPresenter::class.java
    }

    override fun getViewClass(): Class<RoomMusicPageView> {
        return RoomMusicPageView::class.java
    }

    /**
     * One adapter instance is reused; each refresh replaces its data with setNewData.
     */
    private val adapter: UploadMusicAdapter by lazy {
        UploadMusicAdapter(ArrayList())
    }

    /**
     * A single Runnable instance, so removeCallbacks can cancel an earlier posting before a new
     * delay is scheduled.
     */
    private val hideLoadingTask = Runnable { hideLoadingState() }

    private fun hideLoadingState() {
        binding.iconScanUploadMusicIv.cancelAnimation()
        binding.iconScanUploadMusicIv.visibility = View.GONE
        binding.scanUploadMusicTv.visibility = View.GONE
        refreshMusicList()
    }

    private fun refreshMusicList() {
        // Null (not loaded or reset) shows the empty view; an empty result also shows a hint toast.
        if (musicList == null) {
            binding.selectMusicItemRv.visibility = View.GONE
            binding.uploadMusicHintTv.visibility = View.GONE
            binding.emptyView.showEmpty()
            return
        }

        if (musicList!!.size > 0) { //当有数据时，显示列表，隐藏emptyView
            binding.emptyView.hide()
            binding.selectMusicItemRv.visibility = View.VISIBLE
            binding.uploadMusicHintTv.visibility = View.VISIBLE
            // The layout manager and adapter are reassigned on every refresh, including after a
            // rescan.
            binding.selectMusicItemRv.layoutManager = LinearLayoutManager(context)
            adapter.setNewData(musicList)
            binding.selectMusicItemRv.adapter = adapter
        } else { //当没有数据时，提示并隐藏列表，显示emptyView
            UiUtils.showToast(this, getString(R.string.default_no_music_hint))
            binding.selectMusicItemRv.visibility = View.GONE
            binding.uploadMusicHintTv.visibility = View.GONE
            binding.emptyView.showEmpty()
        }
    }

    /**
     * Restarting loader id 1, rather than just initialising it, makes the scan button run a fresh
     * scan each time. If permission is denied, a dialog is offered instead that opens the app
     * settings.
     */
    private fun initData() {
        PermissionUtils.requestPermissions(activity, null, object : PermissionCallback() {
            override fun onPermissionResult(grant: Boolean) {
                if (grant) {
                    LoaderManager.getInstance(this@UploadMusicDialog).restartLoader(1, null, object : LoaderManager.LoaderCallbacks<List<InquireMusicBean>?>{
                        override fun onCreateLoader(
                            id: Int,
                            args: Bundle?
                        ): Loader<List<InquireMusicBean>?> {
                            loadStartTime = System.currentTimeMillis()
                            return MusicLoader(context)
                        }

                        override fun onLoadFinished(
                            loader: Loader<List<InquireMusicBean>?>,
                            music: List<InquireMusicBean>?
                        ) {
                            // A null result leaves the 99-second fallback from
                            // showLoadingWithTimeout as the only way the animation ends.
                            if (music != null) {
                                musicList = music
                                loadFinishTime = System.currentTimeMillis()
                                //扫描耗时超过3秒时立即结束加载，否则延迟3秒结束
                                loadDuration = loadFinishTime - loadStartTime
                                // For example, a scan taking 1200 ms keeps the animation for 3000
                                // ms more, while a scan taking 4500 ms hides it on the next
                                // message-queue pass.
                                if (loadDuration > 3000) {
                                    showLoadingWithTimeout(0L)
                                } else {
                                    showLoadingWithTimeout(3000L)
                                }
                            }
                        }

                        override fun onLoaderReset(loader: Loader<List<InquireMusicBean>?>) {
                            // Clearing the list means a later refresh shows the empty view instead
                            // of stale items.
                            musicList = null
                            loader.cancelLoad()
                        }

                    })
                } else {
                    context?.let {
                        //是否弹窗提示设置权限
                        val dialog = CommonDialog(it).apply {
                            titleStyle.text = getString(R.string.hint)
                            messageStyle.text = getString(R.string.permission_setting_hint)
                                .apply {
                                    messageStyle.center = true
                                }
                            positiveText = getString(R.string.to_setting)
                            listener = object : ConfirmDialogCallback() {
                                override fun onConfirmClick() {
                                    PermissionUtils.openAppSettings(activity)
                                }
                            }
                        }
                        dialog.show()
                    }
                }
            }
        }, *PermissionUtils.getMusicPermissions())
    }

    /**
     * The 99000 ms delay is a fallback that hides the animation if the loader never delivers;
     * onLoadFinished replaces it with a shorter delay.
     */
    private fun initView() {
        binding.uploadMusicBackIv.setOnClickListener(this)
        binding.scanFilesTv.setOnClickListener(this)
        adapter.setOnItemClickListener(this)
        showLoadingWithTimeout(99000L)
    }

    fun showLoadingWithTimeout(timeoutDelayMillis: Long) {
        binding.iconScanUploadMusicIv.visibility = View.VISIBLE
        binding.scanUploadMusicTv.visibility = View.VISIBLE
        binding.selectMusicItemRv.visibility = View.GONE
        binding.emptyView.hide()

        // Cancelling first means only the most recent delay counts. A delay of 0 still posts to
        // the queue, so the hide step runs after the current call returns.
        binding.iconScanUploadMusicIv.removeCallbacks(hideLoadingTask)
        binding.iconScanUploadMusicIv.playAnimation()
        binding.iconScanUploadMusicIv.postDelayed(hideLoadingTask, timeoutDelayMillis)
    }

    /**
     * The position is the one captured at tap time, and data is the adapter's own item, so
     * changing status updates the row in place.
     */
    fun uploadMusic(
        data: InquireMusicBean,
        uploadMusicAdapter: UploadMusicAdapter,
        position: Int
    ) {
        HuaweiCloudUploader.uploadByPath(context, data.path, object : UploadListener {
            override fun onError(e: Exception?) {
                //界面已移除时不处理
                if (!isAdded) {
                    return
                }
                val errorMsg =
                    e?.message ?: (data.name + getString(R.string.upload_error))
                UiUtils.showToast(this@UploadMusicDialog, errorMsg)
                // Resetting to 0 lets the user tap the item again to retry.
                data.status = 0
                uploadMusicAdapter.notifyItemChanged(position)
            }

            override fun onSuccess(result: UploadResult?) {
                if (!isAdded) {
                    return
                }
                val hintMsg = data.name + getString(R.string.upload_succeed)
                UiUtils.showToast(this@UploadMusicDialog, hintMsg)
                data.status = 2
                uploadMusicAdapter.notifyItemChanged(position)
                // The server report is only sent when a current voice room exists; otherwise the
                // file is uploaded but not reported.
                val roomInfo = LantaRenManager.getInstance().combineInfo?.voice_room
                if (roomInfo != null) {
                    presenter.postUploadMusic(
                        roomInfo.voice_room_id,
                        result?.contentMd5 ?: "",
                        data.name ?: "",
                        result?.clientUrl ?: "",
                        data.singer ?: "",
                        data.name ?: "",
                        AccountManager.getUid4(),
                        data.size,
                        "",
                    )
                }
            }

        })
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // For example, a 2400 px tall display gives a 2000 px dialog.
        params.height = resources.displayMetrics.heightPixels * 5 / 6
        params.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upload_music_back_iv -> {
                dismiss()
            }
            R.id.scan_files_tv -> {
                // The scan is started first, and then the loading view is reset with the long
                // fallback delay; a later onLoadFinished shortens that delay.
                initData()
                showLoadingWithTimeout(99000L)
            }
            else -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initView()
        initData()
    }

    override fun onDestroyView() {
        // Remove delayed loading state when the view is destroyed
        binding.iconScanUploadMusicIv.removeCallbacks(hideLoadingTask)
        super.onDestroyView()
    }

    /**
     * The page callback of RoomMusicPageView has no effect in this dialog.
     */
    override fun showPage(bean: BasePageBean<RoomMusic>?) {}

    /**
     * Only items with status 0 start an upload. Items that are uploading (1) or already uploaded
     * (2) are ignored, which prevents the same file from being uploaded twice.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is UploadMusicAdapter || adapter == null) {
            return
        }
        val data = adapter.getItem(position) ?: return
        if (data?.status == 0) {
            data.status = 1
        } else {
            return
        }
        adapter.notifyItemChanged(position)
        uploadMusic(data = data, uploadMusicAdapter = adapter, position = position)
    }

}
