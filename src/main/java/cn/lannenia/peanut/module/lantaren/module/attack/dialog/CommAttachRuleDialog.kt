package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.getResString
import app.ui.binding.AttachDialogCommRuleBinding

/**
 * One rule dialog for two contexts. The title comes from the type and the body from the caller.
 */
class CommAttachRuleDialog : BaseDialogFragment() {

    private val binding: AttachDialogCommRuleBinding by lazy {
        AttachDialogCommRuleBinding.inflate(layoutInflater)
    }

    private fun initListeners() {
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only GAME_TYPE gives the game title. A missing type, the default empty type or any other
        // value gets the combat-power title.
        val type = arguments?.getString(TYPE_ATTACH)
        setRuleText(
            when (type) {
                GAME_TYPE -> {
                    getResString(R.string.txt_rule_game)
                }

                else -> {
                    getResString(R.string.txt_combat_power_desc)
                }
            }
        )
        initListeners()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // 75% of screen width, e.g. 1080 px gives 810 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.75f).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun setRuleText(title: String) {
        binding.titleTxt.text = title
        val content = arguments?.getString(RULE_CONTENT_KEY)
        binding.contentTxt.apply {
            // Lets long rules scroll inside the TextView, because the window height only wraps
            // content.
            movementMethod = ScrollingMovementMethod.getInstance()
            // Null, empty or whitespace-only content shows the no-data text.
            text =
                if (content == null || content.isBlank()) getResString(R.string.txt_data_null) else content
        }
    }

    companion object {
        private const val TYPE_ATTACH = "type_attach"
        private const val RULE_CONTENT_KEY = "attach_rule_content"
        const val GAME_TYPE = "game"

        fun showDialog(
            manager: FragmentManager,
            type: String = "",
            ruleContent: String?,
        ) {
            CommAttachRuleDialog().apply {
                arguments = bundleOf(
                    Pair(TYPE_ATTACH, type),
                    Pair(RULE_CONTENT_KEY, ruleContent),
                )
            }.show(manager, CommAttachRuleDialog::class.java.name)
        }
    }
}
