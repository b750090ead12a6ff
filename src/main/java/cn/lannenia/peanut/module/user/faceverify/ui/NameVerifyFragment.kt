/*
 * Collects a name and an ID number, sends them for a real-name check, runs a face verification and
 * passes the outcome to the result page. submitVerify checks the trimmed inputs and calls
 * requestVerify, which sends them with the current uid to FaceVerifyOperationPresenter. The
 * presenter replies through showSollatixStrategy, which starts FaceVerifyManager with the returned
 * nonce, order number, sign and face id. The manager's callback reaches onVerifyFinished, which
 * records verifyResult. finishWithResult then routes to /me/real_auth_result with that value and
 * closes the host activity.
 */
package cn.lannenia.peanut.module.user.faceverify.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.dialog.support.TextInputUtils
import org.greenrobot.eventbus.EventBus
import app.models.SexChangedEvent
import app.models.UnderageDetectionEvent
import faceverify.guide.FaceVerifyOperationPresenter
import app.route.RouteUtil
import app.ui.binding.NameVerifyBinding
import user.tags.Logger2
import app.chat.safe.AccountManager
import faceverify.FaceVerifyManager
import textwatcher.SimpleTextWatcher
import view.NameVerifyView

/**
 * @ModuleDes:     姓名验证
 *
 *
 */
