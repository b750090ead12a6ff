/*
 * Shows a non-cancelable dialog for editing either a home name or a pet name, chosen by the type
 * argument. show() first dismisses any instance already under the class-name tag. It then passes
 * the nick and type through arguments and sets the result callback directly on the new dialog.
 * initView sets the title, hint and length limit, wires cancel and confirm, and opens the
 * keyboard. Confirm goes through ConfirmClickListener to submitPetName or submitHomeName. On
 * success, those methods report the entered text to nickCallback and dismiss. Dismissing disposes
 * both request models.
 */
package cn.lannenia.peanut.module.petv2.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.home.PetSettingHomeResponse
import app.net.HttpObserver
import app.pet.PetApi
import app.ui.binding.PetEditNickDialogBinding
import app.view.click.setDebouncedClickListener
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.EditPetNameBody
import cn.lannenia.peanut.module.petv2.bean.PetSettingHomeInfoRequest
import cn.lannenia.peanut.util.ToastUtils
import pet3.PetModel

class PetV2EditNickDialog : BaseDialogFragment() {

    companion object {
        const val TYPE_HOME = 0
        const val TYPE_PET = 1

        fun show(
            nick: String, type: Int, mFragmentManager: FragmentManager, callback: ((String) -> Unit)? = null
        ) {
            // The class name is the tag, so the lookup below finds a dialog left showing by an
            // earlier call and dismisses it before the new one is added.
            val tag = PetV2EditNickDialog::class.java.name
            val existingFragment = mFragmentManager.findFragmentByTag(tag)
            (existingFragment as? PetV2EditNickDialog)?.dismissAllowingStateLoss()

            // FragmentManager can throw when showing after state is saved; the exception is only
            // printed and the caller gets no dialog and no callback.
            try {
                val dialog = PetV2EditNickDialog()
                val bundle = Bundle()
                bundle.putString(KEY_NICK, nick)
                bundle.putInt(KEY_TYPE, type)
                dialog.arguments = bundle
                // A lambda cannot be put in a Bundle, so the callback is held in a field instead
                // of the arguments.
                dialog.nickCallback = callback
                dialog.show(mFragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun showKeyboard(petV2EditNickDialog: PetV2EditNickDialog) {
            CommonUtils2.requestFocusAndShowKeyboard(petV2EditNickDialog.binding?.nameEt)
        }

        private const val KEY_NICK = "nick"
        private const val KEY_TYPE = "type"
        /**
         * Used for both the input length filter and the number formatted into the home-name hint.
         */
        const val MAX_HOME_NAME_LENGTH = 6
    }

    private var binding: PetEditNickDialogBinding? = null
    private val petNameModel = PetModel()
    private val homeInfoModel = PetApi()

    /**
     * Invoked only on a successful submit, with the exact text that was sent.
     */
    var nickCallback: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps do not close the dialog; it closes only through cancel or
        // a successful submit.
        isCancelable = false
        binding = PetEditNickDialogBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun initView() {
        // When arguments exist but lack the key, getInt returns 0, which matches TYPE_HOME. When
        // arguments are null, type is null, neither branch runs, and the layout's own texts stay.
        val type = arguments?.getInt(KEY_TYPE)
        when (type) {
            TYPE_HOME -> {
                binding?.nameTv?.text = getString(R.string.txt_edit_pet_home_name)
                binding?.nameEt?.hint =
                    getString(R.string.hint_nick_name_max_chinese_character, MAX_HOME_NAME_LENGTH)
            }

            TYPE_PET -> {
                binding?.nameTv?.text = getString(R.string.txt_edit_pet_name_title)
                binding?.nameEt?.hint = getString(R.string.txt_edit_pet_name_hint)
            }
        }
        // TYPE_HOME allows 6 characters; TYPE_PET or a null type allows 5.
        val maxLength = if (type == TYPE_HOME) MAX_HOME_NAME_LENGTH else 5
        binding?.nameEt?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding?.let { binding ->
            binding.petDialogButtonLayout.cancelText.setDebouncedClickListener(listener = {
                clearFocusAndHideKeyboard()
                dismissAllowingStateLoss()
            })
            // The same type read here decides which submit method the listener calls.
            binding.petDialogButtonLayout.confirmText.setDebouncedClickListener(listener = ConfirmClickListener(
                binding, this@PetV2EditNickDialog, type
            ))
        }
        // Posting to the edit text with a 100 ms delay runs the focus and keyboard request after
        // this setup pass, not inside onViewCreated.
        binding?.nameEt?.postDelayed({
            showKeyboard(this)
        }, 100)
    }

    /**
     * Focus is cleared before the keyboard is hidden, so the cancelled field does not keep the
     * input connection.
     */
    private fun clearFocusAndHideKeyboard() {
        binding?.nameEt?.clearFocus()
        binding?.nameEt?.let {
            KeyboardUtils.hideKeyboard(it)
        }
    }

    /**
     * onStart disables confirm, and onEnd, onFail and onSuccess enable it again. On failure the
     * server message is toasted and the dialog stays open so the user can retry.
     */
    fun submitPetName(name: String) {
        petNameModel.editPetName(EditPetNameBody(name), object : HttpObserver<Any>() {
            override fun onStart() {
                setConfirmEnabled(false)
            }

            override fun onEnd() {
                setConfirmEnabled(true)
            }

            override fun onFail(message: String?, errCode: String?) {
                setConfirmEnabled(true)
                ToastUtils.showToast(this@PetV2EditNickDialog, message)
            }

            override fun onSuccess(bean: Any?) {
                setConfirmEnabled(true)
                nickCallback?.invoke(name)
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * This path reports success from onNext rather than onSuccess, and failures from onError with
     * the throwable's message.
     */
    fun submitHomeName(homeName: String) {
        val request = PetSettingHomeInfoRequest()
        request.homeName = homeName
        request.type = 1
        homeInfoModel.updatePetSettings(request, object : HttpObserver<PetSettingHomeResponse>() {
            override fun onStart() {
                setConfirmEnabled(false)
            }

            override fun onEnd() {
                setConfirmEnabled(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                setConfirmEnabled(true)
                ToastUtils.showToast(this@PetV2EditNickDialog, e.message)
            }

            // After the base handling, this reports homeName to the callback and closes the
            // dialog.
            override fun onNext(response: HttpResponse<PetSettingHomeResponse>) {
                super.onNext(response)
                setConfirmEnabled(true)
                nickCallback?.invoke(homeName)
                dismissAllowingStateLoss()
            }

            // Left empty so success is not handled twice.
            override fun onSuccess(bean: PetSettingHomeResponse?) {
                // the result is handled in onNext
            }

        })
    }

    /**
     * The binding check lets request callbacks arrive before the view exists without failing.
     * Calling with no argument disables the button.
     */
    fun setConfirmEnabled(enabled: Boolean = false) {
        if (binding != null) {
            binding!!.petDialogButtonLayout.confirmText.isEnabled = enabled
        }
    }

    /**
     * Each dismissal through this method, whether from cancel or from a successful submit, also
     * disposes both request models.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        homeInfoModel.dispose()
        petNameModel.dispose()
    }
}
