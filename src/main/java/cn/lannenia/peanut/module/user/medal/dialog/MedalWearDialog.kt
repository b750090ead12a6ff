/*
 * Shows one medal's details in a bottom-animated dialog and lets the user use it through the
 * back-pack API. show stores the list position and the medal in the arguments. onViewCreated then
 * reads them, fills the views and wires the buttons, in that order, because initView reads the
 * medal set by initData. The left button only dismisses. The operate button calls useMedal, which
 * sends the medal's backpack_id. On success it shows a toast and posts a MedalStatusEvent carrying
 * the stored position. On error it shows the error message. Either outcome dismisses the dialog.
 */
package cn.lannenia.peanut.module.user.medal.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import eventbus.EventBusHelper
import app.clear.autoClearFrom
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.bean.medal.MedalWallBean
import app.ui.binding.DialogMedalWearBinding
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.mvp.model.BaseModel
import event.MedalStatusEvent
import net.gardanex.ApiException
import app.social.HttpRequest
import app.net.SignParams
import network.api.HttpClient
import app.observer.NetErrorSubscriber

class MedalWearDialog : BaseDialogFragment() {
    /**
     * Bundle.getInt yields 0 when the key is absent, so a missing position reports 0 in the status
     * event.
     */
    private var position: Int = 0
    private var medal: MedalWallBean? = null
    val mBinding by autoClearFrom {
        DialogMedalWearBinding.inflate(layoutInflater)
    }

    private fun initData() {
        arguments?.run {
            position = getInt("position")
            medal = getParcelable("medal")
        }
    }

    private fun initView() {
        with(mBinding) {
            ImageLoader.instance().loadBasic(requireContext(), medalIconImg, medal?.icon_url)
            medalNameTxt.text = medal?.name
            medalDescTxt.apply {
                // An empty or null desc hides the view; the text is assigned only when it is
                // shown.
                visibility = if (TextUtils.isEmpty(medal?.desc)) {
                    View.GONE
                } else {
                    text = medal?.desc
                    View.VISIBLE
                }
            }
            medalTimeTxt.apply {
                text = medal?.expire_tip
                // Without expire_tip_rgb the layout's colour stays. A non-empty value that
                // Color.parseColor cannot parse throws.
                if (!TextUtils.isEmpty(medal?.expire_tip_rgb)) {
                    setTextColor(Color.parseColor(medal?.expire_tip_rgb))
                }
            }
            medalIThinkTxt.text = medal?.operate_btn_tip_left
            medalOperatorTxt.text = medal?.operate_btn_tip
        }
    }

    private fun bindClickListeners() {
        with(mBinding) {
            medalIThinkTxt.setOnClickListener { dismiss() }
            medalOperatorTxt.setOnClickListener { useMedal() }
        }
    }


    /**
     * Selects the bottom animation style for this dialog.
     */
    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, which reads medal and would otherwise show empty fields.
        initData()
        initView()
        bindClickListeners()
    }


    fun useMedal() {
        BaseModel.subscribe(
            this,
            HttpRequest.create(
                PackageBeanWrapper::class.java,
                HttpClient.instance(),
                "api/auth/back_packs/use",
                SignParams.ParamsBuilder().apply {
                    // backpack_id identifies the owned item to use; it is null when no medal was
                    // passed.
                    val packageId = medal?.backpack_id
                    params.put("back_pack_data_id", packageId)
                }.build(requireContext())
            ),
            object : NetErrorSubscriber<PackageBeanWrapper?>() {
                override fun onNext(t: PackageBeanWrapper?) {
                    // The server's tip_msg is preferred, and the local success text is used when
                    // it is null.
                    UiUtils.showToast(
                        this@MedalWearDialog,
                        t?.tip_msg ?: UiUtils.getString(R.string.toast_operator_success)
                    )
                    // The event carries the position received in show, so listeners can match the
                    // list entry.
                    EventBusHelper.post(MedalStatusEvent(position))
                    dismiss()
                }

                override fun onError(apiException: ApiException?) {
                    // The base subscriber's handling runs before the toast, which falls back to
                    // the generic server error text when the exception or its message is null.
                    super.onError(apiException)
                    UiUtils.showToast(
                        this@MedalWearDialog,
                        apiException?.message ?: UiUtils.getString(R.string.server_error)
                    )
                    dismiss()
                }
            }
        )
    }

    companion object {
        fun show(manager: FragmentManager, position: Int, medalWallBean: MedalWallBean) {
            // A new instance is created per call, and the arguments are set before show so
            // initData can read them.
            with(MedalWearDialog()) {
                arguments = bundleOf(
                    "position" to position,
                    "medal" to medalWallBean
                )
                show(manager, MedalWearDialog::class.java.name)
            }
        }
    }

}
