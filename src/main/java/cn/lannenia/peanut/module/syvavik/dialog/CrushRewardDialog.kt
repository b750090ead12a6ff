/*
 * Shows a one-button reward popup with an image, a name, a title and button text passed through
 * fragment arguments. The companion show method dismisses any instance already registered under
 * the class name tag, then builds a new one. onViewCreated reads the arguments into the lazily
 * inflated binding, and the button is the only way to close the dialog.
 */
package cn.lannenia.peanut.module.syvavik.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.view.CommonNetImageView
import app.ui.binding.CrushRewardBinding

class CrushRewardDialog : BaseDialogFragment() {

  companion object {
    fun show(
      mFragmentManager: FragmentManager,
      imageUrl: String? = "",
      nick: String? = "",
      title: String? = "",
      args: String? = "",
    ): CrushRewardDialog? {
      // Lookup uses the class name as tag, the same tag passed to show below, so a second call
      // through this method replaces the first dialog.
      val dismiss = mFragmentManager.findFragmentByTag(CrushRewardDialog::class.java.name) as? CrushRewardDialog
      dismiss?.dismissAllowingStateLoss()

      CrushRewardDialog().apply {
        try {
          arguments = bundleOf(
            "image_url" to imageUrl,
            "nick" to nick,
            "title" to title,
            "args" to args,
          )
          show(mFragmentManager, CrushRewardDialog::class.java.name)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      // Returns the earlier instance found by tag, already dismissed, or null when none was
      // showing; the newly created dialog is not returned.
      return dismiss
    }

    private fun inflateBinding(dialog: CrushRewardDialog) =
      CrushRewardBinding.inflate(dialog.layoutInflater)
  }

  /**
   * Inflated on first access from the dialog's own layoutInflater; onCreateView ignores its
   * inflater argument and returns this root.
   */
  private val bindingLazy = lazy { inflateBinding(this) }

  val binding
    get() = bindingLazy.value

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.isCancelable = false
    initView()
    setupButton()
  }

  private fun setupButton() {
    binding.buttonText.setOnClickListener {
      dismissAllowingStateLoss()
    }
  }

  private fun initView() {
    val imageUrl = arguments?.getString("image_url")
    val nick = arguments?.getString("nick")
    val title = arguments?.getString("title")
    // The "args" key carries the button label.
    val buttonText = arguments?.getString("args")

    binding.rewardImage.loadWithOptions(imageUrl, ImageView.ScaleType.FIT_CENTER, 0, false, false, null)
    binding.rewardNameText.text = nick
    binding.titleText.text = title
    binding.buttonText.text = buttonText
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    attributes.apply {
      gravity = Gravity.CENTER
    }
  }
}
