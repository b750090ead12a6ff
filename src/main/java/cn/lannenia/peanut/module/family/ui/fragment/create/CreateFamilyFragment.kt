/*
 * Runs a screen that either creates a new family or edits an existing one, depending on the
 * "family_id" argument. onViewCreated reads the id and asks the presenter for the family detail,
 * then sets up the views and listeners. The presenter answers through showFamilyDetail, which
 * copies the detail into this fragment's fields and fills the inputs and the kind list. Text
 * watchers, the album picker and kind clicks keep those fields current, and updateSubmitState dims
 * the submit button while any required field is blank. submitFamily sends a create or a modify
 * request, and the result callbacks show a toast, notify other screens and close the activity.
 */
package cn.lannenia.peanut.module.family.ui.fragment.create

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.isVisible

import user.tags.Logger2

import app.callback.NoOpCallback

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.bean.request.RequestCreateFamilyBean
import cn.lannenia.peanut.module.family.bean.request.RequestModifyFamilyBean
import cn.lannenia.peanut.module.family.ui.adapter.FamilyKillAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.BoundArgsInvoker
import cn.lannenia.peanut.util.NewlineSpaceFilter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.album.PhotoAlbumDialog

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lannenia.base.fragment.MVPBaseFragment

import app.ui.binding.FamilyCreateBinding

import app.util.PermissionUtils
import app.util.SystemUtils

import event.FamilyRefreshEvent
import event.FamilyUpdateEvent

import family.FamilyPresenter

import family2.FamilyView

import org.greenrobot.eventbus.EventBus

import app.callback.PermissionCallback

import app.route.RouteUtil

import watcher.SimpleTextWatcher

class CreateFamilyFragment : MVPBaseFragment<FamilyPresenter, FamilyView>(), FamilyView {
    private var binding: FamilyCreateBinding? = null
    private var adapter: FamilyKillAdapter? = null
    /**
     * -1 marks create mode. It is set in initData and read in initView to derive isCreateMode.
     */
    private var familyId: Long = -1L
    /**
     * Chooses the title, the button label and, in submitFamily, which request type is sent.
     */
    private var isCreateMode = false
    /**
     * avatarUrl, familyName and announcement must all be non-blank before submitting is allowed.
     * They can become null when copied from the detail bean.
     */
    private var avatarUrl: String? = ""
    private var familyName: String? = ""
    private var announcement: String? = ""
    private var familyKind: String? = ""
    /**
     * -1 means no kind is selected. Otherwise it is kept in step with the select flag of the
     * matching adapter item.
     */
    private var selectedKindIndex = -1
    /**
     * The counter limit of 10 matches the LengthFilter that setupEditText gives the name field.
     */
    private val nameWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            showCounter(binding?.familyNameLengthTxt, s?.length ?: 0, 10)
            familyName = s?.toString()
            updateSubmitState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    /**
     * The counter limit of 100 matches the LengthFilter that setupEditText gives the description
     * field.
     */
    private val announcementWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            showCounter(binding?.familyDescLengthTxt, s?.length ?: 0, 100)
            announcement = s?.toString()
            updateSubmitState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


    private fun bindListeners() {
        binding?.apply {
            // Back closes the whole host activity, not just this fragment.
            createFamilyBackTv.setOnClickListener { activity?.finish() }
            createFamilyAvatarIv.setOnClickListener {
                pickAvatar()
            }
            createFamilyAvatarDelIv.setOnClickListener {
                clearAvatar()
            }
            operatorTxt.setOnClickListener {
                submitFamily()
            }
            // These watchers are removed in onDestroyView. Because setupEditText calls setText,
            // loading the detail also fires them, which refreshes the counters and the fields.
            createFamilyNameEdt.addTextChangedListener(nameWatcher)
            createFamilyDescEdt.addTextChangedListener(announcementWatcher)
        }
    }

