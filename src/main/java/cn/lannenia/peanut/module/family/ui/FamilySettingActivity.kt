/*
 * Shows a family's settings screen with two entries. One opens the family info editor, and the
 * other changes whether joining needs review. The family id and the current join type come from
 * the intent, and setJoinType shows the matching hint and stores the type. Choosing a type in
 * FamilyJoinConditionDialog sends it through the presenter. The hint changes and a
 * FamilyRefreshEvent is posted only when the presenter calls onJoinTypeSaved. showError only shows
 * a toast and leaves the stored type as it was.
 */
package cn.lannenia.peanut.module.family.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.FamilySettingBinding
import bus.EventDispatcher
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyJoinLimitBody
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.util.SystemUtils
import event.FamilyRefreshEvent
import family.FamilyJoinConditionPresenter
import family2.FamilyJoinView
import app.route.RouteUtil
import unnamed.FamilyJoinConditionDialog

@Route(path = "/me/family_set")
class FamilySettingActivity : MVPBaseActivity<FamilyJoinConditionPresenter, FamilyJoinView>(), FamilyJoinView {
    lateinit var binding: FamilySettingBinding
    private var familyId: Long = 0   //家族id
    private var joinType: Int = 0   //  0-直接加入；1-审核加入

    override fun getPresenterClass(): Class<FamilyJoinConditionPresenter> {
        return FamilyJoinConditionPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyJoinView> {
        return FamilyJoinView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, familyId stays 0, and that value is used for both the info
        // editor route and the join-condition request.
        familyId = intent.getLongExtra("family_id", 0)
        joinType = intent.getIntExtra("family_join_type", 0)
        setupListeners()
        setJoinType(joinType)
    }

    private fun setupListeners() {
        binding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        binding.setLayout.setOnClickListener { view ->
            onInfoClicked(view)
        }
        binding.joinLayout.setOnClickListener { view ->
            onJoinConditionClicked(view)
        }
        binding.backButton.setOnClickListener { view ->
            onBackClicked(view)
        }
    }


    /**
     * Only 1 shows the review hint. Every other value, including unknown ones, shows the
     * direct-join hint. The field is updated after the text so that later dialogs open with the
     * type that is displayed.
     */
    fun setJoinType(joinType: Int) {
        if (joinType == 1) {
            binding.joinHintText.text = getString(R.string.txt_family_join_check)
        } else {
            binding.joinHintText.text = getString(R.string.txt_family_join_not_check)
        }
        this.joinType = joinType
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onInfoClicked(view: View?) {
        RouteUtil.openFamilyCreate(0, familyId)
    }

    private fun onJoinConditionClicked(view: View?) {
        // The dialog receives the current joinType. The selected type goes to the presenter twice:
        // once inside FamilyJoinLimitBody together with familyId, and once as a separate argument.
        FamilyJoinConditionDialog.show(joinType, object : FamilyJoinConditionDialog.OnTypeSelectedListener {
            override fun onTypeSelected(type: Int) {
                mPresenter.postFamilyJoinCondition(FamilyJoinLimitBody(familyId, type), type)
            }

        }, this.supportFragmentManager)
    }

    /**
     * This runs only after the presenter reports success, so the displayed type and the stored
     * joinType change only after a successful save.
     */
    override fun onJoinTypeSaved(type: Int) {
        setJoinType(type)
        // Notifies EventDispatcher subscribers of the change by posting FamilyRefreshEvent with 0.
        EventDispatcher.getDefault().post(FamilyRefreshEvent(0))
    }

    override fun showError(message: String?) {
        UiUtils.showToast(message ?: getString(R.string.server_error))
    }

    override fun statusBarDark(): Boolean {
        return true
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }
}
