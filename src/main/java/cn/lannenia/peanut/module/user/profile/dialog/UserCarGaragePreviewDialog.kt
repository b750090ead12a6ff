/*
 * Shows a preview of one garage car and, when the viewer owns it, a button that sends the wear or
 * take-down request. show() packs the user, the car, the rarity icon and background URLs, the
 * from-unshown flag and the list position into arguments. onCreate reads them back and sets isSelf
 * by comparing the user's uid with AccountManager.getUid4(). onViewCreated then binds the views
 * and click listeners. A successful request logs an event, posts two EventBus events and
 * dismisses. onDismiss hands listPosition to GarageViewModel when the dialog was opened with
 * fromUnshown.
 */
package cn.lannenia.peanut.module.user.profile.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.chat.safe.AccountManager
import app.datetime.DateUtils
import app.net.HttpObserver
import app.ui.binding.UserCarGaragePreviewDialogBinding
import app.useritem.UserItemService
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GarageCarBean
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.bean.UserInfoSimple
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import event.GarageOptEvent as ToggleWearEvent
import user.tags.Logger2
import garage.GarageViewModel
import callback.ImageLoadCallback
import org.greenrobot.eventbus.EventBus
import app.models.RefreshEvent
import app.models.SexChangedEvent

/**
 * 个人中心——车库——座驾预览Dialog
 */
class UserCarGaragePreviewDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "UserCarGaragePreviewDialog"
        const val DRESS_DATA_KEY = "PARAM_DRESS_DATA"
        const val RARITY_URL_KEY = "PARAM_RARITY_URL"
        const val RARITY_BG_URL_KEY = "PARAM_RARITY_BG_URL"
        const val FROM_UNSHOWN_KEY = "PARAM_FROM_UNSHOWN"
        const val LIST_POSITION_KEY = "PARAM_LIST_POSITION"

        fun show(
            fragmentManager: FragmentManager,
            userInfo: UserInfoSimple,
            dress: GarageCarBean, rarityUrl: String?, rarityBgUrl: String?, fromUnshown: Boolean, listPosition: Int
        ) {
            // An existing dialog under the same tag is dismissed before the new one is added, so
            // repeated calls replace the preview rather than stacking it.
            fragmentManager.findFragmentByTag(TAG)?.let {
                (it as? UserCarGaragePreviewDialog)?.dismissAllowingStateLoss()
            }
            UserCarGaragePreviewDialog().apply {
                arguments = Bundle().apply {
                    // This key is a literal rather than a companion constant, so onCreate must
                    // read the same "user_info" string.
                    putParcelable("user_info", userInfo)
                    putParcelable(DRESS_DATA_KEY, dress)
                    putString(RARITY_URL_KEY, rarityUrl)
                    putString(RARITY_BG_URL_KEY, rarityBgUrl)
                    putBoolean(FROM_UNSHOWN_KEY, fromUnshown)
                    putInt(LIST_POSITION_KEY, listPosition)
                }
                show(fragmentManager, TAG)
            }
        }
    }

    private var binding: UserCarGaragePreviewDialogBinding? = null
    private var presenter: UserItemService? = null
    private var carBean: GarageCarBean? = null
    private var userInfo: UserInfoSimple? = null
    private var rarityUrl: String? = null
    private var rarityBgUrl: String? = null
    private var fromUnshown = false
    /**
     * Starts at -1, but onCreate reads the argument with a default of 0, so a missing key yields
     * 0.
     */
    private var listPosition = -1
    /**
     * Drives both the image margin in initView and whether either action button is visible; it
     * stays false whenever userInfo is null.
     */
    private var isSelf = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            try {
                // API 33 and above use the typed getParcelable overload; older versions fall back
                // to the deprecated untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    carBean = getParcelable(DRESS_DATA_KEY, GarageCarBean::class.java)
                    userInfo = getParcelable("user_info", UserInfoSimple::class.java)
                } else {
                    @Suppress("DEPRECATION") carBean = getParcelable(DRESS_DATA_KEY)
                    @Suppress("DEPRECATION") userInfo = getParcelable("user_info")
                }
                rarityUrl = getString(RARITY_URL_KEY)
                rarityBgUrl = getString(RARITY_BG_URL_KEY)
                fromUnshown = getBoolean(FROM_UNSHOWN_KEY, false)
                listPosition = getInt(LIST_POSITION_KEY, 0)
                isSelf = userInfo != null && userInfo!!.uid == AccountManager.getUid4()
            } catch (e: Exception) {
                Log.e(TAG, "onCreate", e)
            }
        }
        // The dialog toasts and dismisses, but this method still continues and creates the
        // presenter; initView returns early because carBean is null.
        if (carBean == null || userInfo == null) {
            Log.e(TAG, "onCreate carBean == null || userInfo == null, carBean: $carBean, userInfo: $userInfo")
            UiUtils.showToast(this, getString(R.string.net_gardanex))
            dismiss()
        }
        // wearOrTakeDown sends its request through this presenter, and onDestroy calls
        // flushRequests on it.
        presenter = UserItemService()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserCarGaragePreviewDialogBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.flushRequests()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // Hand the list position back to the garage page that opened this dialog
            if (fromUnshown) {
                // The ViewModel is scoped to the activity, so the garage page in the same activity
                // can observe positionLiveData; a detached fragment makes requireActivity throw,
                // and the catch below logs that.
                val model = ViewModelProvider(requireActivity()).get(GarageViewModel::class.java)
                model.positionLiveData.setValue(listPosition)
            }
        } catch (e: Exception) {
            Log.e(TAG, "onDismiss", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 87% of the screen height; for example, 2400 px gives (2400 * 0.87).toInt()
        // = 2088 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.87f).toInt()
        attributes.gravity = Gravity.CENTER
        // Back presses and outside taps do not close the dialog, so only the close icon or a
        // successful request dismisses it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        val binding = this.binding ?: return
        val carData = carBean ?: return
        // For another user's car the image is pushed down by dimen_76_dp; the mutated params are
        // assigned back so the view picks up the new margin.
        if (!isSelf) {
            binding.carSvga.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.topMargin = UiUtils.getDimensionPixelSize(R.dimen.dimen_76_dp)
                    binding.carSvga.layoutParams = it
                }
            }
        }
        // The play button is shown only when the car has a non-empty animation URL, which matches
        // the guard in playAnimation.
        binding.playLayout.visibility = if (carBean?.ani.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!rarityUrl.isNullOrEmpty()) {
            ImageLoader.getInstance().loadImage(requireContext(), binding.rarityIcon, rarityUrl)
        }
        if (!rarityBgUrl.isNullOrEmpty()) {
            ImageLoader.getInstance().loadDrawable(requireContext(), rarityBgUrl, UiUtils.defaultImageOptions(), object : ImageLoadCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    // The drawable arrives asynchronously, so the background is set only if the
                    // fragment is still attached and a drawable was produced.
                    if (!isDetached && drawable!=null) {
                        binding.contentLayout.background = drawable
                    }
                }
            })
        }
        val url = carBean?.icon
        if (!url.isNullOrEmpty()) {
            ImageLoader.getInstance().loadImage(requireContext(), binding.carSvga, url)
        } else Log.e(TAG, "initView url is empty")
        binding.nameText.text = carBean?.name ?: ""
        try {
            // A null createTime falls back to 0L before formatting, and the txt_obtain string is
            // appended; any exception during formatting leaves the label empty.
            binding.timeText.text = DateUtils.formatMillis(
                carBean?.createTime ?: 0L,
                UiUtils.getString(DateUtils.DATE_FORMAT)
            ) + UiUtils.getString(R.string.txt_obtain)
        } catch (e: Exception) {
            Log.e(TAG, "onViewCreated", e)
            binding.timeText.text = ""
        }
        // A car with use == 1 shows actionText, and any other value shows wearText; both buttons
        // call the same wearOrTakeDown, so this choice only changes the label shown.
        if (isSelf) {
            if (carData.use == 1) {
                binding.actionText.visibility = View.VISIBLE
                binding.wearText.visibility = View.GONE
            } else {
                binding.actionText.visibility = View.GONE
                binding.wearText.visibility = View.VISIBLE
            }
        } else {
            binding.actionText.visibility = View.GONE
            binding.wearText.visibility = View.GONE
        }
    }

    private fun initListeners() {
        val binding = this.binding ?: return
        binding.closeIcon.setOnClickListener { dismissDialog(it) }
        binding.playLayout.setOnClickListener { playAnimation(it) }
        binding.previewImage.setOnClickListener { stopAnimation(it) }
        binding.actionText.setOnClickListener { onWearClick(it) }
        binding.wearText.setOnClickListener { onTakeDownClick(it) }
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun playAnimation(view: View) {
        if (carBean?.ani.isNullOrEmpty()) return
        binding?.apply {
            previewImage.visibility = View.VISIBLE
            // The animation is loaded into previewImage with CENTER_CROP as the loading scale type
            // and FIT_CENTER as the final one. ImageStateListener hides the view again when
            // playback completes.
            previewImage.loadImage(
                carBean?.ani,// url
                ImageView.ScaleType.CENTER_CROP,// loadScaleType
                0,
                false,
                true,
                ImageStateListener(this@UserCarGaragePreviewDialog),
                finalScaleType = ImageView.ScaleType.FIT_CENTER,
                isCircle = false
            )
        }
    }

    /**
     * Holds the dialog so it can reach its private binding. onComplete hides and pauses the
     * preview in the same way as stopAnimation, and the other two callbacks do nothing.
     */
    private class ImageStateListener(private val dialog: UserCarGaragePreviewDialog) : CommonNetImageView.LoadListener {
        override fun onComplete() {
            dialog.binding?.previewImage?.visibility = View.GONE
            dialog.binding?.previewImage?.pauseAnimations()
        }

        override fun onResult(success: Boolean) {
        }

        override fun onSizeKnown(width: Int, height: Int) {
        }
    }

    /**
     * Tapping the playing preview ends it early with the same hide-and-pause steps as onComplete.
     */
    private fun stopAnimation(view: View) {
        binding?.previewImage?.visibility = View.GONE
        binding?.previewImage?.pauseAnimations()
    }

    private fun onWearClick(view: View) {
        wearOrTakeDown()
    }

    private fun onTakeDownClick(view: View) {
        wearOrTakeDown()
    }

    private fun wearOrTakeDown() {
        val finalCarData = carBean ?: return
        // The loading view is shown before the request, and each of the three callbacks below
        // hides it again.
        binding?.loadingView?.showWithBackground()
        presenter?.postBackpackItem(finalCarData.id, object : HttpObserver<PackageBeanWrapper>() {
            override fun onFailure(desc: String?, code: String?) {
                // The server's description is preferred; if it is null, the generic server_error
                // text is shown instead.
                UiUtils.showToast(this@UserCarGaragePreviewDialog, desc ?: getString(R.string.server_error))
                binding?.loadingView?.hide()
                Log.e(TAG, "wearOrTakeDown desc: $desc, code: $code")
            }

            override fun onNetworkError() {
                Log.e(TAG, "wearOrTakeDown onNetworkError")
                binding?.loadingView?.hide()
                UiUtils.showToast(this@UserCarGaragePreviewDialog, getString(R.string.server_error))
            }

            override fun onSuccess(wrapper: PackageBeanWrapper?) {
                binding?.loadingView?.hide()
                // The server's tip_msg is shown when present; otherwise a generic success message
                // is shown.
                val tipMessage = wrapper?.tip_msg
                UiUtils.showToast(
                    this@UserCarGaragePreviewDialog,
                    if (wrapper == null || tipMessage == null) UiUtils.getString(R.string.toast_operator_success)
                    else tipMessage
                )
                // finalCarData was captured before the request, so its use value reflects the
                // state before the toggle: use == 1 logs 2, and anything else logs 1.
                Logger2.impl.log(ToggleWearEvent(finalCarData.id, if (finalCarData.use == 1) 2 else 1))
                // Subscribers to these two events on the default EventBus are told to reload.
                // dismiss() then runs onDismiss, which hands the list position back.
                EventBus.getDefault().post(RefreshEvent())
                EventBus.getDefault().post(SexChangedEvent())
                dismiss()
            }
        })
    }
}
