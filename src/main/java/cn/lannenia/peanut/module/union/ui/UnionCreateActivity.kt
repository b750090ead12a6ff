/*
 * Form screen that creates a new union, or edits an existing one when a positive union_id extra is
 * passed. onCreate sets up the views and asks the presenter for details, and onUnionInfoLoaded
 * fills the form with them. Text watchers, avatar upload and avatar clearing re-evaluate the
 * submit button, which needs a name, a description and an avatar. Submitting checks the name
 * length and, when a rename costs points, asks for confirmation before calling create or edit.
 * isSubmitting blocks repeat submits until a success or failure callback clears it; on success the
 * screen posts events and navigates away or closes.
 */
package cn.lannenia.peanut.module.union.ui

import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import user.tags.Logger2
import app.callback.NoOpCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean
import cn.lannenia.peanut.module.union.bean.UnionCreateBean
import cn.lannenia.peanut.module.union.bean.UnionCreateBody
import cn.lannenia.peanut.module.union.dialog.UnionVerifyConfirmDialog
import cn.lannenia.peanut.module.union.event.UnionApplyStatusUpdateEvent
import cn.lannenia.peanut.module.union.event.UnionCreateSuccessEvent
import cn.lannenia.peanut.module.union.event.UnionEntranceUpdateEvent
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.album.PhotoAlbumDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import union.view.UnionInfoView
import app.dialog.support.ConfirmDialogCallback
import app.dialog.support.DefaultConfirmDialogCallback
import org.greenrobot.eventbus.EventBus as EventHub
import app.callback.PermissionCallback
import union.presenter.UnionInfoPresenter
import app.route.RouteScheme
import textwatcher.SimpleTextWatcher
import app.util.ParamMap
import app.util.PermissionUtils
import app.util.SystemUtils
import app.ui.binding.CreateUnionActivityBinding

