/*
 * Shows a full-screen, non-cancelable dialog listing feed rewards in a grid. show() replaces any
 * dialog already under the class-name tag and passes the list as a parcelable array in the
 * arguments. initView reads the list back and closes at once when it is null or empty. Otherwise
 * it sets up a four-column RecyclerView with PetV2FeedAwardListAdapter, and its button simply
 * dismisses.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.PetV2FeedAwardBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.adapter.PetV2FeedAwardListAdapter
import cn.lannenia.peanut.module.petv2.bean.PetFeedRewardBean
import cn.lannenia.peanut.util.ToastUtils

class PetV2FeedAwardDialog : BaseDialogFragment() {
    private var binding: PetV2FeedAwardBinding? = null
    /**
     * Filled only in initView from the arguments; stays null before the view is created.
     */
    private var awardList: ArrayList<PetFeedRewardBean>? = null

    companion object {
        private const val KEY_OBJECT = "object"

        /**
         * A null or empty list is accepted here; the dialog is still shown and then closes itself
         * in initView.
         */
        fun show(
            awardList: ArrayList<PetFeedRewardBean>?, mFragmentManager: FragmentManager
        ) {
            val existingFragment =
                mFragmentManager.findFragmentByTag(PetV2FeedAwardDialog::class.java.name)
            (existingFragment as? PetV2FeedAwardDialog)?.dismissAllowingStateLoss()

            // A failure to show is only printed, so the caller is not told the rewards were never
            // displayed.
            try {
                val dialog = PetV2FeedAwardDialog()
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    KEY_OBJECT, awardList
                )
                dialog.arguments = bundle
                dialog.show(mFragmentManager, PetV2FeedAwardDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        binding = PetV2FeedAwardBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }


    private fun initView() {
        val args = arguments
        awardList = args?.getParcelableArrayList(KEY_OBJECT)
        // With nothing to list, the dialog dismisses itself instead of showing an empty grid.
        if (awardList.isNullOrEmpty()) {
            dismiss()
            return
        }
        binding?.let {
            val decoration = ToastUtils.createItemDecoration(
                requireContext(), 5, false
            )
            with(it) {
                awardRv.addItemDecoration(decoration)
                // Four columns: for example, 6 rewards fill one row of 4 and a second row of 2.
                awardRv.layoutManager = GridLayoutManager(context, 4)
                awardRv.adapter = PetV2FeedAwardListAdapter(
                    awardList, R.layout.item_pet_v2_feed_award
                )
                // isCancelable is false, so this button is the only way to close a dialog that has
                // rewards.
                btnTv.setOnClickListener { dismiss() }
            }
        }
    }

}
