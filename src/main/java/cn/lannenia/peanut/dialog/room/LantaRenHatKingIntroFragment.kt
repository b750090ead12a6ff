/*
 * Shows the hat king introduction by filling a tips line and a heart-threshold hint from the
 * fragment arguments, and hides each one when its argument is missing or empty. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package cn.lannenia.peanut.dialog.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LantaRenHatKingIntroBinding
import cn.lannenia.peanut.R
import com.lannenia.base.fragment.BaseFragment

class LantaRenHatKingIntroFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so onViewCreated reaches it through a safe
     * call.
     */
    private var binding: LantaRenHatKingIntroBinding? = null

    companion object {
        const val TIPS_KEY = "hat_king_tips"
        const val HEART_THRESHOLD_KEY = "hat_king_heart_threshold"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LantaRenHatKingIntroBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key gives an empty string. That hides the tips view, and
        // so does text made only of whitespace.
        val tips = arguments?.getString(TIPS_KEY) ?: ""
        binding?.run {
            tvHatKingTips.text = tips
            tvHatKingTips.visibility = if (!tips.isBlank()) View.VISIBLE else View.GONE

            // The heart hint is only shown when a positive threshold was passed in
            val heartThreshold = arguments?.getLong(HEART_THRESHOLD_KEY, 0L) ?: 0L
            if (heartThreshold > 0L) {
                // The threshold is passed to the format string as text, so a threshold of 520
                // fills the argument as "520".
                tvHatKingHeartHint.text = getString(R.string.txt_hat_king_heart_hint, heartThreshold.toString())
                tvHatKingHeartHint.visibility = View.VISIBLE
            } else {
                tvHatKingHeartHint.visibility = View.GONE
            }
        }
    }
}