@Route(path = "/me/union_create")
class UnionCreateActivity : MVPBaseActivity<UnionInfoPresenter, UnionInfoView>(), UnionInfoView,
    View.OnClickListener, View.OnTouchListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { CreateUnionActivityBinding.inflate(layoutInflater) }

    /**
     * 0 means create mode and any positive value means edit mode; it is also the id sent with
     * edits.
     */
    private var unionId = 0L
    /**
     * Points charged for a rename, taken from the loaded info; at 0 a rename needs no
     * confirmation.
     */
    private var modifyNameCost: Long = 0
    /**
     * Blocks a second submit, and avatar picking, while a create or edit request is in flight.
     */
    private var isSubmitting = false
    /**
     * Carries only the delayed finish after an update, so onDestroy can drop it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun showLoading() {
        binding.loadView.showWithBackground()
    }

    private fun resetSubmitState() {
        isSubmitting = false
        binding.loadView.hide()
    }

    private fun updateSubmitButton() {
        val name = binding.nameEt.text.toString()
        val desc = binding.descEt.text.toString()
        // Example: name "abc", description "hi" but no avatar gives false, so the button is
        // disabled at alpha 0.5.
        val isReady = name.isNotEmpty()
                && desc.isNotEmpty()
                && avatarUrl.isNotEmpty()
                && nameValid
        binding.immediatelyCreateTv.isEnabled = isReady
        binding.immediatelyCreateTv.alpha = if (isReady) 1.0f else 0.5f
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDescTouch() {
        binding.descEt.setOnTouchListener(this)
    }

    /**
     * Set false after existing info loads and set true by any edit, so in edit mode submit stays
     * disabled until something changes.
     */
    private var nameValid = true

    /**
     * Name as loaded; submit compares the current name with it to decide whether the paid-rename
     * confirmation applies.
     */
    private var originalName: String = ""

    /**
     * URL of the uploaded or loaded avatar; empty means none, which disables submit.
     */
    private var avatarUrl = ""

    /**
     * Used here only in the counter texts.
     */
    private val nameMaxLength = 5
    private val descMaxLength = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, which selects create mode.
        unionId = intent.getLongExtra("union_id", 0)
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun onDestroy() {
        // Drops the pending delayed finish so it cannot run after the activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * While a finger is on the description field, the parent is asked not to intercept, so the
     * field can scroll its own text; release on ACTION_UP hands scrolling back. Returning false
     * leaves normal handling to the field.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v != null && v.id == R.id.union_desc_et) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event?.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun initData() {
        // Called in both modes; in create mode the id passed is 0.
        mPresenter.getUnionDetail(unionId)
    }

    private fun initViews() {
        binding.statusBarView.layoutParams?.height = SystemUtils.getStatusBarHeight(this)
        // Edit mode hides the verify group, shows the name hint and the clear-cover button, and
        // switches the title and button texts.
        val isEdit = unionId > 0
        binding.verifyGroup.visibility = if (isEdit) View.GONE else View.VISIBLE
        binding.titleTv.text = getString(
            if (isEdit) R.string.txt_union_info else R.string.txt_union_create
        )
        binding.nameEtHintTv.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.immediatelyCreateTv.text = getString(
            if (isEdit) R.string.txt_submit else R.string.txt_create_now
        )
        binding.clearCoverIv.visibility = if (isEdit) View.VISIBLE else View.GONE
        // The form starts with an empty cover, which also clears avatarUrl.
        updateCoverState(true)
        binding.nameEt.addTextChangedListener(nameWatcher)
        binding.descEt.addTextChangedListener(descWatcher)
        binding.backBtn.setOnClickListener(this)
        binding.coverAddIv.setOnClickListener(this)
        binding.iconAddIv.setOnClickListener(this)
        binding.coverIv.setOnClickListener(this)
        binding.clearCoverIv.setOnClickListener(this)
        binding.immediatelyCreateTv.setOnClickListener(this)
        binding.clickSwitchTv.setOnClickListener(this)
        binding.countHintTv.text = getString(R.string.position_holder, binding.nameEt.length(), nameMaxLength)
        binding.descCountHintTv.text = getString(R.string.position_holder, binding.descEt.length(), descMaxLength)
        setupDescTouch()
        if (!isEdit) {
            // A view event for the switch's starting state is reported only in create mode.
            trackVerifySwitch(binding.verifySwitch.isChecked, false)
        }
    }

    private val nameWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any name change marks the form as edited and re-evaluates the button.
            nameValid = true
            updateSubmitButton()
            binding.countHintTv.text = getString(R.string.txt_progress, binding.nameEt.length(), nameMaxLength)
        }
    }

    private val descWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Description edits also set nameValid, so changing only the description enables
            // submit in edit mode.
            nameValid = true
            updateSubmitButton()
            binding.descCountHintTv.text = getString(R.string.txt_progress, binding.descEt.length(), descMaxLength)
        }
    }

    private fun onAvatarUploaded(url: String) {
        // An empty URL, including a null upload message mapped to "", counts as failure and leaves
        // the current avatar untouched.
        if (TextUtils.isEmpty(url)) {
            UiUtils.toast(getString(R.string.upload_error))
            return
        }
        UiUtils.toast(getString(R.string.upload_succeed))
        avatarUrl = url
        // Passing false only swaps visibility, so it keeps the new avatarUrl.
        updateCoverState(false)
        ImageLoader.getInstance().display(this, binding.coverIv, url)
        nameValid = true
        updateSubmitButton()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            // All three cover views open the picker, but not while a request is in flight.
            R.id.union_cover_add_iv, R.id.icon_add_iv, R.id.union_cover_iv -> {
                if (!isSubmitting) {
                    pickAvatar()
                }
            }

            R.id.union_clear_cover_iv -> {
                // Clearing the cover also empties avatarUrl, so the button becomes disabled.
                updateCoverState(true)
                updateSubmitButton()
            }

            R.id.immediately_create_tv -> {
                if (isSubmitting) return
                val name = binding.nameEt.text.toString()
                // Example: "ab" is rejected with a toast, while "abc" passes.
                if (name.length < 3) {
                    UiUtils.toast(getString(R.string.txt_union_name_hint))
                    return
                }
                // When a rename costs points and the name differs from the loaded one, the confirm
                // dialog submits instead, on its own.
                if (modifyNameCost > 0 && !TextUtils.equals(originalName, name)) {
                    showEditConfirmDialog()
                    return
                }
                showLoading()
                if (unionId > 0) {
                    updateUnionInfo()
                } else {
                    createUnion()
                }
                // Set after the request is sent; each success or failure callback clears it
                // through resetSubmitState.
                isSubmitting = true
            }

            R.id.clickSwitchTv -> {
                // The dialog is offered for the opposite of the current switch state, and the
                // tracked state is the one before any flip.
                showVerifyDialog()
                trackVerifySwitch(binding.verifySwitch.isChecked, true)
            }
        }
    }

    private fun showVerifyDialog() {
        UnionVerifyConfirmDialog.show(
            supportFragmentManager,
            !binding.verifySwitch.isChecked
        )?.setConfirmCallback { hold ->
            if (hold) {
                // The switch flips only when the dialog's callback reports true.
                binding.verifySwitch.isChecked = !binding.verifySwitch.isChecked
                trackCheckboxSwitch(binding.verifySwitch.isChecked)
            }
        }
    }

    private fun pickAvatar() {
        val callback = object : PermissionCallback() {
            override fun onResult(isGranted: Boolean) {
                if (isGranted) {
                    openAlbum()
                } else {
                    showPermissionDialog()
                }
            }
        }
        // Requests storage permissions; granted opens the album, denied offers a dialog that leads
        // to app settings.
        PermissionUtils.requestPermissionsInternal(
            this@UnionCreateActivity,
            null,
            callback,
            *PermissionUtils.getStoragePermissions()
        )
    }

    override fun getPresenterClass(): Class<UnionInfoPresenter> {
        return UnionInfoPresenter::class.java
    }

    override fun getViewClass(): Class<UnionInfoView> {
        return UnionInfoView::class.java
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun onUnionInfoLoaded(info: AllianceInfoBean) {
        binding.nameEt.setText(info.name)
        binding.descEt.setText(info.announcement)
        binding.createHintTv.text = info.remind_tip
        // A null avatar becomes "", and the cover is shown as empty.
        avatarUrl = info.avatar ?: ""
        if (!info.avatar.isNullOrEmpty()) {
            updateCoverState(false)
            ImageLoader.getInstance().display(this, binding.coverIv, info.avatar)
        } else {
            updateCoverState(true)
        }
        // A null cost is read as 0, so no rename confirmation is needed.
        modifyNameCost = info.modify_name_cost_point_amount ?: 0L
        // The setText calls above fire the watchers, which set nameValid to true; resetting it
        // here keeps submit disabled until the user changes something.
        nameValid = false
        originalName = info.name ?: ""
        updateSubmitButton()
    }

    private fun updateCoverState(isEmpty: Boolean) {
        if (isEmpty) {
            // Only the empty state clears the image and the stored URL.
            ImageLoader.getInstance().clear(this, binding.coverIv)
            avatarUrl = ""
        }
        binding.coverAddIv.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        binding.iconAddIv.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        binding.coverIv.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        binding.clearCoverIv.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
    }

    private fun createUnion() {
        val name = binding.nameEt.text.toString()
        val desc = binding.descEt.text.toString()
        // The verification choice is sent as 1 or 0 only on create; the edit body omits it.
        val verify = if (binding.verifySwitch.isChecked) 1 else 0
        // A null id in the body marks this as a create request.
        mPresenter.postCreateUnion(UnionCreateBody(null, avatarUrl, name, desc, verify))
    }

    override fun onCreateSuccess(data: UnionCreateBean) {
        UiUtils.toast(UiUtils.getStringRes(R.string.txt_create_success))
        resetSubmitState()
        Logger2.impl.log(UnionCreateSuccessEvent())
        EventHub.getDefault().post(UnionEntranceUpdateEvent())
        // Opens the new union's home page using the returned id, then closes this form.
        RouteScheme.navigate("wlpeanut://union/home?union_id=${data.alliance_id}", null)
        finish()
    }

    override fun onCreateFailed(message: String?) {
        UiUtils.toast(message ?: getString(R.string.server_error))
        resetSubmitState()
    }

    private fun updateUnionInfo() {
        val name = binding.nameEt.text.toString()
        val desc = binding.descEt.text.toString()
        mPresenter.putUnionInfoEdit(UnionCreateBody(unionId, avatarUrl, name, desc))
    }

    private fun showEditConfirmDialog() {
        CommonDialog(this).apply {
            titleStyle.text = getString(R.string.hint)
            messageStyle.text = getString(R.string.txt_edit_union_info_hint, modifyNameCost)
            positiveText = getString(R.string.txt_confirm)
            negativeText = getString(R.string.cancel)
            listener = object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {
                    showLoading()
                    updateUnionInfo()
                    // Same order as the main submit path: loading is shown, the request is sent,
                    // then further submits are blocked.
                    this@UnionCreateActivity.isSubmitting = true
                }
            }
        }.show()
    }

    override fun onUpdateSuccess() {
        UiUtils.toast(getString(R.string.txt_update_success))
        resetSubmitState()
        // After 300 ms the update event is logged and the screen closes; onDestroy cancels this if
        // the screen is destroyed first.
        mainHandler.postDelayed({
            Logger2.impl.log(UnionApplyStatusUpdateEvent())
            finish()
        }, 300)
    }

    override fun onUpdateFailed(message: String?) {
        UiUtils.toast(message ?: getString(R.string.server_error))
        resetSubmitState()
    }

    private fun openAlbum() {
        val dialog = PhotoAlbumDialog()
        dialog.callback = object : NoOpCallback() {
            override fun onMessage(message: String?) {
                // A null message becomes "", which onAvatarUploaded treats as a failed upload.
                onAvatarUploaded(message ?: "")
            }
        }
        dialog.show(supportFragmentManager, PhotoAlbumDialog::class.java.name)
    }

    private fun showPermissionDialog() {
        CommonDialog(this).apply {
            titleStyle.text = UiUtils.getStringRes(R.string.toast_please_storage_permission)
            positiveText = UiUtils.getStringRes(R.string.to_setting)
            listener = object : ConfirmDialogCallback() {
                override fun onConfirmClick() {
                    PermissionUtils.openAppSettings(mActivity)
                }
            }
        }.show()
    }

    override fun onImageSelected(url: String?) {

    }

    private fun trackVerifySwitch(opened: Boolean, isClick: Boolean) {
        val params = ParamMap()
        params.put("scene", 0)
        params.put("status", if (opened) "open" else "close")
        // The extra string is the parameter map's toString() output.
        val extraJson = params.map.toString()
        if (isClick) {
            // The flag picks a click report or a full view report; both use scene 0 and the same
            // event id.
            AnalyticsReporter.reportClickWithExtra(this, -8901, 30, extraJson)
        } else {
            AnalyticsReporter.reportViewFull(this, -8901, 30, "", extraJson, "", 0)
        }
    }

    private fun trackCheckboxSwitch(opened: Boolean) {
        val params = ParamMap()
        params.put("scene", 0)
        params.put("status", if (opened) "open" else "close")
        val extraJson = params.map.toString()
        // Reports the switch state after a confirmed flip, under its own event id.
        AnalyticsReporter.reportClickWithExtra(this, -8902, 30, extraJson)
    }
}
