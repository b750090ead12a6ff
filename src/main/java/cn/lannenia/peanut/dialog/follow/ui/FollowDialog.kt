/*
 * Dialog fragment that asks the user to follow one or more users, built from an AnchorBuffBean
 * passed under the "object" argument. showDialog dismisses any FollowDialog it finds, then shows a
 * new one. onViewCreated binds views from that bean. The follow button sends the bean's uids to
 * the presenter. Results come back through rc, which shows a success toast and dismisses, or
 * through of, which shows the message and keeps the dialog open. The refuse button only dismisses,
 * and the don't-show-again toggle saves its preference on each tap.
 */
package cn.lannenia.peanut.dialog.follow.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.attention.AttentionPresenter
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.ui.binding.FollowBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AnchorBuffBean
import cn.lannenia.peanut.bean.AttentionsBatchBody
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import oi.FollowView
import unnamed.FragmentFinder

/**
 * 房间送礼物关注主播弹框
 */
class FollowDialog : MVPBaseDialogFragment<AttentionPresenter, FollowView>(), FollowView {

  /**
   * Inflated on first access, which happens in getView, using the fragment's layoutInflater.
   */
  private val binding: FollowBinding by lazy { FollowBinding.inflate(layoutInflater) }

  override fun getLayout(): Int {
    return 0
  }

  override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
    return binding.root
  }

  override fun getPresenterClass(): Class<AttentionPresenter> {
    return AttentionPresenter::class.java
  }

  override fun getViewClass(): Class<FollowView> {
    return FollowView::class.java
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Back press and outside taps cannot close the dialog; only refuse or a successful follow do.
    this.isCancelable = false
    // With no argument, bindData returns early, so no views are filled and no listeners are
    // attached.
    bindData(arguments?.getParcelable("object"))
  }

  override fun rc() {
    ToastUtils.showToast(this, getString(R.string.txt_follow_success))
    dismiss()
  }

  override fun of(type: String?, msg: String?) {
    ToastUtils.showToast(this, msg)
  }

  private fun bindData(bean: AnchorBuffBean?) {
    if (bean == null) {
      return
    }
    //  非单个用户
    if ((bean.uids?.size ?: 0) > 1) {
      // More than one uid hides the avatar and shows a generic name. Null uids, an empty list or
      // one uid show the bean's avatar and nick_name.
      binding.avatarIv.visibility = View.GONE
      binding.nameTv.text = getString(R.string.txt_follow_send_gift_user)
    } else {
      binding.avatarIv.visibility = View.VISIBLE
      ImageLoader.getInstance().loadImage(context, binding.avatarIv, bean.avatar)
      binding.nameTv.text = bean.nick_name
    }
    binding.hintTv.text = getString(R.string.txt_follow_hint)
    binding.noShowAgainIv.setOnClickListener {
      checked = !checked
      binding.noShowAgainIv.setImageResource(if (checked) R.drawable.icon_checked_lv_small else R.drawable.icon_uncheck_lv_small)
      // Stores the inverse of checked: ticking the box saves false for the current uid, and
      // unticking saves true.
      KeyValueManager.setShowFollowDialog(AccountManager.getUid4(), !checked)
    }
    binding.refuseBt.setOnClickListener {
      dismiss()
    }
    binding.followBt.setOnClickListener {
      // bean.uids is passed as it is, even when it is null; the outcome arrives in rc or of.
      presenter.postAttentionsBatch(AttentionsBatchBody(bean.uids))
    }
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    // The window fills the whole screen, with the dialog content laid out inside it.
    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    attributes.gravity = Gravity.CENTER
  }

  /**
   * Starts false for each new instance and is not read back from KeyValueManager, so the icon
   * always opens unchecked.
   */
  private var checked = false

  companion object {

    /**
     * 显示dialog
     */
    fun showDialog(
      bean: AnchorBuffBean?,
      manager: FragmentManager
    ) {
      // Any FollowDialog found is dismissed, allowing state loss, so an earlier one is not left
      // open under the new one.
      val fg = FragmentFinder.findFragment(manager, "mFragmentManager", FollowDialog::class.java)
      (fg as? FollowDialog)?.dismissAllowingStateLoss()
      val dialog = FollowDialog()
      try {
        dialog.arguments = bundleOf(
          "object" to bean
        )
        // The class name is the tag. An exception from show, such as one thrown after the manager
        // has saved its state, is caught and printed instead of reaching the caller.
        dialog.show(manager, FollowDialog::class.java.name)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
