/*
 * Creates a new star from a name the user types and a cover image they pick. Picking first asks
 * for storage permission. The picker hands back an uploaded image URL, which is kept in avatarUrl
 * and drawn in the preview. The create button checks that the name and the URL are both non-empty,
 * then asks the presenter to post a QChatStarCreateBody. isCreating blocks further clicks on
 * create or pick until onRequestError clears it. onCreateSuccess broadcasts StarCreatedEvent and
 * closes the screen.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatStarCreateBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity
import databinding.ActivityCreateStarBinding
import app.dialog.support.ConfirmDialogCallback
import event.StarCreatedEvent
import eventbus.EventBusHelper
import app.callback.PermissionCallback as PermissionResultCallback
import picker.ImagePickerDialog
import presenters.QChatCreateStarPresenter
import cn.lannenia.peanut.util.ToastUtils
import upload.ImageSelectListener
import app.util.PermissionUtils
import app.dialog.support.ScreenUtils
import views.QChatCreateStarView
import watcher.SimpleTextWatcher

@Route(path = "/main/CREATE_STAR")
class QChatCreateStarActivity : MVPBaseActivity<QChatCreateStarPresenter, QChatCreateStarView>(),
    QChatCreateStarView, View.OnClickListener {
    private val binding by lazy { ActivityCreateStarBinding.inflate(layoutInflater) }

    /**
     * This is true from the moment a create request is sent until an error comes back. A success
     * finishes the activity instead of clearing it.
     */
    private var isCreating = false
    /**
     * This stays empty until an image upload returns a non-empty URL. Both the button highlight
     * and the create check require it.
     */
    private var avatarUrl: String = ""
    /**
     * Used only in the character counter text; nothing here limits how long the input can be.
     */
    private val maxNameLength = 10

    override fun isSwipeBackEnabled(): Boolean = false

    override fun getPresenterClass(): Class<QChatCreateStarPresenter> = QChatCreateStarPresenter::class.java

    override fun getViewClass(): Class<QChatCreateStarView> = QChatCreateStarView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        val topParams = binding.titleBar.statusBarView.layoutParams
        topParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleBar.titleTv.text = getString(R.string.text_title_create_star)
        setPreviewVisible(true)
        // Posting to the view defers opening the keyboard by 200 ms, so it runs after the view
        // setup.
        binding.starNameEt.postDelayed({
            showKeyboard()
        }, 200)
        // nameWatcher is declared further down but is a property initializer, so it exists by
        // construction time, before onCreate calls this method.
        binding.starNameEt.addTextChangedListener(nameWatcher)
        binding.titleBar.btnBack.setOnClickListener(this)
        binding.starCoverAddIv.setOnClickListener(this)
        binding.iconAddIv.setOnClickListener(this)
        binding.starCoverIv.setOnClickListener(this)
        binding.immediatelyCreateTv.setOnClickListener(this)
        // The counter starts as the current length and the limit, for example 0 and 10, formatted
        // into position_holder.
        binding.countTv.text = getString(
            R.string.position_holder,
            binding.starNameEt.text.length,
            maxNameLength
        )
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboard(binding.starNameEt)
    }


    private val nameWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Each keystroke re-evaluates the button highlight and the counter.
            refreshButtonEnabled()
            binding.countTv.text = getString(
                R.string.position_holder,
                binding.starNameEt.text.length,
                maxNameLength
            )
        }
    }

    override fun onClick(v: View?) {
        FTAutoTrack.trackViewOnClick(v)
        when (v?.id) {
            R.id.btn_back -> finish()
            // The cover image and both add icons all open the same permission-then-pick flow.
            R.id.star_cover_iv, R.id.icon_add_iv, R.id.star_cover_add_iv -> {
                if (isCreating) return
                KeyboardUtils.hideKeyboard(binding.starNameEt)
                checkPermissionAndPickAvatar()
            }
            R.id.immediately_create_tv -> {
                if (isCreating) return
                val name = binding.starNameEt.text.toString()
                // The name is checked before the image, so with both missing only the name hint
                // appears.
                if (name.isEmpty()) {
                    ToastUtils.showToast(getString(R.string.txt_star_name_null_hint))
                    return
                }
                if (avatarUrl.isEmpty()) {
                    ToastUtils.showToast(getString(R.string.txt_star_avatar_null_hint))
                    return
                }
                KeyboardUtils.hideKeyboard(binding.starNameEt)
                showLoading()
                // The first two body fields are empty strings and the last is the fixed value
                // "OPEN".
                presenter.postCreateStar(QChatStarCreateBody("", "", avatarUrl, name, "OPEN"))
                isCreating = true
            }
        }
    }

    /**
     * server may be null and is forwarded to the event as is.
     */
    override fun onCreateSuccess(server: QChatStarInfoBean?) {
        ToastUtils.showToast(ToastUtils.getString(R.string.txt_create_success))
        hideLoading()
        EventBusHelper.post(
            StarCreatedEvent(
                server,
                true
            )
        )
        finish()
    }

    override fun onRequestError(errMsg: String?, isServerError: Boolean) {
        if (isServerError) {
            ToastUtils.showToast(if (TextUtils.isEmpty(errMsg)) getString(R.string.server_error) else errMsg)
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
        hideLoading()
        // Clearing the flag lets the user retry create or pick another image.
        isCreating = false
    }

    override fun showLoading() {
        binding.loadingView.startLoading()
    }

    override fun hideLoading() {
        binding.loadingView.stopLoading()
    }

    private fun refreshButtonEnabled() {
        val enable =
            !TextUtils.isEmpty(binding.starNameEt.text.toString()) && (avatarUrl.isNotEmpty())
        // Only the selected look changes here; the button stays clickable, and onClick repeats the
        // checks.
        binding.immediatelyCreateTv.isSelected = enable
    }

    /**
     * 检查权限--》选图--》上传
     */
    private fun checkPermissionAndPickAvatar() {
        val callback = object : PermissionResultCallback() {
            // A grant opens the picker. A refusal offers to open the app settings instead.
            override fun onResult(granted: Boolean) {
                super.onResult(granted)
                if (granted) {
                    showAvatarPicker()
                } else {
                    showStoragePermissionDialog()
                }
            }
        }
        val perms = PermissionUtils.getStoragePermissions()
        PermissionUtils.requestPermissions(this, null, callback, *perms)
    }

    private fun showStoragePermissionDialog(){
        CommonDialog(this).apply {
            setTitleText(ToastUtils.getString(R.string.toast_please_storage_permission))
            setConfirmText(ToastUtils.getString(R.string.to_setting))
            setListener(object : ConfirmDialogCallback() {
                override fun onConfirmClick() {
                    PermissionUtils.openAppSettings(this@QChatCreateStarActivity.mActivity)
                }
            })
        }.show()

    }

    private fun showAvatarPicker() {
        val imagePickerDialog = ImagePickerDialog()
        imagePickerDialog.setImageSelectListener(object : ImageSelectListener() {
            override fun onImageSelected(url: String?) {
                super.onImageSelected(url)
                showUploadedAvatar(url)
            }
        })
        imagePickerDialog.show(supportFragmentManager, ImagePickerDialog::class.java.name)
    }

    /**
     * true shows the add icons and hides the preview. INVISIBLE keeps the preview's space in the
     * layout, while GONE removes the icons entirely.
     */
    private fun setPreviewVisible(empty: Boolean) {
        binding.starCoverAddIv.visibility = if (empty) View.VISIBLE else View.GONE
        binding.iconAddIv.visibility = if (empty) View.VISIBLE else View.GONE
        binding.starCoverIv.visibility = if (empty) View.INVISIBLE else View.VISIBLE
    }

    private fun showUploadedAvatar(url: String?) {
        // An empty URL counts as a failed upload and keeps any earlier avatarUrl and preview.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getString(R.string.upload_error))
            return
        }
        ToastUtils.showToast(getString(R.string.upload_succeed))
        avatarUrl = url ?: ""
        refreshButtonEnabled()
        setPreviewVisible(false)
        ImageLoader.getInstance().loadImage(this, binding.starCoverIv, url)
    }
}