    /**
     * Shows the add icon, hides the delete icon and empties avatarUrl. Emptying avatarUrl lets
     * showAlbumPicker open again.
     */
    private fun clearAvatar() {
        updateAvatarViews(true)
        avatarUrl = ""
        binding?.createFamilyAvatarIv?.setImageResource(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first so that familyId is known before initView derives isCreateMode
        // from it.
        initData()
        initView()
        bindListeners()
    }

    private fun initData() {
        // If arguments exist but lack the key, Bundle.getLong returns 0. Only a null arguments
        // bundle yields -1 here.
        familyId = arguments?.getLong("family_id") ?: -1L
        // This is called with the id even when it is -1. The reply arrives through
        // showFamilyDetail.
        presenter?.getFamilyDetail(familyId)
    }

    private fun initView() {
        binding?.apply {
            isCreateMode = familyId == -1L
            //沉浸式适配
            createFamilyViewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)

            // In create mode there is no avatar yet, so the add icon is shown and the delete icon
            // is hidden.
            updateAvatarViews(isCreateMode)

            createFamilyBackTv.text = getString(if (isCreateMode) R.string.txt_family_create else R.string.txt_family_info_set)
            operatorTxt.text = UiUtils.getResString(if (isCreateMode) R.string.txt_create else R.string.txt_save)

            // Counters start at 0 of 10 and 0 of 100 before any text is loaded.
            showCounter(familyNameLengthTxt, 0, 10)
            showCounter(familyDescLengthTxt, 0, 100)
            // The adapter is built once per fragment instance. Its click handler routes positions
            // to onKindSelected.
            if (adapter == null) {
                adapter = FamilyKillAdapter().apply {
                    setOnItemClickListener { _, _, position ->
                        onKindSelected(position)
                    }
                }
                (createFamilyTypeRv.layoutManager as? FlexboxLayoutManager)?.apply {
                    // Items are laid out left to right and wrap onto new lines. If the layout
                    // manager is not a FlexboxLayoutManager, the cast fails and this step is
                    // skipped.
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                }
                createFamilyTypeRv.adapter = adapter
            }
            // In create mode all fields are empty, so the button starts at half opacity.
            updateSubmitState()
        }
    }

    /**
     * true shows the add icon and hides the delete icon. The default false does the reverse and is
     * used once an avatar is set.
     */
    private fun updateAvatarViews(showAdd: Boolean = false) {
        binding?.apply {
            createFamilyAvatarAddIv.isVisible = showAdd
            createFamilyAvatarDelIv.isVisible = !showAdd
        }
    }

    private fun setupEditText(editText: EditText, text: String?, maxLength: Int) {
        // setText triggers the watchers before the filters below are installed. Input filters only
        // act on later edits, so loaded text is not trimmed by them.
        editText.setText(text)
        editText.setSelection(text?.length ?: 0)
        editText.filters = arrayOf(
            InputFilter.LengthFilter(maxLength),
            NewlineSpaceFilter()
        )
    }

    /**
     * Returns true when submitting is disabled. Alpha is only visual, because the click still
     * fires, so submitFamily checks this return value. Example: name "abc", blank avatar,
     * announcement "hi" gives true and alpha 0.5.
     */
    private fun updateSubmitState(): Boolean {
        val disable = familyName.isNullOrBlank() ||
                avatarUrl.isNullOrBlank() ||
                announcement.isNullOrBlank()
        binding?.operatorTxt?.alpha = if (disable) 0.5f else 1f
        return disable
    }

    private fun showCounter(target: TextView?, length: Int, max: Int) {
        // Formats the current length and the maximum through txt_progress, for example 3 and 10.
        target?.text = UiUtils.getString(R.string.txt_progress, length, max)
    }

    private fun showAlbumPicker() {
        // The picker only opens when no avatar is set, so the user must delete the current one
        // first.
        if (!avatarUrl.isNullOrBlank()) return

        val scope = PhotoAlbumDialog()
        scope.callback = object : NoOpCallback(0) {

            override fun onMessage(url: String?) {
                // The view shows a copy of the URL resized with 96, but avatarUrl keeps the URL
                // exactly as received.
                ImageLoader.getInstance().loadInto(
                    scope.context,
                    binding?.createFamilyAvatarIv,
                    UiUtils.resizeImageUrl(url, 96),
                    UiUtils.getImageOptions()
                )
                avatarUrl = url
                // The default false hides the add icon and shows the delete icon.
                updateAvatarViews()
                updateSubmitState()
            }
        }

        scope.show(childFragmentManager, PhotoAlbumDialog::class.java.name)
    }

    private fun onKindSelected(selectedIndex: Int) {
        // Clicking the already selected item does nothing.
        if (selectedKindIndex == selectedIndex) return

        // The bounds check skips deselecting an index that no longer fits the current data.
        if (selectedKindIndex != -1 && selectedKindIndex < (adapter?.data?.size ?: 0)) {
            setKindSelected(selectedKindIndex, false)
        }

        setKindSelected(selectedIndex, true)

        // Example: moving from 0 to 2 clears item 0, marks item 2, and sets familyKind to item 2's
        // kind_type.
        familyKind = adapter?.data?.get(selectedIndex)?.kind_type
        selectedKindIndex = selectedIndex
    }

    private fun pickAvatar() {
        // When permission is granted, the album opens. When refused, a toast asks for storage
        // permission and the app's system settings page is opened.
        val callback = object : PermissionCallback(0) {
            override fun onResult(success: Boolean) {
                if (success) {
                    showAlbumPicker()
                } else {
                    UiUtils.showToast(
                        this@CreateFamilyFragment,
                        UiUtils.getResString(R.string.txt_need_storage_permission)
                    )
                    PermissionUtils.openAppDetails(mContext)
                }
            }
        }
        PermissionUtils.requestPermissions(activity, null, callback, *PermissionUtils.getStoragePermissions())
    }

