/*
 * Bottom dialog where the user picks an age range and one timbre and gets them back through
 * OnConfirmListener. The companion show() dismisses any instance already under TAG, puts the
 * AIAgentRecommendList in the arguments under "object", sets the listener on the new instance and
 * shows it. onViewCreated reads that argument. initView sets the seek bar bounds and preselects
 * the saved filters and timbre list, and bindClickListeners wires the confirm button. All view
 * work goes through the binding field, which exists only between onCreateView and onDestroyView.
 */
package cn.lannenia.peanut.module.home.cp.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welratro.AIAgentRecommendList
import cn.lannenia.peanut.module.home.cp.adapter.FilterSoulCpTimbreAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CustomRangeSeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.DialogFilterSoulCpBinding

/**
 * 灵魂CP 筛选弹窗
 */
class FilterSoulCpDialog : BaseDialogFragment() {

    /**
     * Non-null only while the view exists; helpers reach it through safe calls, so they do nothing
     * once the view is destroyed.
     */
    private var binding: DialogFilterSoulCpBinding? = null
    private var recommendList: AIAgentRecommendList? = null
    /**
     * Assigned only by show(); when null, confirming still dismisses the dialog but reports
     * nothing.
     */
    private var listener: OnConfirmListener? = null

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFilterSoulCpBinding.inflate(inflater)
        setCancelable(true)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "object" argument is set by show(); a missing one leaves recommendList null and
        // initView() returns early.
        recommendList = arguments?.getParcelable<AIAgentRecommendList>("object") as? AIAgentRecommendList
        initView()
        bindClickListeners()
    }

    /**
     * Full-width, content-height window pinned to the bottom, with the background dimmed to 70%.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT

        attributes.gravity = Gravity.BOTTOM
        attributes.dimAmount = 0.7f
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Either missing value stops setup here, leaving the seek bar, age text and timbre list
        // unset.
        val list = recommendList ?: return
        val safeBinding = binding ?: return
        //age
        val ageMin = list.ageRange?.min ?: 18
        val ageMax = list.ageRange?.max ?: 80
        safeBinding.ageRangeSeekBar.setMinValue(ageMin.toFloat())
        safeBinding.ageRangeSeekBar.setMaxValue(ageMax.toFloat())

        list.selectedFilters?.also { selected ->
            val minAge = selected.minAge?.let { it.toFloat().coerceIn(ageMin.toFloat(), ageMax.toFloat()) } ?: ageMin.toFloat()
            val maxAge = selected.maxAge?.let { it.toFloat().coerceIn(ageMin.toFloat(), ageMax.toFloat()) } ?: ageMax.toFloat()
            safeBinding.ageRangeSeekBar.setCurrentMinValue(minAge)
            safeBinding.ageRangeSeekBar.setCurrentMaxValue(maxAge)
            showAgeText(minAge.toInt(), maxAge.toInt())
        } ?: run {
            safeBinding.ageRangeSeekBar.setCurrentMinValue(ageMin.toFloat())
            safeBinding.ageRangeSeekBar.setCurrentMaxValue(ageMax.toFloat())
            showAgeText(ageMin, ageMax)
        }
        // Dragged values are truncated for display, so 25.9 shows as 25.
        safeBinding.ageRangeSeekBar.setOnRangeChangeListener(object : CustomRangeSeekBar.OnRangeChangeListener {
            override fun onRangeChange(minValue: Float, maxValue: Float) {
                showAgeText(minValue.toInt(), maxValue.toInt())
            }
        })

        //timbre
        val timbreList = list.soundRays?.let { it.filterNotNull().toMutableList() }
        val timbreAdapter = FilterSoulCpTimbreAdapter()
        safeBinding.timbreRv.adapter = timbreAdapter

        safeBinding.timbreRv.apply {
            addItemDecoration(
                UiUtils.createSpaceItemDecoration(
                    context,
                    UiUtils.dpToPx(8),
                    UiUtils.dpToPx(8),
                    false,
                    false
                )
            )
        }
        timbreAdapter.setNewData(timbreList)
        // Every ray whose type equals the saved type is marked and all others cleared; each row is
        // refreshed with the "NOTIFY_SELECT_STATE" payload.
        list.selectedFilters?.soundRayType?.also { selectType ->
            timbreList?.forEachIndexed { index, ray ->
                ray.selected = if (ray.type == selectType) 1 else 0
                timbreAdapter.notifyItemChanged(index, "NOTIFY_SELECT_STATE")
            }
        }
        timbreAdapter.setOnItemClickListener { adapter, view, position ->
            selectTimbre(adapter, view, position)
        }
    }

    private fun bindClickListeners() {
        binding?.run {
            confirmBtn.setOnClickListener { view ->
                confirmSelection(this, this@FilterSoulCpDialog, view)
            }
        }
    }

    /**
     * Reads the seek bar values truncated to Int and the type of the first ray with selected == 1
     * (null if none). It passes them to the listener, then dismisses even if the state is already
     * saved.
     */
    private fun confirmSelection(
        safeBinding: DialogFilterSoulCpBinding,
        dialog: FilterSoulCpDialog,
        view: View?
    ) {
        val minAge = safeBinding.ageRangeSeekBar.currentMinValue.toInt()
        val maxAge = safeBinding.ageRangeSeekBar.currentMaxValue.toInt()
        val adapter = safeBinding.timbreRv.adapter as? FilterSoulCpTimbreAdapter
        val selectTimbre = adapter?.data?.find { it.selected == 1 }?.type
        dialog.listener?.onConfirm(
            minAge,
            maxAge,
            selectTimbre
        )
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Keeps a single selection: clears every selected ray, then marks the tapped one. Tapping the
     * selected ray leaves it selected, and a null item changes nothing.
     */
    private fun selectTimbre(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        (adapter as? FilterSoulCpTimbreAdapter)?.let { timbreAdapter ->
            timbreAdapter.getItem(position)?.also { item ->
                timbreAdapter.data.forEachIndexed { itemPosition, ray ->
                    if (ray.selected == 1) {
                        ray.selected = 0
                        timbreAdapter.notifyItemChanged(itemPosition, "NOTIFY_SELECT_STATE")
                    }
                }
                item.selected = 1
                timbreAdapter.notifyItemChanged(position, "NOTIFY_SELECT_STATE")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAgeText(minAge: Int, maxAge: Int) {
        // Fills R.string.txt_agent_age with "min-max", e.g. "18-80".
        binding?.ageRangeTxt?.text = getString(R.string.txt_agent_age, "$minAge-$maxAge")
    }

    interface OnConfirmListener {
        fun onConfirm(minAge: Int, maxAge: Int, timbre: String?)
    }

    companion object {
        const val TAG = "cn.lannenia.peanut.module.home.cp.dialog.FilterSoulCpDialog"

        /**
         * Returns the same TAG that show() uses to find and replace an existing instance.
         */
        fun getTag(): String {
            return TAG
        }

        fun show(fragmentManager: FragmentManager, list: AIAgentRecommendList?, listener: OnConfirmListener? = null) {
            try {
                (fragmentManager.findFragmentByTag(TAG) as? FilterSoulCpDialog)?.dismissAllowingStateLoss()
                val bundle = Bundle().apply {
                    putParcelable("object", list)
                }
                FilterSoulCpDialog().apply {
                    arguments = bundle
                    this.listener = listener
                }.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }
}
