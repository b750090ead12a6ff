/*
 * Shows a bottom-anchored dialog with a title row that opens the hidden-gift album and a switch
 * that saves a show_progress setting to the server. LAUNCHER.show dismisses any dialog already
 * under TAG, then puts the switch value and title into the arguments and shows a new one.
 * onCreateView inflates the binding before onViewCreated calls initView, which reads those
 * arguments. Toggling the switch disables it while the request runs. On success the switch value
 * is copied into the activity's PrinoLiaViewModel wall; on failure the switch is reverted.
 */
package cn.lannenia.peanut.module.user.gift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import click.setDebouncedClickListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.mvp.model.subscribe
import app.ui.binding.PrinoLiaManageSetBinding
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.util.ParamMap
import app.route.RouteUtil
import app.net.SignParams
import app.gift.wall.PrinoLiaViewModel

class PrinoLiaManageDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; initView and the click handlers use it, so they must only run
     * after inflation.
     */
    lateinit var mBinding: PrinoLiaManageSetBinding

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = PrinoLiaManageSetBinding.inflate(inflater)
        return mBinding.root
    }

    private fun initView() {
        mBinding.tvHideGift.setDebouncedClickListener(1000) {
            RouteUtil.navigate("/me/hide_gift_album")
            dismissAllowingStateLoss()
        }
        // Missing arguments give 0; only 1 turns the switch on, so 2 would show it off.
        val switchConfig = (arguments?.getInt(KEY_SWITCH_CONFIG) ?: 0)
        val title = arguments?.getString(KEY_TITLE)
        mBinding.tvHideGift.text = title
        // A null or empty title hides the row, so the album link cannot be reached.
        mBinding.tvHideGift.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.giftHideSwitch.isChecked = switchConfig == 1
        // The listener is attached after isChecked is set, so setting the starting state sends no
        // request.
        mBinding.giftHideSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            saveSwitchSetting(buttonView, isChecked)
        }
    }

    private fun saveSwitchSetting(buttonView: CompoundButton, isChecked: Boolean) {
        val headers = SignParams.ParamsBuilder().build2(buttonView.context)
        val paramMap = ParamMap().apply {
            put("show_progress", if (isChecked) 1 else 0)
        }
        // Both callbacks turn the switch back on, so a second toggle cannot start while a request
        // is pending.
        buttonView.isEnabled = false
        subscribe(HttpClient.getInstance().request("api/auth/gift/wall/setting", paramMap.json.toString(), headers, GenericType(Any::class.java)),
            object : NetErrorSubscriber<Any>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    UiUtils.showError(e)
                    buttonView.isEnabled = true
                    // Revert the switch without sending the reverted value again
                    buttonView.setOnCheckedChangeListener(null)
                    buttonView.isChecked = !isChecked
                    buttonView.setOnCheckedChangeListener { button, checked -> saveSwitchSetting(button, checked) }
                }

                override fun onNext(data: Any) {
                    buttonView.isEnabled = true
                    setSwitchConfig(if (isChecked) 1 else 0)
                }
            })
    }

    private fun setSwitchConfig(switchConfig: Int) {
        // 刷新礼物墙
        activity?.run {
            try {
                // Scoped to the activity, so this is the same PrinoLiaViewModel instance the wall
                // screen uses. If it holds no wall yet, nothing is refreshed.
                val model = ViewModelProvider(this)[PrinoLiaViewModel::class.java]
                // If the wall value is null, nothing is refreshed. Otherwise the current wall is
                // copied with only showProgress changed, e.g. switching on gives showProgress = 1.
                model.wall.value?.apply {
                    model.refreshWall(
                        this.copy(
                            showProgress = switchConfig
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object LAUNCHER {
        const val TAG = "PrinoLiaManageDialog"

        private const val KEY_SWITCH_CONFIG = "switch_config"
        private const val KEY_TITLE = "title"

        fun show(fragmentManager: FragmentManager, switchConfig: Int?, title: String?) {
            // Dismissing an earlier dialog first means a repeat call replaces it instead of
            // stacking a second one.
            val dialog = fragmentManager.findFragmentByTag(TAG) as? PrinoLiaManageDialog
            dialog?.dismissAllowingStateLoss()
            val manageDialog = PrinoLiaManageDialog().apply {
                val bundle = Bundle()
                // A null switchConfig is stored as 0, which initView shows as off.
                bundle.putInt(KEY_SWITCH_CONFIG, switchConfig ?: 0)
                bundle.putString(KEY_TITLE, title)
                arguments = bundle
            }
            manageDialog.show(fragmentManager, TAG)
        }
    }
}
