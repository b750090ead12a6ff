/*
 * Dialog fragment that lets the user pick a random avatar and nickname from the tree_hole_config
 * of the loaded init info, starting from the values passed in as arguments, and submits the pair
 * through DraveNoRepository. onViewCreated reads the arguments before styling and binding, so
 * avatarUrl and nickname already hold the initial values when initData displays them. Saving shows
 * the global loading indicator, and each override of the request observer hides it again. On the h
 * path the result goes to the registered callback and the dialog closes. The companion show
 * replaces any existing instance under the same tag.
 */
package cn.lannenia.peanut.module.draveno.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.net.HttpObserver
import app.draveno.DraveNoRepository
import app.ui.binding.ModifyDraveNoAnonymousBinding
import app.view.click.setClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.bean.draveno.DraveNoAnonymousReq
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.hideGlobalLoading
import cn.lannenia.common.utils.showGlobalLoading
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import com.lannenia.base.BaseApplication
import app.common.util.GradientColors
import gradient.GradientOrientations
import app.common.util.setGradientBackground

class ModifyDraveNoAnonymousDialog : BaseDialogFragment() {
    /**
     * Lazy inflation uses the fragment's layoutInflater, and the binding is first touched in
     * onCreateView.
     */
    private val binding by lazy { ModifyDraveNoAnonymousBinding.inflate(layoutInflater) }
    private val viewModel by lazy { DraveNoRepository() }

    private var resultCallback: ((bean: DraveNoAnonymousReq?) -> Unit)? = null

    private var avatarUrl: String? = null
    private var nickname: String? = null


    private fun bindClickListeners() {
        binding.modifyAvatarTv.setClickListener {
            // If the init info or its config is missing, the safe calls give null, avatarUrl
            // becomes null, and save does nothing until a value is picked again.
            avatarUrl = InitInfoHolder.loadInitInfo()?.tree_hole_config?.getRandomAvatar()
            ImageLoader.getInstance().display(context, binding.avatarImg, avatarUrl)
        }
        binding.randomNicknameImg.setClickListener {
            nickname = InitInfoHolder.loadInitInfo()?.tree_hole_config?.getRandomName()
            binding.nicknameTv.setText(nickname)
        }

        binding.cancelTv.setClickListener { dismissAllowingStateLoss() }
        binding.saveTv.setClickListener {
            // Both values must be non-empty; otherwise the tap is ignored and no message is shown.
            if (!avatarUrl.isNullOrEmpty() && !nickname.isNullOrEmpty()) {
                showGlobalLoading()
                requestModify()
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            avatarUrl = it.getString("avatar")
            nickname = it.getString("nick")
        }
    }

    private fun applyButtonStyle() {
        binding.saveTv.setGradientBackground(GradientColors.lightYellowColors, GradientOrientations.orientation, UiUtils.dp(20))
    }

    private fun initData() {
        ImageLoader.getInstance().display(context, binding.avatarImg, avatarUrl)
        binding.nicknameTv.setText(nickname)
    }

    /**
     * 动态结果回调
     */
    fun setResultCallback(callback: (bean: DraveNoAnonymousReq?) -> Unit) {
        // Only one callback is kept; a later call replaces the earlier one, and if none is set a
        // successful result is dropped.
        resultCallback = callback
    }

    private fun requestModify() {
        viewModel.requestAnonymousDraveNo(avatarUrl, nickname, object : HttpObserver<DraveNoAnonymousReq>() {
            override fun g(msg: String?, code: String?) {
                hideGlobalLoading()
                // A null msg falls back to the server_error string, and the dialog stays open so
                // the user can try again.
                UiUtils.showToast(this@ModifyDraveNoAnonymousDialog, msg ?: UiUtils.getString(R.string.server_error))
            }

            override fun h(t: DraveNoAnonymousReq?) {
                hideGlobalLoading()
                resultCallback?.invoke(t)
                dismissAllowingStateLoss()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideGlobalLoading()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        applyButtonStyle()
        bindClickListeners()
        initData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Width is the screen width minus 30 dp, which with centre gravity leaves 15 dp on each
        // side.
        attributes.width = ScreenUtil.getScreenWidth(BaseApplication.getApplication()) - UiUtils.dp(30)
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        const val TAG = "ModifyDraveNoAnonymousDialog"
        fun show(avatar: String?, nick: String?, fm: FragmentManager): ModifyDraveNoAnonymousDialog? {
            try {
                val fragmentByTag = fm.findFragmentByTag(TAG)
                if (fragmentByTag is ModifyDraveNoAnonymousDialog) {
                    // Dismissing a previous instance first keeps two copies of this dialog from
                    // stacking under the same tag.
                    fragmentByTag.dismissAllowingStateLoss()
                }
                val dialog = ModifyDraveNoAnonymousDialog()
                val bundle = Bundle().apply {
                    putString("avatar", avatar)
                    putString("nick", nick)
                }
                dialog.arguments = bundle
                dialog.show(fm, TAG)
                return dialog
            } catch (e: Exception) {
                return null
            }
        }
    }
}
