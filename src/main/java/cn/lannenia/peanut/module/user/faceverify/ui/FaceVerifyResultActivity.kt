/*
 * Shows the outcome of a real-name check, chosen by the integer extra "verify_result" (1 pass, 2
 * fail, 3 pass without hint and button). onCreate reads that value and lays out the fixed result
 * views. It then asks FaceVerifyGuidePresenter for the verified identity. The presenter answers
 * through onResultInfoLoaded or showError, and both lead into updateResultView, which shows the
 * identity block only for a pass state with non-null data. Clicks on views with id btn_back or
 * play_verify_tv close the screen.
 */
package cn.lannenia.peanut.module.user.faceverify.ui

import android.os.Bundle
import android.view.View
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FaceVerifyResultBean
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import faceverify.guide.FaceVerifyGuidePresenter
import app.ui.binding.FaceVerifyResultBinding
import view.FaceVerifyResultView

/**
 * @ModuleDes:    认证结果页面
 *
 *
 */
@Route(path = "/me/real_auth_result")
class FaceVerifyResultActivity : MVPBaseActivity<FaceVerifyGuidePresenter, FaceVerifyResultView>(),
    FaceVerifyResultView,
    View.OnClickListener {

    private lateinit var binding: FaceVerifyResultBinding

    /**
     * Defaults to 1 when the extra is missing, so a launch without it renders the pass layout.
     */
    private var resultType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FaceVerifyResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be read before initView and updateResultView run, because both branch on it.
        resultType = intent.getIntExtra("verify_result", 1)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        binding.titleBar.titleText.text = getString(R.string.certification_text)
        // A value other than 1, 2 or 3 matches no branch and leaves the layout's own defaults.
        // NameVerifyFragment sends 0 when it finishes before any face check has ended.
        when (resultType) {
            // 认证成功
            1 -> {
                // INVISIBLE hides the back button but keeps its space.
                binding.titleBar.backButton.visibility = View.INVISIBLE
                binding.verifyResultIcon.setImageResource(R.drawable.icon_verify_pass)
                binding.verifyHint.text = getString(R.string.pass_text)
                binding.verifyResultHint.text = getString(R.string.pass_hint_text)
                binding.playVerify.text = getString(R.string.confirm)
            }
            // 认证失败
            2 -> {
                binding.titleBar.backButton.visibility = View.VISIBLE
                binding.verifyResultIcon.setImageResource(R.drawable.icon_verify_no_pass)
                binding.verifyHint.text = getString(R.string.no_pass_text)
                binding.verifyResultHint.text = getString(R.string.no_pass_hint_text)
                // The retry text is shown, but a click on this button only finishes the activity
                // and does not restart verification here.
                binding.playVerify.text = getString(R.string.tautology_text)
            }
            // 认证成功, 不显示提示和按钮
            3 -> {
                binding.titleBar.backButton.visibility = View.VISIBLE
                binding.verifyResultIcon.setImageResource(R.drawable.icon_verify_pass)
                binding.verifyHint.text = getString(R.string.pass_text)
                // GONE removes the hint and the button from the layout, so neither takes space.
                binding.verifyResultHint.visibility = View.GONE
                binding.playVerify.visibility = View.GONE
            }
        }
    }

    private fun initData() {
        // Runs for every result type, but updateResultView still drops the answer for type 2.
        mPresenter.getVerifyResultInfo()
    }

    private fun initListener() {
        binding.titleBar.backButton.setOnClickListener(this)
        binding.playVerify.setOnClickListener(this)
    }

    override fun getPresenterClass(): Class<FaceVerifyGuidePresenter> {
        return FaceVerifyGuidePresenter::class.java
    }

    override fun getViewClass(): Class<FaceVerifyResultView> {
        return FaceVerifyResultView::class.java
    }

    override fun showError(msg: String?, code: String?) {
        // A null message falls back to the generic server error text, and the identity block is
        // then hidden.
        UiUtils.showToast(msg ?: getString(R.string.server_error))
        updateResultView(null)
    }

    override fun onResultInfoLoaded(result: FaceVerifyResultBean?) {
        updateResultView(result)
    }

    fun updateResultView(result: FaceVerifyResultBean?) {
        // For example, resultType 3 with a loaded bean fills the name and ID lines. resultType 2,
        // or a null bean, hides both views.
        if (result != null && (resultType == 1 ||
                    resultType == 3)
        ) {
            binding.authInfoLayout.visibility = View.VISIBLE
            binding.authInfoHint.visibility = View.VISIBLE
            binding.authInfoName.text = getString(R.string.txt_authentication_name, result.name)
            binding.authInfoNumber.text = getString(R.string.txt_id_card, result.id_card)
        } else {
            binding.authInfoLayout.visibility = View.GONE
            binding.authInfoHint.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back,
            R.id.play_verify_tv -> finish()
        }
    }
}
