/*
 * Shows a centred popup dialog for an egg unlock, built from a parcelable attachment passed as an
 * argument. The companion's show refuses to add a dialog when the fragment manager cannot take
 * one. The view loads the attachment's image, resizes it to fit the screen once its size is known,
 * and dismisses itself if the load fails. Tapping the image opens the attachment's link when there
 * is one, and the close icon dismisses.
 */
package cn.lannenia.peanut.module.petv3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.H5CustomDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.safe.PetEggUnlockPopupAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.peanut.view.DebouncedClickListener
import app.route.RouteScheme
import kotlin.math.min

/**
 * The dialog reads only the ARG_UNLOCK_DATA argument; without it, nothing is bound.
 */
class PetEggUnlockPopupDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "PetEggUnlockPopupDialog"
        const val ARG_UNLOCK_DATA = "pet_egg_unlock_data"

        fun show(
            fragmentManager: FragmentManager,
            data: PetEggUnlockPopupAttachment
        ): Boolean {
            // A saved or destroyed manager cannot commit the transaction, so false is returned
            // without trying.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                return false
            }
            return try {
                val existing = fragmentManager.findFragmentByTag(TAG) as? DialogFragment
                // A dialog already under the tag is closed and no new one is shown, so a repeat
                // call toggles it off and returns false.
                if (existing != null) {
                    existing.dismissAllowingStateLoss()
                    return false
                }
                val dialog = PetEggUnlockPopupDialog().apply {
                    arguments = bundleOf(ARG_UNLOCK_DATA to data)
                }
                // The result of showWithoutQueuing is returned; any exception along the way yields
                // false.
                dialog.showWithoutQueuing(fragmentManager, TAG)
            } catch (ignored: Exception) {
                false
            }
        }
    }

    private lateinit var binding: H5CustomDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = H5CustomDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the attachment, the view stays with no click or image handling.
        val data = arguments?.getParcelable<PetEggUnlockPopupAttachment>(ARG_UNLOCK_DATA) ?: return

        isCancelable = true
        binding.closeIcon.setOnClickListener(::onCancelClick)
        val bg = binding.backgroundView
        data.url?.let { linkUrl ->
            if (!linkUrl.isBlank()) {
                bg.setOnClickListener(DebouncedClickListener { handleUrlClick(linkUrl, it) })
            }
        }
        bg.setStaticImageScaleType(ImageView.ScaleType.FIT_CENTER)
        bg.loadMedia(
            data.imageUrl,
            0,
            false,
            false,
            object : CommonNetImageView.ImageLoadCallback {
                override fun onComplete() = Unit

                override fun onResult(isSuccess: Boolean) {
                    // A failed image load closes the dialog instead of leaving it empty.
                    if (!isSuccess) {
                        dismissAllowingStateLoss()
                    }
                }

                override fun onSizeKnown(width: Int, height: Int) {
                    // Sizes of zero or less are ignored, keeping the layout's own size.
                    if (width <= 0 || height <= 0) return
                    val lp = bg.layoutParams as? ConstraintLayout.LayoutParams ?: return
                    // Fit the image into the screen bounds while keeping its aspect ratio
                    val maxW = min(
                        bg.resources.getDimensionPixelSize(R.dimen.dimen_310_dp),
                        bg.resources.displayMetrics.widthPixels - bg.resources.getDimensionPixelSize(R.dimen.dimen_16_dp) * 2
                    ).coerceAtLeast(1)
                    val maxH = (bg.resources.displayMetrics.heightPixels - bg.resources.getDimensionPixelSize(R.dimen.dimen_100_dp)).coerceAtLeast(1)
                    // The smaller ratio keeps both sides within bounds, and images may grow as
                    // well as shrink. For example, 600x800 with maxW 900 and maxH 2000 gives
                    // min(1.5, 2.5) = 1.5, or 900x1200.
                    val scale = min(maxW / width.toFloat(), maxH / height.toFloat())
                    // The ratio is cleared so the explicit width and height decide the size; each
                    // is kept at least 1 pixel.
                    lp.dimensionRatio = null
                    lp.width = (width * scale).toInt().coerceAtLeast(1)
                    lp.height = (height * scale).toInt().coerceAtLeast(1)
                    binding.backgroundView.layoutParams = lp
                }
            }
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centres the window on screen after the base attributes are set.
        attributes.gravity = Gravity.CENTER
    }

    private fun onCancelClick(view: View) =
        dismissAllowingStateLoss()

    private fun handleUrlClick(url: String, view: View) {
        // Navigates first and then closes, so the dialog does not stay over the opened page.
        RouteScheme.navigate(url, null)
        dismissAllowingStateLoss()
    }

}
