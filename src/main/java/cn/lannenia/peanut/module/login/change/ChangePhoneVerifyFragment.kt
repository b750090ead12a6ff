/*
 * Runs the real-name verification step of the phone change on top of NameVerifyFragment, tied to
 * the change session held in the activity's PhoneChangeViewModel. requestVerify and
 * onVerifyFinished both attach the receipt from the stored ReplacePhoneBean to their presenter
 * calls. onVerifyDismissed advances the flow by writing the next step name into targetFragment for
 * ChangePhoneActivity to show.
 */
package cn.lannenia.peanut.module.login.change

import app.chat.safe.AccountManager
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import cn.lannenia.peanut.module.user.faceverify.ui.NameVerifyFragment
import cn.lannenia.peanut.util.UiUtils
import json.JsonParamsFactory
import app.account.PhoneChangeViewModel

/**
 * 换绑手机号流程中的实名认证页面
 */
open class ChangePhoneVerifyFragment : NameVerifyFragment() {

    companion object {
        const val TAG = "ChangePhoneVerifyFragment"
    }

    override fun handleError(error: Throwable) {
        UiUtils.showError(error)
    }

    override fun onVerifyDismissed() {
        // Offline and online flows continue to their own new-phone step names, which must match
        // the strings ChangePhoneActivity maps.
        val nextTarget: String = if (isOffline()) "NewPhoneOfflineFragment" else "NewPhoneFragment"
        requireActivity().let {
            ViewModelProvider(it).get(PhoneChangeViewModel::class.java).apply {
                this.targetFragment.value = nextTarget
            }
        }
    }

    open fun getCurrentUserId(): Long {
        return AccountManager.getUid4()
    }

    open fun isOffline(): Boolean {
        return this is ChangePhoneVerifyOfflineFragment
    }

    override fun onVerifyFinished(success: Boolean, message: String?, order_no: String) {
        // Sends an empty receipt when the check step stored no ReplacePhoneBean.
        val reciept = ViewModelProvider(requireActivity()).get(PhoneChangeViewModel::class.java).replacePhone.value?.receipt
                ?: ""

        //换绑认证结果的请求参数
        val requestBody = JsonParamsFactory.createParams(
                "order_no", order_no,
                "receipt", reciept).jsonObject.toString()
        presenter.postRelacePhoneVerifyResult(isOffline(), requestBody)
    }


    override fun requestVerify(name: String, id: String) {
        val userVerifyInfoBody = UserVerifyInfoBody()
        userVerifyInfoBody.apply {
            this.name = name
            this.id_no = id
        }
        requireActivity().let {
            ViewModelProvider(it).get(PhoneChangeViewModel::class.java).apply {
                // If no bean is stored, the body is sent without a receipt.
                this.replacePhone.value?.let { replacePhoneBean ->
                    //这里向认证的body填充上receipt
                    userVerifyInfoBody.receipt = replacePhoneBean.receipt
                }
            }
        }
        presenter.getSollatixStrategyReplacePhone(isOffline(), getCurrentUserId(), userVerifyInfoBody)

    }


}
