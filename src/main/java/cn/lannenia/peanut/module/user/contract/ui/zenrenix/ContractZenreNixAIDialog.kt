/*
 * Shows a bottom dialog where the user picks between a single generation and the plans in a
 * CpZenreNixPlanInfoResp, then confirms with the pay button. onCreate reads the plan info from the
 * arguments and gets an activity-scoped ZenreNixViewModel. onViewCreated then builds a horizontal
 * list whose first entry is a made-up single item with id -1, followed by the received plans.
 * Selection changes clear the old row's selected state and refresh the price text. Pressing pay
 * emits the chosen id to the view model, reports a click event and dismisses the dialog. show
 * replaces any dialog already shown under the same tag.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.user.contract.adapter.ContractZenreNixPlanAdapter
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanBean
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanInfoResp
import cn.lannenia.peanut.util.UiUtils

import analytics2.AnalyticsReporter

import app.util.ParamMap

import app.ui.binding.DialogContractZenreNixAiBinding

import app.zenrenix.ZenreNixViewModel

class ContractZenreNixAIDialog : BaseDialogFragment() {

    /**
     * Taken from the activity, so the plan id emitted here reaches anyone else in that activity
     * who gets ZenreNixViewModel the same way.
     */
    private var viewModel: ZenreNixViewModel? = null
    private var planInfo: CpZenreNixPlanInfoResp? = null
    private var binding: DialogContractZenreNixAiBinding? = null
    private var planAdapter: ContractZenreNixPlanAdapter? = null

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments planInfo stays null, initView builds no list, planAdapter stays
            // null and the pay button only dismisses.
            planInfo = it.getParcelable(ARG_PLAN_INFO)
        }
        viewModel = ViewModelProviders.of(requireActivity()).get(ZenreNixViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogContractZenreNixAiBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        binding?.vgPay?.setOnClickListener {
            val adapter = planAdapter
            if (adapter != null) {
                // Position 0 holds the single item with id -1, so choosing it gives planId -1 and
                // the type "once". Any real plan gives "7DayPackage", and a missing item also
                // falls back to -1.
                val planId = adapter.getItem(adapter.selectedPosition)?.id ?: -1L
                viewModel?.emitPlanSelect(planId)
                val context = requireContext()
                val type = if (planId == -1L) "once" else "7DayPackage"
                val params = ParamMap()
                params.put("button_type", type)
                AnalyticsReporter.reportClickWithExtra(
                    context,
                    -559,
                    24,
                    params.json.toString()
                )
            }
            // Runs whether or not an adapter exists, so the dialog always closes on a pay tap.
            dismiss()
        }
    }

    private fun initView() {
        binding?.apply {
            root.background = GradientDrawable().apply {
                // GradientDrawable reads these eight values as x and y radius pairs for top-left,
                // top-right, bottom-right and bottom-left. The first four round the top corners,
                // and the four zeros keep the bottom square. The first value is whatever
                // applyThemeColor returns.
                cornerRadii = floatArrayOf(
                    DrawableColorHelper.applyThemeColor(
                        R.color.color_fffafd,
                        this,
                        R.dimen.dimen_20_dp
                    ).toFloat(),
                    UiUtils.getDimenPx(R.dimen.dimen_20_dp).toFloat(),
                    UiUtils.getDimenPx(R.dimen.dimen_20_dp).toFloat(),
                    UiUtils.getDimenPx(R.dimen.dimen_20_dp).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            }
            vgPay.background = GradientDrawable().apply {
                // The radius is the value applyThemeColor returns for the 25 dp dimen, applied to
                // every corner.
                cornerRadius = DrawableColorHelper.applyThemeColor(
                    R.color.color_ffd2f5,
                    this,
                    R.dimen.dimen_25_dp
                ).toFloat()
            }

            planInfo?.let {
                planAdapter = ContractZenreNixPlanAdapter(object : ContractZenreNixPlanAdapter.OnPlanSelectedListener {
                    // Only rows on screen are searched, so if the old row has scrolled away, find
                    // returns null and nothing is cleared there.
                    override fun onSelectionChanged(newPosition: Int, oldPosition: Int) {
                        // Clear the selected state of the previously selected plan view
                        if (oldPosition >= 0) {
                            recyclerList.children.find { recyclerList.getChildAdapterPosition(it) == oldPosition }
                                ?.findViewById<View>(R.id.vg_plan)?.isSelected = false
                        }
                        updatePriceText()
                    }
                })
                // The list is built only when planInfo exists. For example, two received plans
                // give three entries: the single item at 0 priced with singlePrice, then the plans
                // at 1 and 2. Null plans leave just the single item.
                planAdapter?.setNewData(mutableListOf<CpZenreNixPlanBean?>().apply {
                    add(
                        CpZenreNixPlanBean(
                            id = -1,
                            title = UiUtils.getString(R.string.txt_single_generate),
                            price = it.singlePrice
                        )
                    )
                    addAll(it.plans.orEmpty())
                })
                recyclerList.adapter = planAdapter
                recyclerList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                recyclerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val childAdapterPosition = parent.getChildAdapterPosition(view)
                        when {
                            // With exactly two entries, only the one at position 1 gets a left
                            // gap, placing space between the two. With any other count, every
                            // entry, the last included, gets a right gap of the same size.
                            planAdapter?.itemCount == 2 -> {
                                if (childAdapterPosition == 1) {
                                    outRect.left = UiUtils.getDimenPx(R.dimen.dimen_10_5_dp)
                                }
                            }

                            else -> {
                                outRect.right = UiUtils.getDimenPx(R.dimen.dimen_10_5_dp)
                            }
                        }
                    }
                })
                // Shows the price for the initial selection before any selection change is
                // reported.
                updatePriceText()
            }
        }
    }

    private fun updatePriceText() {
        binding?.apply {
            // When planAdapter is null, position 0 is used for the lookup.
            tvPayPrice.text =
                planAdapter?.getItem(planAdapter?.selectedPosition ?: 0)?.price.toString()
        }
    }

    companion object {

        const val TAG = "ContractZenreNixAIDialog"
        const val ARG_PLAN_INFO = "PARAM_PLAN_INFO"

        fun show(
            planInfo: CpZenreNixPlanInfoResp,
            fm: FragmentManager,
        ) {
            // A dialog already shown under TAG is dismissed first, allowing state loss, so a
            // repeated call replaces it instead of stacking a second one.
            val find = fm.findFragmentByTag(TAG)
            if (find is ContractZenreNixAIDialog) {
                find.dismissAllowingStateLoss()
            }
            val dialog = ContractZenreNixAIDialog()
            val bundle = Bundle()
            // Passing the plan info as a fragment argument lets onCreate read it again when the
            // fragment is recreated.
            bundle.putParcelable(ARG_PLAN_INFO, planInfo)
            dialog.arguments = bundle
            dialog.show(fm, TAG)
        }
    }
}
