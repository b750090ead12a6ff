/*
 * Shows a centred preview of one personal image item over a background, with its name and
 * description. When the viewer is the profile owner, it also shows a button to wear the item or
 * take it off. The companion show method replaces any open instance and passes the item, preview
 * type, user id and description as arguments. onViewCreated reads those arguments before initView
 * builds the views and the request service is created. A wear click posts the item id through that
 * service, and UseCostumeObserver handles the reply; onDestroyView flushes the service and resets
 * the three image views.
 */
package cn.lannenia.peanut.module.user.costume.ui.dialog

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.ui.binding.CostumePreviewDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.costume.bean.CostumeDetailsBean
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import cn.lannenia.peanut.view.CommonNetImageView
import com.ss.ugc.android.alpha_player.model.ScaleType
import config.PersonalImageLevelConfig
import app.anim.ImageUrls
import app.useritem.UserItemService

class CostumePreviewDialog : BaseDialogFragment() {
    lateinit var mBinding: CostumePreviewDialogBinding

    var showItem: PersonalImageShowItemBean? = null
    /**
     * Defaults to 0 and is compared with the current account uid to decide whether the wear button
     * shows.
     */
    var userId: Long = 0
    /**
     * IMAGE_BG puts the item image in the background and IMAGE_TAG shows it in the tag view; any
     * other value shows the default background with no tag.
     */
    var previewType = ""
    var description = ""

    var presenter: UserItemService? = null

    private fun initView() {
        val b = mBinding
        val obj = PersonalImageLevelConfig.costumeDetails
        // The item image is used as the background only when previewType is IMAGE_BG and the image
        // is neither null nor empty. For example, IMAGE_TAG always falls back to the shared tag
        // background url.
        val bgUrl = if (showItem?.getCostumeImage().isNullOrEmpty() || previewType != "IMAGE_BG") {
            ImageUrls.urls.imageshowTagBg
        } else {
            showItem?.getCostumeImage()
        }

        // Loads are posted to each view's message queue, so they run later rather than inside
        // initView.
        b.previewBg.post { b.loadPreviewBg(bgUrl) }
        // The costume view shows the image from the configured costume details, not the previewed
        // item.
        b.previewCostume.post { b.loadPreviewCostume(obj) }

        if (previewType == "IMAGE_TAG") {
            b.previewTag.visibility = View.VISIBLE
            b.previewTag.post { b.loadPreviewTag(this) }
        }

        b.costumeName.text = showItem?.name
        b.costumeDesc.text = description
        b.closeIv.setOnClickListener { dismiss() }

        // The wear button appears only when the previewed user is the logged-in account.
        b.costumeWear.visibility = if (AccountManager.getUid4() == userId) View.VISIBLE else View.GONE
        // use == 1 marks the item as in use, so the button offers to take it down; any other value
        // offers to wear it now.
        val using = showItem?.use == 1
        b.costumeWear.text = if (using) getString(R.string.txt_take_down) else getString(R.string.txt_immediately_wear)
        val resId = if (using) R.drawable.bg_car_garage_dialog_btn else R.drawable.bg_costume_show_button
        b.costumeWear.setBackgroundResource(resId)
        b.costumeWear.setOnClickListener { onWearClick(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CostumePreviewDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.flushRequests()

        mBinding.previewBg.reset(true, true)
        mBinding.previewCostume.reset(true, true)
        // previewTag is reset too, even when it stayed hidden because the type was not IMAGE_TAG.
        mBinding.previewTag.reset(true, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These keys must match the ones written by show. Missing values fall back to an empty
        // string or 0.
        arguments?.let {
            showItem = it.getParcelable("object")
            previewType = it.getString("type", "")
            userId = it.getLong("uid", 0)
            description = it.getString("DESC", "")
        }

        // Without an item there is nothing to preview. The dialog closes before initView runs and
        // before presenter is created, so presenter stays null and onWearClick does nothing.
        if (showItem == null) {
            dismiss()
            return
        }

        initView()
        presenter = UserItemService()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun onWearClick(v: View) {
        // A missing id is sent as 0. The observer keeps this dialog so it can toast and dismiss it
        // on success.
        presenter?.postBackpackItem(showItem?.id ?: 0L, UseCostumeObserver(this))
    }

    companion object {
        const val TAG = "CostumePreviewDialog"

        fun show(fragmentManager: FragmentManager, type: String, bean: PersonalImageShowItemBean, uid: Long, dialogDesc: String = "") {
            // A dialog already shown under TAG is dismissed first, so the new preview replaces it.
            val pre = fragmentManager.findFragmentByTag(TAG) as? CostumePreviewDialog
            pre?.dismissAllowingStateLoss()
            CostumePreviewDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("object", bean)
                    putString("type", type)
                    putLong("uid", uid)
                    putString("DESC", dialogDesc)
                }
            }.show(fragmentManager, TAG)
        }

        private fun CostumePreviewDialogBinding.loadPreviewBg(imageUrl: String?) {
            previewBg.loadWithOptions(imageUrl, ImageView.ScaleType.CENTER_CROP, 0, false, true, null)
        }

        /**
         * Unlike the other two loads, this one passes three more options, including the alpha
         * player's aspect-fit-centre scale type as an ordinal.
         */
        private fun CostumePreviewDialogBinding.loadPreviewCostume(obj: CostumeDetailsBean?) {
            previewCostume.loadWithOptions(
                obj?.getCostumeImage(),
                ImageView.ScaleType.FIT_CENTER,
                0,
                false,
                true,
                null,
                true,
                ScaleType.ScaleAspectFitCenter.ordinal,
                true
            )
        }

        private fun CostumePreviewDialogBinding.loadPreviewTag(dialog: CostumePreviewDialog) {
            previewTag.loadWithOptions(dialog.showItem?.getCostumeImage(), ImageView.ScaleType.FIT_CENTER, 0, false, true, null)
        }

    }
}
