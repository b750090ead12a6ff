/*
 * Shows a full-screen, five-step coach-mark overlay that points at five views on the screen
 * beneath it. The companion show() measures the centre of each target view on screen, packs the
 * five points into the arguments and replaces any instance already shown under the same tag. On
 * view creation, initData reads the points and pads them to five. initView turns each point into
 * margins for the matching guide image, and bindClickListeners lets next1 to next4 advance the
 * step while next5 dismisses. updateStepVisibility keeps one of vg1 to vg5 visible per step, and
 * onDismiss forwards the close to the caller's DismissListener.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.PetV2GuideDialogBinding
import app.util.SystemUtils as DisplayUtils
import kotlin.math.max

class PetV2GuideDialog : BaseDialogFragment() {

    private var binding: PetV2GuideDialogBinding? = null

    /**
     * Set only by show() on the new instance before it is shown; invoked from onDismiss.
     */
    private var dismissListener: DismissListener? = null

    /**
     * Screen-space centre points in target order: title, water, food, glove, vitality. After
     * initData the list holds at least five entries.
     */
    private var coordinates: ArrayList<Point>? = null

    /**
     * Current guide step; 2 to 5 select their own group, and any other value shows the first
     * group.
     */
    private var step: Int = 1

    /**
     * Each next button raises step by one and refreshes visibility; next5 closes the dialog, which
     * in turn reaches onDismiss and the listener.
     */
    private fun bindClickListeners() {
        binding?.run {

            next1.setOnClickListener {
                step = 2
                updateStepVisibility()
            }

            next2.setOnClickListener {
                step = 3
                updateStepVisibility()
            }

            next3.setOnClickListener {
                step = 4
                updateStepVisibility()
            }

            next4.setOnClickListener {
                step = 5
                updateStepVisibility()
            }

            next5.setOnClickListener {
                dismiss()
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initView, because initView iterates the coordinates that
        // initData fills and pads.
        initData()
        initView()
        bindClickListeners()
    }

    private fun initData() {
        val arguments = this.arguments
        if (null != arguments) {
            val parcelableArrayList: ArrayList<Point?>? =
                arguments.getParcelableArrayList<Point?>(coordinatesArgKey)
            coordinates = parcelableArrayList as ArrayList<Point>?
            if (coordinates.isNullOrEmpty() || coordinates?.size != 5) {
                Log.e(
                    TAG,
                    "initData coordinates is invalid, size: ${coordinates?.size}"
                )
            }
        } else {
            Log.e(TAG, "initData arguments is null")
        }
        // Missing arguments or a missing key leave coordinates null; it becomes an empty list that
        // is then padded to five origin points.
        if (coordinates == null) {
            coordinates = ArrayList()
        }
        coordinates?.apply {
            // A list of three gets two (0, 0) points appended, so indices 3 and 4 exist and their
            // guide images fall back to margins clamped at 0.
            while (size < 5) {
                add(Point(0, 0))
            }
        }
    }

    private fun initView() {
        binding?.run {
            val statusBarHeight = DisplayUtils.getStatusBarHeight(requireContext())
            val metrics = resources.displayMetrics
            val screenWidth = metrics.widthPixels
            // Bottom margins below are measured from this height (display height plus status bar),
            // while top margins subtract statusBarHeight from the raw on-screen y.
            val screenHeight = metrics.heightPixels + statusBarHeight
            // Positions each guide image next to the target view at the same index
            coordinates?.forEachIndexed { index, point ->
                when (index) {
                    0 -> {
                        // Centres the title drawable 6 dp below point.y and clamps at 0. Example:
                        // y = 300, 6 dp = 18 px, drawable height 80, status bar 60 gives 300 + 18
                        // - 40 - 60 = 218.
                        val topMargin = max(
                            point.y + UiUtils.getDimenPixelSize(R.dimen.dimen_6_dp)
                                    - title.drawable.intrinsicHeight / 2
                                    - statusBarHeight,
                            0
                        )
                        val layoutParams =
                            title.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.topMargin = topMargin
                        title.layoutParams = layoutParams
                    }

                    1 -> {
                        // function2 is placed from bottom-start with its centre on the point.
                        // Example: screenHeight 2400, y = 2000, drawable height 100 gives bottom
                        // 2400 - 2000 - 50 = 350.
                        val start = max(point.x - function2.drawable.intrinsicWidth / 2, 0)
                        val bottom =
                            max(screenHeight - point.y - function2.drawable.intrinsicHeight / 2, 0)
                        val layoutParams =
                            function2.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginStart = start
                        layoutParams.bottomMargin = bottom
                        function2.layoutParams = layoutParams
                    }

                    2 -> {
                        // function3 is placed from the end edge. Example: screenWidth 1080, x =
                        // 900, drawable width 120 gives end 1080 - 900 - 60 = 120.
                        val end =
                            max(
                                screenWidth - point.x - function3.drawable.intrinsicWidth / 2,
                                0
                            )
                        val bottom =
                            max(
                                screenHeight - point.y - function3.drawable.intrinsicHeight / 2,
                                0
                            )
                        val layoutParams =
                            function3.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginEnd = end
                        layoutParams.bottomMargin = bottom
                        function3.layoutParams = layoutParams
                    }

                    3 -> {
                        // Only the vertical position is set for function4; the extra 9 dp lifts it
                        // above the point's centre.
                        val bottom =
                            max(
                                screenHeight - point.y - function4.drawable.intrinsicHeight / 2
                                        + UiUtils.getDimenPixelSize(R.dimen.dimen_9_dp),
                                0
                            )
                        val layoutParams =
                            function4.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.bottomMargin = bottom
                        function4.layoutParams = layoutParams
                    }

                    4 -> {
                        // function5 is placed from top-start like the title, but without the 6 dp
                        // offset. Every max(..., 0) keeps margins non-negative for points near an
                        // edge or at (0, 0).
                        val start = max(point.x - function5.drawable.intrinsicWidth / 2, 0)
                        val top =
                            max(point.y - function5.drawable.intrinsicHeight / 2 - statusBarHeight, 0)
                        val layoutParams =
                            function5.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginStart = start
                        layoutParams.topMargin = top
                        function5.layoutParams = layoutParams
                    }
                }
            }
            // Shows the group for the current step, which is step 1 on first display.
            updateStepVisibility()
        }
    }

    /**
     * Looks up the platform dimen "navigation_bar_height" by name and returns its pixel size, or 0
     * when the identifier is not found.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Sets one of vg1 to vg5 to VISIBLE for the current step and the other four to GONE.
     */
    fun updateStepVisibility() {
        binding?.run {
            when (step) {
                2 -> {
                    vg1.visibility = View.GONE
                    vg2.visibility = View.VISIBLE
                    vg3.visibility = View.GONE
                    vg4.visibility = View.GONE
                    vg5.visibility = View.GONE
                }

                3 -> {
                    vg1.visibility = View.GONE
                    vg2.visibility = View.GONE
                    vg3.visibility = View.VISIBLE
                    vg4.visibility = View.GONE
                    vg5.visibility = View.GONE
                }

                4 -> {
                    vg1.visibility = View.GONE
                    vg2.visibility = View.GONE
                    vg3.visibility = View.GONE
                    vg4.visibility = View.VISIBLE
                    vg5.visibility = View.GONE
                }

                5 -> {
                    vg1.visibility = View.GONE
                    vg2.visibility = View.GONE
                    vg3.visibility = View.GONE
                    vg4.visibility = View.GONE
                    vg5.visibility = View.VISIBLE
                }

                else -> {
                    vg1.visibility = View.VISIBLE
                    vg2.visibility = View.GONE
                    vg3.visibility = View.GONE
                    vg4.visibility = View.GONE
                    vg5.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = PetV2GuideDialogBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
        // dialog may still be null here; onStart sets the same non-cancelable flags again once the
        // dialog exists.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.apply {
                val layoutParams = attributes
                // ORs the flag into the existing flags, then writes attributes back so the window
                // applies the change.
                layoutParams.flags =
                    layoutParams.flags or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                attributes = layoutParams
                WindowCompat.getInsetsController(this, decorView)?.apply {
                    // Hides the status bar; isAppearanceLightNavigationBars = false requests
                    // light-coloured navigation bar icons.
                    hide(WindowInsetsCompat.Type.statusBars())
                    isAppearanceLightNavigationBars = false
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the dismissAllowingStateLoss that show() issues on a
        // previous instance.
        this.dismissListener?.onDismissed()
    }

    fun interface DismissListener {
        fun onDismissed()
    }

    companion object {
        /**
         * Serves both as the log tag and as the fragment tag, which lets show() find a previous
         * instance through findFragmentByTag.
         */
        private val TAG: String = PetV2GuideDialog::class.java.name

        /**
         * Bundle key shared by show(), which writes the points, and initData, which reads them.
         */
        const val coordinatesArgKey = "PARAM_COORDINATES"

        fun show(
            fm: FragmentManager,
            titleView: View?,
            waterView: View?,
            foodView: View?,
            gloveView: View?,
            vitalityView: View?,
            dismissListener: DismissListener?
        ) {
            // An instance already shown under TAG is dismissed first, with state loss allowed, so
            // at most one guide is shown through this path.
            val dialog = fm.findFragmentByTag(TAG) as? PetV2GuideDialog
            dialog?.dismissAllowingStateLoss()
            val coordinates = arrayListOf<Point>()
            // Shared buffer; each getLocationOnScreen call overwrites it before the next view's
            // point is computed.
            val location = IntArray(2)
            // A null view adds a (0, 0) point in its place, so later targets keep their index.
            titleView?.apply {
                getLocationOnScreen(location)
                // Centre equals the top-left corner plus half the size. Example: location (100,
                // 500) with size 200 × 80 gives (200, 540).
                val x = location[0] + width / 2
                val y = location[1] + height / 2
                coordinates.add(Point(x, y))
                // A view with zero width or height, for example one not yet laid out, still adds
                // its point; the problem is only logged.
                if (width == 0 || height == 0) {
                    Log.e(TAG, "showDialog titleView.width == 0 || titleView.height == 0")
                }
            } ?: Log.e(TAG, "showDialog titleView is null").also { coordinates.add(Point(0, 0)) }
            waterView?.apply {
                getLocationOnScreen(location)
                val x = location[0] + width / 2
                val y = location[1] + height / 2
                coordinates.add(Point(x, y))
                if (width == 0 || height == 0) {
                    Log.e(TAG, "showDialog waterView.width == 0 || waterView.height == 0")
                }
            } ?: Log.e(TAG, "showDialog waterView is null").also { coordinates.add(Point(0, 0)) }
            foodView?.apply {
                getLocationOnScreen(location)
                val x = location[0] + width / 2
                val y = location[1] + height / 2
                coordinates.add(Point(x, y))
                if (width == 0 || height == 0) {
                    Log.e(TAG, "showDialog foodView.width == 0 || foodView.height == 0")
                }
            } ?: Log.e(TAG, "showDialog foodView is null").also { coordinates.add(Point(0, 0)) }
            gloveView?.apply {
                getLocationOnScreen(location)
                val x = location[0] + width / 2
                val y = location[1] + height / 2
                coordinates.add(Point(x, y))
                if (width == 0 || height == 0) {
                    Log.e(TAG, "showDialog gloveView.width == 0 || gloveView.height == 0")
                }
            } ?: Log.e(TAG, "showDialog gloveView is null").also { coordinates.add(Point(0, 0)) }
            vitalityView?.apply {
                getLocationOnScreen(location)
                val x = location[0] + width / 2
                val y = location[1] + height / 2
                coordinates.add(Point(x, y))
                if (width == 0 || height == 0) {
                    Log.e(TAG, "showDialog vitalityView.width == 0 || vitalityView.height == 0")
                }
            } ?: Log.e(TAG, "showDialog vitalityView is null").also { coordinates.add(Point(0, 0)) }
            val args = Bundle()
            args.putParcelableArrayList(coordinatesArgKey, coordinates)
            // The listener is assigned directly on the instance, not through the arguments Bundle.
            PetV2GuideDialog().apply {
                this.dismissListener = dismissListener
                arguments = args
            }.show(fm, TAG)
        }

    }

}
