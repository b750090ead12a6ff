/*
 * Shows the contract rules as four remote images. onCreateView inflates the view binding and
 * returns its root. onViewCreated then posts one load per rule image view, so each load runs from
 * the view's queue rather than inside onViewCreated. Every load goes through the ImageLoader
 * singleton with FIT_CENTER scaling.
 */
package cn.lannenia.peanut.module.user.contract.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import com.lannenia.base.fragment.BaseFragment
import app.anim.ImageUrls
import app.ui.binding.ContractRuleBinding
import cn.ralvitor.image.ImageLoader as ImageDisplay

/**
 * 契约规则
 */
class ContractRuleFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, which is why onViewCreated runs after it.
     */
    private lateinit var binding: ContractRuleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContractRuleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            postRuleImage(ruleImage1, ImageUrls.contractRule1Img)
            postRuleImage(ruleImage2, ImageUrls.contractRule2Img)
            postRuleImage(ruleImage3, ImageUrls.contractRule3Img)
            postRuleImage(ruleImage4, ImageUrls.contractRule4Img)
        }
    }
    fun postRuleImage(imageView: ImageView, url: String?) {
        // The Runnable runs later on the UI thread, after the view is attached, instead of during
        // onViewCreated.
        imageView.post { loadRuleImage(imageView, url) }
    }
    private fun loadRuleImage(imageView: ImageView, url: String?) {
        // mContext comes from BaseFragment; FIT_CENTER scales the whole image to fit inside the
        // view.
        ImageLoader.getInstance().loadInto(mContext, imageView, url, ImageDisplay.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
    }
}