open class NameVerifyFragment : MVPBaseFragment<FaceVerifyOperationPresenter, NameVerifyView>(),
    NameVerifyView,
    View.OnClickListener {

    /**
     * Set in onCreateView, and every method that touches views assumes it is already initialized.
     */
    private lateinit var binding: NameVerifyBinding

    /**
     * Handle returned by FaceVerifyManager.startVerify, where 0 means no face check is running.
     */
    private var faceRequestId: Long = 0

    /**
     * Stays 0 until a face check ends, then becomes 1 for pass or 2 for fail. finishWithResult
     * sends it as verify_result, so an early finish sends 0.
     */
    private var verifyResult = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NameVerifyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a face check that is still running when the views go away, and clears the
        // handle.
        if (faceRequestId != 0.toLong()) {
            FaceVerifyManager.getInstance().cancelVerify(faceRequestId)
            faceRequestId = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.playVerify.setOnClickListener(this)
        // Sets the dimmed state before anything is typed. Both watchers below recompute it after
        // each edit.
        updateSubmitState()
        binding.verifyNameInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.verifyIdNumberInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun getPresenterClass(): Class<FaceVerifyOperationPresenter> {
        return FaceVerifyOperationPresenter::class.java
    }

    override fun getViewClass(): Class<NameVerifyView> {
        return NameVerifyView::class.java
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.play_verify_tv -> submitVerify()
        }
    }

    override fun showError(msg: String?, code: Int) {
        // 1007 opens the failure dialog and 2001 offers to change the gender. Any other code,
        // including unknown ones, only shows a toast.
        if (1007 == code) {
            // 用户姓名/身份证验证失败
            showCertFailDialog(msg)
        } else if (2001 == code) {
            //性别与实名认证结果不一致
            showSexIncongruenceDialog(msg)
        } else {
            UiUtils.showFragmentToast(this, msg)
        }
    }

    override fun showVerifyError(error: Throwable) {
        handleError(error)
    }

    override fun showSollatixStrategy(
        requestId: Long,
        responseBean: FaceVerifyInfoBean?
    ) {
        // A null bean stops here with a toast, and no face check starts.
        if (responseBean == null) {
            UiUtils.showFragmentToast(this, getString(R.string.server_error))
            return
        }
        // Only one face check runs at a time, so any previous handle is cancelled before a new one
        // starts.
        if (faceRequestId != 0.toLong()) {
            FaceVerifyManager.getInstance().cancelVerify(faceRequestId)
            faceRequestId = 0
        }
        faceRequestId = FaceVerifyManager.getInstance().startVerify(
            requireContext(), requestId,
            responseBean.nonce,
            responseBean.order_no,
            responseBean.sign,
            responseBean.face_id,
            object : FaceVerifyManager.FaceVerifyCallback {
                override fun onSuccess(msg: String?) {
                    // Success passes an empty message. A null order number becomes an empty string
                    // before it is reported.
                    onVerifyFinished(true, "", responseBean.order_no.orEmpty())
                }

                override fun onFail(msg: String?) {
                    onVerifyFinished(false, msg, responseBean.order_no.orEmpty())
                }
            })
    }

    override fun showVerifySuccess() {
        onVerifyDismissed()
    }

    fun submitVerify() {
        val name = TextInputUtils.getTrimmedText(binding.verifyNameInput)
        val id = TextInputUtils.getTrimmedText(binding.verifyIdNumberInput)
        // Checks use trimmed text, so input made only of spaces counts as empty. The name is
        // checked first, so when both fields are empty only the name hint appears.
        if (name.isEmpty()) {
            UiUtils.showFragmentToast(this, getString(R.string.input_name_hint))
            return
        } else if (id.isEmpty()) {
            UiUtils.showFragmentToast(this, getString(R.string.input_sfz_hint))
            return
        }
        requestVerify(name, id)
    }

    /**
     * Open so a subclass can send the inputs another way. By default the body carries name and
     * id_no and is sent with AccountManager.getUid4().
     */
    open fun requestVerify(name: String, id: String) {
        val verifyInfo = UserVerifyInfoBody().apply {
            this.name = name
            this.id_no = id
        }
        presenter.getSollatixStrategyList(AccountManager.getUid4(), verifyInfo)
    }

    fun updateSubmitState() {
        val name = TextInputUtils.getTrimmedText(binding.verifyNameInput)
        val id = TextInputUtils.getTrimmedText(binding.verifyIdNumberInput)
        // Only alpha changes here; the button stays clickable, and that is why submitVerify
        // repeats the same empty checks.
        if (name.isNotEmpty() && id.isNotEmpty()) {
            binding.playVerify.alpha = 1f
        } else {
            binding.playVerify.alpha = 0.5f
        }
    }

    /**
     * Shows the error and then leaves the flow at once. The value sent is whatever verifyResult
     * holds, which is 0 if no face check has finished.
     */
    open fun handleError(error: Throwable) {
        UiUtils.showError(error)
        finishWithResult()
    }

    fun showSexIncongruenceDialog(msg: String?) {
        var message = msg
        // TextUtils.isEmpty covers both null and empty, so either case gives the default gender
        // notice.
        if (TextUtils.isEmpty(msg)) {
            message = getString(R.string.txt_gender_incongruence_tips)
        }
        val dialog = CommonDialog(mContext).apply {
            titleStyle.apply {
                text = getString(R.string.hint)
                color = R.color.color_181818
                bold = true
            }
            messageStyle.apply {
                text = message
                center = false
                textSize = 14
                color = R.color.color_444444
            }
            positiveText = UiUtils.getStringRes(R.string.alter)
            negativeText = UiUtils.getStringRes(R.string.btn_cancel)
            canceledOnTouchOutside = false
            // Only confirm is handled, and it asks the presenter to change the gender.
            // showChangeSexResult reports the outcome of that request.
            listener = object : ConfirmDialogListener(0) {
                override fun onConfirmClick() {
                    presenter.postChangeSex()
                }
            }
        }
        dialog.show()
    }

    override fun showChangeSexResult(result: Result<Any?>) {
        // A failure shows the exception. Success posts SexChangedEvent on the default EventBus
        // before the toast.
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
        } else {
            EventBus.getDefault().post(SexChangedEvent(0))
            UiUtils.showFragmentToast(this, getString(R.string.txt_sex_change_success))
        }
    }

    open fun onVerifyFinished(success: Boolean, msg: String?, orderNo: String) {
        // The order number is reported whether verification passed or failed. When submission is
        // confirmed, showVerifySuccess leads to finishWithResult. That call reads
        // verifyResult, which is set below in this same call.
        presenter.postVerifyResult(orderNo)
        if (success) {
            // The stored user info gets create_live_entrance set to 3 and is saved back through
            // AccountManager before verifyResult is set.
            val user = AccountManager.getUserInfo().apply {
                create_live_entrance = 3
            }
            AccountManager.updateUserInfo(user)

            verifyResult = 1
            Logger2.impl.log(UnderageDetectionEvent(0))
        } else {
            verifyResult = 2
            // A null failure message falls back to the generic certification-failure text.
            UiUtils.showFragmentToast(
                this,
                msg
                    ?: getString(R.string.txt_cert_fail)
            )
        }
    }

    /**
     * Open hook that by default just ends the flow with the current verifyResult.
     */
    open fun onVerifyDismissed() {
        finishWithResult()
    }

    fun showCertFailDialog(msg: String?) {
        // A null message shows no dialog at all, while an empty string still opens one.
        msg ?: return
        val dialog = CommonDialog(requireActivity()).apply {
            titleStyle.text = UiUtils.getStringRes(R.string.txt_cert_fail)

            messageStyle.apply {
                text = msg
                color = R.color.color_333333
                textSize = 15
            }

            // Single-button dialog: the negative button is hidden, and no listener is set here for
            // the positive one.
            showNegative = false
            positiveText = getString(R.string.i_know)
        }
        dialog.show()
    }

    fun finishWithResult() {
        val bundle = Bundle().apply {
            // The key must match the one FaceVerifyResultActivity reads, where 1 or 2 selects its
            // pass or fail layout.
            putInt("verify_result", verifyResult)
        }
        RouteUtil.navigateTo("/me/real_auth_result", bundle)
        // Finishes the host activity, not only this fragment, after the result route has been
        // started.
        requireActivity().finish()
    }
}
