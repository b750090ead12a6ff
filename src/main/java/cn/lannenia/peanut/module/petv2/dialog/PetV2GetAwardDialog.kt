/*
 * Shows a full-screen, non-cancelable reward dialog with a PAG background animation and a sentence
 * in which the reward count is highlighted. Launcher.show closes any earlier instance and shows a
 * new one that carries the count in its arguments. initView starts the animation and fills in the
 * text. onDestroyView stops the animation when the view is torn down.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.common.util.AnimViewHelper
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import media.glide.WeMediaLoader
import app.anim.PagAssets.PagUrls
import app.ui.binding.PetGetAwardDialogBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import unnamed.FragmentFinder

/**
 * Description: 获得奖励弹窗背景
 *
 */
class PetV2GetAwardDialog : BaseDialogFragment() {

    private var binding: PetGetAwardDialogBinding? = null

    companion object Launcher {
        /**
         * 获得奖励，展示弹窗
         */
        fun show(number: Int, mFragmentManager: FragmentManager) {
            // Whatever FragmentFinder returns for this class is dismissed with state loss allowed
            // before the new dialog is added.
            val fragment: Fragment? = FragmentFinder.findFragment(mFragmentManager, "mFragmentManager", PetV2GetAwardDialog::class.java)
            (fragment as? PetV2GetAwardDialog)?.dismissAllowingStateLoss()

            val dialog = PetV2GetAwardDialog()
            // Any exception from building or showing, such as showing after the FragmentManager
            // has saved its state, is only printed, and no dialog appears.
            try {
                val bundle = Bundle()
                bundle.putInt("number", number)
                dialog.arguments = bundle
                dialog.show(mFragmentManager, PetV2GetAwardDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = false
        binding = PetGetAwardDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is never cleared, so the animation view can still be reached here to stop
        // it.
        AnimViewHelper.stop(binding?.petGetAwardBgPagView)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initView() {
        // The default 1 applies only when arguments are null; a bundle without "number" gives 0.
        val number = arguments?.getInt("number") ?: 1
        binding?.let { binding ->
            //动画
            WeMediaLoader.withView(binding.petGetAwardBgPagView).apply {
                setUrl(PagUrls.petGetAwardBgPagUrl)
                loadPagImage(binding.petGetAwardBgPagView)
            }
            // The count is formatted into the text and also listed as the part to highlight, so it
            // stands out in the sentence.
            val bean = HighLightTextBean()
            bean.text = getString(R.string.txt_get_award_water, number)
            bean.hl_color = "#FFCC00"
            val hlParts: MutableList<String> = ArrayList()
            hlParts.add(number.toString())
            bean.hl_parts = hlParts
            binding.petGetAwardTv.text = CommonUtils2.highlightText(context, bean, R.color.color_A87853)
            // The button is the normal way out, because isCancelable is false.
            binding.btnTv.setOnClickListener { dismiss() }
        }
    }

}