    override fun showFamilyDetail(familyDetailBean: FamilyDetailBean?) {
        // A null bean leaves the fields untouched. fillFamilyDetail still runs with whatever
        // values are already held.
        familyDetailBean?.let {
            avatarUrl = it.avatar
            familyName = it.name
            announcement = it.announcement
            familyKind = it.family_kind
        }
        fillFamilyDetail(familyDetailBean)
    }

    private fun fillFamilyDetail(familyDetailBean: FamilyDetailBean?) {
        binding?.apply {
            updateAvatarViews(avatarUrl.isNullOrBlank())
            ImageLoader.getInstance().loadBasic(context, createFamilyAvatarIv, avatarUrl)
            setupEditText(createFamilyNameEdt, familyName, 10)
            setupEditText(createFamilyDescEdt, announcement, 100)
            createFamilyHintTxt.text = familyDetailBean?.remind_tip
            // Selects the item whose kind_type equals familyKind, or falls back to item 0.
            // Example: if familyKind "x" is not in the list, index is -1 and item 0 is chosen.
            // With an empty list, selectedKindIndex stays -1 and familyKind is unchanged.
            familyDetailBean?.family_kinds?.let { kinds ->
                val index = kinds.indexOfFirst { it.kind_type == familyKind }
                selectedKindIndex = index
                if (index != -1 && index < kinds.size) {
                    kinds[selectedKindIndex].select = true
                    familyKind = kinds[selectedKindIndex].kind_type
                } else if (kinds.isNotEmpty()) {
                    kinds[0].select = true
                    familyKind = kinds[0].kind_type
                    selectedKindIndex = 0
                }
                // The select flags are set before the list reaches the adapter, so the first bind
                // already shows the selection.
                adapter?.setNewData(kinds)
            }
        }
    }


    private fun submitFamily() {
        // Stops here when any required field is blank.
        if (updateSubmitState()) return
        if (isCreateMode) {
            val createFamilyBean = RequestCreateFamilyBean(familyName, avatarUrl, announcement, familyKind)
            presenter.postFamilyCreate(createFamilyBean)
        } else {
            // The modify request is keyed by familyId and its fields are set one by one.
            val familyBean = RequestModifyFamilyBean(familyId)
            familyBean.name = familyName
            familyBean.avatar = avatarUrl
            familyBean.announcement = announcement
            familyBean.family_kind = familyKind
            presenter.putFamilyEdit(familyBean)
        }
    }

    override fun showCreateResult(familyCreateBean: FamilyCreateResultBean?) {
        UiUtils.showToast(this, UiUtils.getResString(R.string.toast_family_create_success))
        // Opens the success screen with the result, then clears the create flags on the shared
        // combineInfo so the create button state is refreshed.
        RouteUtil.openFamilyCreateSuccess(familyCreateBean)
        //刷新创建按钮状态
        val info = LantaRenManager.getInstance().combineInfo
        info?.let {
            it.live_family?.create_family_btn = 0
            it.live_family?.create_family_dialog = 0
            Logger2.log(FamilyUpdateEvent(0))
        }
        // The flag reset only happens when combineInfo is non-null. The activity closes in either
        // case.
        activity?.finish()
    }

    override fun showEditResult(response: Any) {
        UiUtils.showToast(this, UiUtils.getResString(R.string.txt_modify_success))
        // EventBus subscribers receive FamilyRefreshEvent so they can reload the family data.
        EventBus.getDefault().post(FamilyRefreshEvent(0))
        activity?.finish()
    }

    /**
     * No action is taken for these result callbacks on this screen.
     */
    override fun showDissolveResult(response: Any) {

    }

    override fun showQuitResult(response: Any) {

    }

    override fun showJoinResult(response: Any) {}

    override fun showApplyResult(response: Any) {}

    private fun setKindSelected(position: Int, selected: Boolean) {
        adapter?.let {
            it.data[position]?.select = selected
            // The payload string lets the adapter rebind just the selection state instead of the
            // whole item.
            it.notifyItemChanged(position, "notify_refresh_family_kind_select")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent. The binding's root layout becomes the fragment view.
        binding = FamilyCreateBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        binding?.apply {
            // Watchers are detached before the view goes away, because they hold references to
            // this fragment's fields and binding.
            createFamilyNameEdt.removeTextChangedListener(nameWatcher)
            createFamilyDescEdt.removeTextChangedListener(announcementWatcher)
        }
        super.onDestroyView()
    }

    override fun showError(response: Any) {
    }

    override fun showLoading2(response: Any) {
    }

    /**
     * Gives MVPBaseFragment the presenter class to use with this view.
     */
    override fun getPresenterClass(): Class<FamilyPresenter> {
        return FamilyPresenter::class.java
    }

    override fun showToast2(message: String?) {
        UiUtils.showToast(this, message)
    }

    override fun getViewClass(): Class<FamilyView> {
        return FamilyView::class.java
    }
}
