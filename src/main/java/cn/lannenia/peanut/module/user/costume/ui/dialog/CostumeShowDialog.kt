/*
 * Shows one costume in a centered dialog: its level background and icon, an animated image, the
 * name and the acquire time, plus a wear or take-off button. The item and the owner's uid come
 * from the fragment arguments "object" and "uid". onViewCreated reads them and dismisses at once
 * if there is no item; otherwise it fills the views and then creates the UserItemService. A button
 * press sends the item id through that service, and WearResultObserver reports the result back
 * into this dialog. onDestroyView resets the animation view and flushes the service's pending
 * requests.
 */
package cn.lannenia.peanut.module.user.costume.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import cn.lannenia.peanut.util.UiUtils
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.chat.safe.AccountManager
import config.PersonalImageLevelConfig
import event.CostumeOptEvent
import app.ui.binding.DialogCostumeShowBinding
import app.datetime.DateUtils
import eventbus.EventBusHelper as AppEventBus
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.net.HttpObserver
import app.useritem.UserItemService

class CostumeShowDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView, so it is ready before onViewCreated and onDestroyView use it.
     */
    private lateinit var mBinding: DialogCostumeShowBinding
    var showItem: PersonalImageShowItemBean? = null
    /**
     * Stays null if the dialog dismisses early for a missing item, which is why every use goes
     * through a null check.
     */
    var wearPresenter: UserItemService? = null
    var userId: Long = 0L

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogCostumeShowBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the animation view's playback state when the view goes away.
        mBinding.costumeUserAnimationIv.reset(true, true)
        wearPresenter?.flushRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showItem = arguments?.getParcelable<PersonalImageShowItemBean>("object")
        // A missing "uid" becomes 0, and the button is then shown only if the current uid is also
        // 0.
        userId = arguments?.getLong("uid") ?: 0L
        if (showItem == null) {
            dismiss()
            return
        }
        initView()
        wearPresenter = UserItemService()
    }

    private fun initView() {
        showItem?.let { item ->
            val levelRes = PersonalImageLevelConfig.getLevelRes(item.level)
            // If no level config exists for item.level, both level images are left unloaded.
            levelRes?.also { levelResItem ->
                ImageLoader.instance()
                    .loadWithConfig(
                        requireContext(), mBinding.bgViewIv, levelResItem.dialogBgImg,
                        ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                ImageLoader.instance()
                    .loadWithConfig(
                        requireContext(), mBinding.costumeLeveIv, levelResItem.levelIcon,
                        ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
            }
            // Posting defers the load until the view has been attached, rather than starting it
            // during onViewCreated.
            mBinding.costumeUserAnimationIv.post {
                bindCostumeImage(item)
            }
            mBinding.costumeNameTv.text = item.name
            // A null createTime is formatted as time 0 instead of being hidden.
            mBinding.costumeTimeTv.text = getString(
                R.string.txt_acquire_time,
                DateUtils.formatMillis(
                    item.createTime ?: 0L,
                    getString(DateUtils.DATE_FORMAT_RES)
                )
            )
        }
        mBinding.closeIv.setOnClickListener {
            onDismissClick(it)
        }
        // Only the owner of the costume may wear or take it off
        mBinding.costumeWearTv.visibility = if (AccountManager.getUid4() == userId)
            View.VISIBLE
        else
            View.GONE
        // Only use == 1 counts as worn, giving the take-down label and the garage button
        // background; any other value, including null, shows the wear label.
        mBinding.costumeWearTv.text = if (showItem?.use == 1) {
            getString(R.string.txt_take_down)
        } else {
            getString(R.string.txt_wear)
        }
        mBinding.costumeWearTv.setBackgroundResource(
            if (showItem?.use == 1)
                R.drawable.bg_car_garage_dialog_btn
            else
                R.drawable.bg_costume_show_button
        )
        mBinding.costumeWearTv.setOnClickListener {
            onWearClick(it)
        }
    }

    private fun bindCostumeImage(bean: PersonalImageShowItemBean) {
        mBinding.costumeUserAnimationIv.loadImage(
            bean.ani,
            ImageView.ScaleType.FIT_CENTER,
            0,
            false,
            true,
            null,
            true,
            ScaleType.ScaleAspectFitCenter.ordinal
        )
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }

    private fun onWearClick(v: View) {
        // A null item id is sent as 0.
        wearPresenter?.postBackpackItem(showItem?.id ?: 0L, WearResultObserver(this))
    }

    private class WearResultObserver(private val dialog: CostumeShowDialog) :
        HttpObserver<PackageBeanWrapper>(0) {

        override fun onError(e: Throwable) {
            super.onError(e)
            UiUtils.showToast(
                dialog, e.message ?: dialog.getString(R.string.server_error)
            )
        }

        /**
         * A response without data gives no toast and no event, and the dialog stays open.
         */
        override fun onNext(t: HttpResponse<PackageBeanWrapper>) {
            super.onNext(t)
            val data = t.data
            if (data != null) {
                // Prefers the server's tip message and falls back to the generic success text.
                UiUtils.showToast(dialog, data.tip_msg ?: UiUtils.getStringRes(R.string.toast_operator_success))
                // Tells listeners that the costume list changed, and then the dialog closes.
                AppEventBus.post(CostumeOptEvent(0))
                dialog.dismiss()
            }
        }
    }
}
