/*
 * Shows one announcement's title, content and optional image in a dialog built only from its
 * argument Bundle, which newInstance writes and onViewCreated and onStart read. The binding exists
 * only between onCreateView and onDestroyView, so bindAnnouncement and mBinding must be called
 * inside that span. The description area is capped by screen height, and the image height is fixed
 * from its reported size before loading starts.
 */
package cn.lannenia.peanut.module.lantaren.module.announcement.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import app.ui.binding.AnnouncementDetailBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import navbar.NavBarUtils

class AnnouncementDetailDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "AnnouncementDetailDialog"
        const val ARG_ANNOUNCEMENT = "announcement"
        const val ARG_ROOM_ID = "room_id"
        const val ARG_OCCUPY_BOTTOM_NAV = "occupy_bottom_navigation_bar"
        /**
         * At a screen height of 2400 px, the description cap is 1320 px.
         */
        const val MAX_HEIGHT_RATIO = 0.55f

        fun newInstance(
            announcement: Announcement,
            occupyBottomNavigationBar: Boolean = true,
            roomId: Long? = null,
        ): AnnouncementDetailDialog {
            return AnnouncementDetailDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ANNOUNCEMENT, announcement)
                    putBoolean(ARG_OCCUPY_BOTTOM_NAV, occupyBottomNavigationBar)
                    // The key is written only when a value is given, so a missing key stands for
                    // null.
                    roomId?.let { putLong(ARG_ROOM_ID, it) }
                }
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            announcement: Announcement,
            occupyBottomNavigationBar: Boolean = true,
            roomId: Long? = null,
        ) {
            newInstance(announcement, occupyBottomNavigationBar, roomId).show(fragmentManager, TAG)
        }
    }

    private var binding: AnnouncementDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val mBinding: AnnouncementDetailBinding
        get() = binding!!

    override fun getStyle(): Int = R.style.dialog_announcement_detail

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AnnouncementDetailBinding.inflate(inflater, container, false)
        mBinding.descriptionScroll.maxHeight = (resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
        return mBinding.root
    }

    override fun onDestroyView() {
        // The listener lambdas call back into this fragment, so they are detached while the views
        // are still reachable.
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.dialogSheet, null)
            it.container.setOnClickListener(null)
            it.dialogSheet.setOnClickListener(null)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let(::applyNavBarOccupy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // Backdrop taps dismiss the dialog. The empty listener on the sheet makes it clickable, so
        // taps inside it never reach the container.
        mBinding.container.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.dialogSheet.setOnClickListener { }
        val initialBottomPadding = mBinding.dialogSheet.paddingBottom
        // Each inset dispatch resets the bottom padding to its inflated value, so system bar
        // insets never grow it. The insets pass on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.dialogSheet) { sheet, insets ->
            sheet.updatePadding(bottom = initialBottomPadding)
            insets
        }
        // Forces a dispatch so the listener runs for the current window.
        ViewCompat.requestApplyInsets(mBinding.container)
        bindAnnouncement(getAnnouncementArg())
    }

    private fun getAnnouncementArg(): Announcement? {
        return arguments?.getParcelable(ARG_ANNOUNCEMENT)
    }

    fun getOccupyBottomNavigationBar(): Boolean {
        // Defaults to true when the arguments or the key are absent.
        return arguments?.getBoolean(ARG_OCCUPY_BOTTOM_NAV, true) ?: true
    }

    fun bindAnnouncement(announcement: Announcement?) {
        // A missing announcement closes the dialog.
        if (announcement == null) {
            dismissAllowingStateLoss()
            return
        }
        mBinding.titleText.text = announcement.title
        mBinding.contentText.text = announcement.content

        // A null or blank url counts as no image, and the text stays bound.
        val imageInfo = announcement.image?.takeUnless {
            it.url.isNullOrBlank()
        }
        if (imageInfo == null) {
            mBinding.imageView.visibility = View.GONE
            mBinding.imageView.setImageDrawable(null)
            return
        }
        mBinding.imageView.visibility = View.VISIBLE
        mBinding.imageView.setImageDrawable(null)
        val layoutParams = mBinding.imageView.layoutParams
        layoutParams.height = calculateImageHeight(imageInfo.width, imageInfo.height)
        mBinding.imageView.layoutParams = layoutParams
        ImageLoader.getInstance().loadBasic(requireContext(), mBinding.imageView, imageInfo.url)
    }

    /**
     * Scales the reported size to the screen width minus 66 dp. At density 3 on a 1080 px screen,
     * 66 dp is 198 px, which leaves 882 px, so a 1200 by 800 image gets 882 * 800 / 1200 = 588 px.
     * Sizes of zero or less fall back to 154 dp, which is 462 px there.
     */
    fun calculateImageHeight(width: Int, height: Int): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        val horizontalPadding = 66.dp
        val maxImageWidth = (screenWidth - horizontalPadding).coerceAtLeast(1.dp)
        return if (width > 0 && height > 0) {
            (maxImageWidth.toFloat() * height / width).toInt().coerceAtLeast(1.dp)
        } else {
            154.dp
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest value, so 66 at density 1.5 gives 99.
     */
    private val Int.dp: Int
        get() = (this * resources.displayMetrics.density + 0.5f).toInt()

    fun applyNavBarOccupy(window: Window) {
        NavBarUtils.applyToWindow(window, getOccupyBottomNavigationBar())
    }
}
