/*
 * Shows a centered confirmation dialog that offers to unlock a garage slot for a diamond price,
 * using a GarageCarResp passed in its arguments. The Launcher companion dismisses any copy already
 * shown under the same tag, then shows a new one with the data in a Bundle. onCreate reads the
 * data back and closes the dialog with a toast if it is missing; otherwise it creates the
 * UserItemService used for the purchase. Once the view exists, initView fills the image, the
 * highlighted prompt and the button label, and bindListeners wires cancel and buy. A successful
 * buy logs a GarageUnlockEvent and closes the dialog.
 */
package cn.lannenia.peanut.module.user.profile.dialog

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.u_2
import androidx.fragment.app.FragmentManager
import event.GarageUnlockEvent
import app.net.HttpObserver
import app.ui.binding.CarGarageBuyDialogBinding
import app.useritem.UserItemService
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GarageCarResp
import cn.lannenia.peanut.util.UiUtils
import user.tags.Logger2

class UserCarGarageBuyDialog : BaseDialogFragment() {

    /**
     * Null until onCreateView runs; every later use goes through safe calls, so a callback that
     * arrives while it is null skips the view work.
     */
    private var binding: CarGarageBuyDialogBinding? = null

    /**
     * Set only from the arguments in onCreate; staying null makes the dialog close itself.
     */
    private var garageResp: GarageCarResp? = null

    /**
     * Created only when garageResp was read, so it stays null after an early dismissal.
     */
    private var presenter: UserItemService? = null

    private val logTag = UserCarGarageBuyDialog::class.java.simpleName

    companion object Launcher {
        private val TAG = UserCarGarageBuyDialog::class.java.simpleName
        const val ARG_GARAGE_DATA = "PARAM_GARAGE_DATA"

        /**
         * Dismissing the old instance with state loss allowed avoids the IllegalStateException
         * that a normal dismiss throws after the host has saved its state.
         */
        fun show(fm: FragmentManager, data: GarageCarResp) {
            (fm.findFragmentByTag(TAG) as? UserCarGarageBuyDialog)?.apply {
                dismissAllowingStateLoss()
            }
            val dialog = UserCarGarageBuyDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_GARAGE_DATA, data)
                }
            }
            dialog.show(fm, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            try {
                // The typed getParcelable overload exists from API 33; older versions fall back to
                // the untyped call.
                garageResp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(ARG_GARAGE_DATA, GarageCarResp::class.java)
                } else {
                    getParcelable(ARG_GARAGE_DATA)
                }
            } catch (ex: Exception) {
                Log.e(logTag, "onCreate", ex)
            }
        }
        if (garageResp == null) {
            Log.e(logTag, "onCreate garageResp == null")
            UiUtils.showToast(this, getString(R.string.net_gardanex))
            // presenter stays null on this path, so a later unlockGarage or onDestroy call on it
            // is skipped by the safe call.
            dismiss()
        } else {
            presenter = UserItemService()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CarGarageBuyDialogBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.flushRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        // On a screen 1080 px wide the window is 756 px wide, with its height following the
        // content.
        val percentage = 0.7f
        attributes.apply {
            width = (requireContext().resources.displayMetrics.widthPixels * percentage).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    private fun initView() {
        binding ?: return
        garageResp?.run {
            if (garageIcon.isNullOrEmpty()) {
                Log.e(logTag, "initView garageIcon is empty")
            } else {
                ImageLoader.getInstance().displayImage(requireContext(), binding?.carImage, garageResp?.garageIcon)
            }
            // With no period, the description and buy button keep whatever the layout defines.
            if (!garagePeriod.isNullOrEmpty()) {
                // The same string is both a format argument and the search key for its highlight
                // below.
                val unlockTimeText = "$garagePeriod"
                val priceStr = u_2.a(garagePrice, UiUtils.getString(R.string.diamond))
                // The prompt takes the price first and the period second; the spans are placed by
                // searching the final text, not by argument order.
                val diamondDescText = String.format(
                    UiUtils.getString(R.string.txt_car_garage_buy_prompt),
                    priceStr, unlockTimeText
                )
                val ssb = SpannableStringBuilder(diamondDescText)
                // Highlight the price and the period only when they end before the last character
                diamondDescText.indexOf(priceStr).also {
                    if (it < 0) {
                        return@also
                    }
                    val end = it + priceStr.length
                    if (end >= diamondDescText.length) {
                        return@also
                    }
                    val span = ForegroundColorSpan(
                        UiUtils.getColor(R.color.color_FFB34D)
                    )
                    ssb.setSpan(
                        span,
                        it, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                unlockTimeText.also {
                    // The period gets the same colour and the same end-of-text rule as the price.
                    diamondDescText.indexOf(it).also { startIndex ->
                        if (startIndex < 0) {
                            return@also
                        }
                        val endIndex = startIndex + it.length
                        if (endIndex >= diamondDescText.length) {
                            return@also
                        }
                        val span2 = ForegroundColorSpan(
                            UiUtils.getColor(R.color.color_FFB34D)
                        )
                        ssb.setSpan(
                            span2,
                            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                binding?.descText?.text = ssb
                // The button label joins garagePrice directly with the diamond and buy strings
                // instead of reusing priceStr.
                val buyBtnTxt = "$garagePrice${UiUtils.getString(R.string.diamond)}" + UiUtils.getString(R.string.buy)
                binding?.buyButton?.text = buyBtnTxt
            }
        }
    }

    private fun bindListeners() {
        binding ?: return
        binding?.cancelButton?.setOnClickListener { dismiss() }
        binding?.buyButton?.setOnClickListener {
            // The click is reported before the request starts, so it is counted even when the
            // purchase fails.
            AnalyticsReporter.reportClick(
                requireContext(), -9025,
                24
            )
            unlockGarage()
        }
    }

    private fun unlockGarage() {
        // Each of the three callbacks hides this view again.
        binding?.loadingView?.showWithBackground()
        // The call passes only the observer; nothing from garageResp is sent with it.
        presenter?.postEmptyRequest(object : HttpObserver<Any>() {
            override fun onResponseSuccess(bean: Any?) {
                binding?.loadingView?.hide()
                // A null body is treated as a server error and the dialog stays open, so the user
                // can tap buy again.
                if (bean != null) {
                    // The event is logged before dismissal, while the fragment is still attached.
                    Logger2.impl.log(GarageUnlockEvent())
                    this@UserCarGarageBuyDialog.dismiss()
                } else {
                    Log.e(logTag, "fishingAnother onResponseSuccess bean == null")
                    UiUtils.showToast(this@UserCarGarageBuyDialog, getString(R.string.server_error))
                }
            }

            override fun onResponseError(desc: String?, code: String?) {
                // The server's description is preferred, with the generic server error text when
                // it is null.
                UiUtils.showToast(this@UserCarGarageBuyDialog, desc ?: getString(R.string.server_error))
                binding?.loadingView?.hide()
                Log.e(logTag, "unlockGarage desc: $desc, code: $code")
            }
            // Network failures get the same generic message as a null success body.
            override fun onNetworkError() {
                Log.e(logTag, "unlockGarage onNetworkError")
                binding?.loadingView?.hide()
                UiUtils.showToast(this@UserCarGarageBuyDialog, getString(R.string.server_error))
            }
        })
    }
}
