/*
 * Lets the user choose make-friends tags from a tabbed pager of tag categories and shows each
 * choice in one of six slots on screen. The intent extras "tags" and "from" set the mode.
 * Preselected tags fill the slots and set the select flags on the category beans from
 * InitInfoHolder, which the pager adapter renders. After that, adapter toggles and the slot close
 * icons keep the slots, selectedIds and the modified flag in step. submitTags either passes the
 * ids on to MakeFriendsVoiceActivity or saves them through MakeFriendRepository, and modified
 * decides whether leaving asks for confirmation.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import app.chat.safe.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccompanyCardBody
import cn.lannenia.peanut.bean.AccompanyTagsBean
import cn.lannenia.peanut.bean.SaveTagPostInfo
import cn.lannenia.peanut.bean.SaveTagResult
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.home.ui.NewUserSaveTagDialog
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.BaseActivity
import com.lannenia.work.bean.AccompanyTagVoListBean
import app.ui.binding.MakeFriendsAppealBinding
import app.util.DensityUtils
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import no.TagAdapter
import org.greenrobot.eventbus.EventBus
import app.makefriend.MakeFriendRepository
import app.main.ui.PopupState
import event.RefreshMakeFriendsList
import app.models.SexChangedEvent
import app.net.HttpObserver as ApiSubscriber

class MakeFriendsAppealActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val LOG_TAG = "MakeFriendsAppealActivity"
    }

    private lateinit var mBinding: MakeFriendsAppealBinding

    /**
     * Tag id shown by each of the six slots. A slot counts as free when its text is empty, not by
     * this id, so clearing a slot leaves its old id in place.
     */
    private var tagSlotOneId = 0
    private var tagSlotTwoId = 0
    private var tagSlotThreeId = 0
    private var tagSlotFourId = 0
    private var tagSlotFiveId = 0
    private var tagSlotSixId = 0

    /**
     * Read only when the adapter is built, so it holds the number of preselected tags and is not
     * updated by later toggles.
     */
    private var selectedCount = 0
    private var tagAdapter: TagAdapter? = null
    /**
     * Null means the new-card flow: the right title starts visible and submitting moves on to the
     * voice screen.
     */
    private var initialTags: ArrayList<AccompanyTagVoListBean>? = null
    /**
     * Set by any add or remove and reset after a successful save. It controls the right title's
     * visibility and whether leaving asks first.
     */
    private var modified = false
    private var fromNewUser = false

    /**
     * Ids in the order they were chosen, sent as the "label" extra or as the body's tag ids.
     * Removals go by value and drop the first matching entry.
     */
    private val selectedIds = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MakeFriendsAppealBinding.inflate(layoutInflater)
        setContentView(mBinding.rootLayout)

        // Returns null when the extra is absent, which selects the new-card flow.
        initialTags = intent.getParcelableArrayListExtra("tags")

        fromNewUser = intent.getBooleanExtra("from", false)

        // setupViews reads initialTags, so the extras have to be read before this call.
        setupViews()
        initSelectedTags(initialTags)
    }

    private fun setupViews() {
        mBinding.includeTitleBar.backButton.setButtonType(3)
        mBinding.includeTitleBar.titleText.setText(R.string.make_friends_appeal)
        mBinding.includeTitleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
        // In the edit flow the button stays hidden until refreshSubmit shows it after a change.
        mBinding.includeTitleBar.rightTitle.visibility =
            if (initialTags == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Label: save for the new-user entry, next step for the new-card flow, complete when
        // editing existing tags.
        if (fromNewUser) {
            mBinding.includeTitleBar.rightTitle.setText(R.string.txt_save)
        } else {
            mBinding.includeTitleBar.rightTitle.setText(
                if (initialTags == null) {
                    R.string.txt_next_step
                } else {
                    R.string.txt_complete
                }
            )
        }
        mBinding.includeTitleBar.rightTitle.setTextColor(UiUtils.getColor(R.color.white))
        mBinding.includeTitleBar.rightTitle.setOnClickListener { submitTags() }
        mBinding.includeTitleBar.backButton.setOnClickListener { confirmExit() }

        // Sex 1 picks the man drawables; every other value picks the girl ones.
        if (AccountManager.getSex() == 1) {
            mBinding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_man)
            mBinding.ivMakeFriendsIcon.setBackgroundResource(R.drawable.make_friends_man)
        } else {
            mBinding.rootLayout.setBackgroundResource(R.drawable.make_friends_bg_girl)
            mBinding.ivMakeFriendsIcon.setBackgroundResource(R.drawable.make_friends_girl)
        }
        mBinding.ivMakeFriendsCloseOne.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseTwo.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseThree.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseFour.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseFive.setOnClickListener(this)
        mBinding.ivMakeFriendsCloseSix.setOnClickListener(this)
    }

    /**
     * Builds one tab name per category. It fills slots and selectedIds from the preselected tags,
     * then sets each shared tag bean's select flag. Otherwise it clears every flag, because the
     * beans come from InitInfoHolder and keep flags from earlier use.
     */
    private fun initSelectedTags(initialTags: ArrayList<AccompanyTagVoListBean>?) {
        val allTags = InitInfoHolder.getAccompanyTags()
        val tabNames = ArrayList<String>()
        allTags?.forEach { tabNames.add(it.getDesc()) }
        if (initialTags != null) {
            // Ids may be null here. contains compares them with each bean's id as they are.
            val initialIds = ArrayList<Int?>(initialTags.size)
            initialTags.forEach { initialIds.add(it.id) }
            initialTags.forEach {
                val tagName = it.tag_name ?: ""
                // A missing id becomes 0 but is still added to selectedIds.
                val tagId = it.id ?: 0
                fillSlot(tagName, tagId)
                selectedIds.add(tagId)
            }
            // For example, three preselected tags give selectedCount 3 for the adapter.
            selectedCount = initialIds.size
            allTags?.forEach {
                it.getData().forEach { tagVo ->
                    tagVo.select = initialIds.contains(tagVo.id)
                }
            }
        } else {
            allTags?.forEach { categoryGroup ->
                categoryGroup.getData().forEach { tag ->
                    tag.select = false
                }
            }
        }
        setupTagAdapter(allTags, tabNames)
    }

    private fun setupTagAdapter(
        allTags: List<AccompanyTagsBean>?,
        tabNames: ArrayList<String>
    ) {
        // Built only once and reused if this method runs again.
        if (tagAdapter == null) {
            tagAdapter = TagAdapter(allTags, selectedCount)
        }
        mBinding.vpMineWishList.adapter = tagAdapter
        TabIndicatorUtils.initIndicator(
            this,
            mBinding.indicator,
            mBinding.vpMineWishList,
            tabNames,
            false,
            R.color.color_333333,
            R.color.color_333333_30,
            R.color.color_333333,
            DensityUtils.dp2px(this, 10f),
            null,
            -1,
            false
        )
        // Only a positive id with a non-empty name changes state. Checking fills the first free
        // slot, and unchecking clears the slot that holds the id.
        tagAdapter?.setOnTagToggledListener { tagId, tagName, isChecked ->
            if (tagId > 0 && tagName!!.isNotEmpty()) {
                if (isChecked) {
                    fillSlot(tagName, tagId)
                    selectedIds.add(tagId)
                } else {
                    clearSlotByTagId(tagId)
                    selectedIds.remove(tagId)
                }
                modified = true
                refreshSubmit()
            }
        }
    }

    private fun submitTags() {
        // Example: opened without "tags" and with "from" false, so the ids go to the voice screen
        // under request code 1. Any other combination saves them directly.
        if (!fromNewUser && initialTags == null) {
            if (selectedIds.size > 0) {
                val intent =
                    Intent(this@MakeFriendsAppealActivity, MakeFriendsVoiceActivity::class.java)
                // ArrayList<Int> is Serializable, so the whole list travels in the extra.
                intent.putExtra("label", selectedIds)
                startActivityForResult(intent, 1)
            } else {
                UiUtils.showToast(getString(R.string.please_select_label_text))
            }
        } else {
            if (selectedIds.isNotEmpty()) {
                // The body carries the chosen ids with the account's sex and nickname.
                val body = AccompanyCardBody()
                body.setTag_ids(selectedIds)
                body.setSex(AccountManager.getSex())
                body.setNick_name(AccountManager.getNickName())
                val repository = MakeFriendRepository()
                repository.saveAccompanyCard(
                    body,
                    object : ApiSubscriber<SaveTagResult?>() {

                        override fun onStart() {}

                        override fun onComplete() {}

                        override fun onNetError() {}

                        override fun onFinish() {}

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            UiUtils.showToast(errorMessage)
                        }

                        // Resetting modified hides the right title again. The event and the popup
                        // flag tell other screens about the change before the analysis dialog may
                        // appear.
                        override fun onSuccess(data: SaveTagResult?) {
                            modified = false
                            refreshSubmit()
                            UiUtils.showToast(getString(R.string.btn_save_complete))
                            EventBus.getDefault().post(SexChangedEvent())
                            PopupState.homeDialogShown = true
                            showNewUserDialog(data?.tagAnalysis)
                        }


                    }
                )
            } else {
                UiUtils.showToast(getString(R.string.please_select_label_text))
            }
        }
    }

    /**
     * Hides the button whenever nothing is modified, including in the new-card flow where it
     * started visible.
     */
    private fun refreshSubmit() {
        mBinding.includeTitleBar.rightTitle.visibility =
            if (modified) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Each close icon clears its own slot and then deselects that slot's tag. A slot that was
     * never filled still has id 0, which deselectTag ignores.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_make_friends_close_one -> {
                clearSlotByTagId(tagSlotOneId)
                deselectTag(tagSlotOneId)
            }

            R.id.iv_make_friends_close_two -> {
                clearSlotByTagId(tagSlotTwoId)
                deselectTag(tagSlotTwoId)
            }

            R.id.iv_make_friends_close_three -> {
                clearSlotByTagId(tagSlotThreeId)
                deselectTag(tagSlotThreeId)
            }

            R.id.iv_make_friends_close_four -> {
                clearSlotByTagId(tagSlotFourId)
                deselectTag(tagSlotFourId)
            }

            R.id.iv_make_friends_close_five -> {
                clearSlotByTagId(tagSlotFiveId)
                deselectTag(tagSlotFiveId)
            }

            R.id.iv_make_friends_close_six -> {
                clearSlotByTagId(tagSlotSixId)
                deselectTag(tagSlotSixId)
            }
        }
    }

    /**
     * Clears select on every matching bean in every category, since the loop does not stop at the
     * first match. The adapter is refreshed only if a match was found. The id still leaves
     * selectedIds and marks the screen modified even when no bean matched.
     */
    private fun deselectTag(tagId: Int) {
        // Non-positive ids belong to slots that were never filled, so this returns without marking
        // anything modified.
        if (tagId <= 0) return
        val updatedTags = InitInfoHolder.getAccompanyTags()
        if (updatedTags != null) {
            var tagFound = false
            for (categoryGroup in updatedTags) {
                for (tag in categoryGroup.getData()) {
                    if (tag.id == tagId) {
                        tag.select = false
                        tagFound = true
                    }
                }
            }
            if (tagFound) {
                tagAdapter?.updateData(updatedTags)
            }
        }
        selectedIds.remove(tagId)
        modified = true
        refreshSubmit()
    }

    /**
     * Uses the first slot whose text is empty. Example: with slots one and two showing tags, a new
     * tag goes into slot three. With all six filled, nothing is shown, though callers still add
     * the id to selectedIds.
     */
    private fun fillSlot(tagName: String, tagId: Int) {
        val oneText = mBinding.tvMakeFriendsTextOne.text
        if (oneText.isEmpty()) {
            mBinding.clMakeFriendsOne.visibility = View.VISIBLE
            mBinding.tvMakeFriendsTextOne.text = tagName
            tagSlotOneId = tagId
            return
        }
        val twoText = mBinding.tvMakeFriendsTextTwo.text
        if (twoText.isEmpty()) {
            mBinding.clMakeFriendsTwo.visibility = View.VISIBLE
            mBinding.tvMakeFriendsTextTwo.text = tagName
            tagSlotTwoId = tagId
            return
        }
        val threeText = mBinding.tvMakeFriendsTextThree.text
        if (threeText.isEmpty()) {
            mBinding.clMakeFriendsThree.visibility = View.VISIBLE
            mBinding.tvMakeFriendsTextThree.text = tagName
            tagSlotThreeId = tagId
            return
        }
        val fourText = mBinding.tvMakeFriendsTextFour.text
        if (fourText.isEmpty()) {
            mBinding.clMakeFriendsFour.visibility = View.VISIBLE
            mBinding.tvMakeFriendsTextFour.text = tagName
            tagSlotFourId = tagId
            return
        }
        val fiveText = mBinding.tvMakeFriendsTextFive.text
        if (fiveText.isEmpty()) {
            mBinding.clMakeFriendsFive.visibility = View.VISIBLE
            mBinding.tvMakeFriendsTextFive.text = tagName
            tagSlotFiveId = tagId
            return
        }
        val sixText = mBinding.tvMakeFriendsTextSix.text
        if (sixText.isEmpty()) {
            mBinding.clMakeFriendsSix.visibility = View.VISIBLE
            mBinding.tvMakeFriendsTextSix.text = tagName
            tagSlotSixId = tagId
        }
    }

    /**
     * Clears only the first filled slot whose stored id matches. INVISIBLE keeps the slot's layout
     * space, so the other slots stay where they are.
     */
    private fun clearSlotByTagId(tagId: Int?) {
        if (mBinding.tvMakeFriendsTextOne.text.isNotEmpty() && tagId == tagSlotOneId) {
            mBinding.clMakeFriendsOne.visibility = View.INVISIBLE
            mBinding.tvMakeFriendsTextOne.text = ""
            return
        }
        if (mBinding.tvMakeFriendsTextTwo.text.isNotEmpty() && tagId == tagSlotTwoId) {
            mBinding.clMakeFriendsTwo.visibility = View.INVISIBLE
            mBinding.tvMakeFriendsTextTwo.text = ""
            return
        }
        if (mBinding.tvMakeFriendsTextThree.text.isNotEmpty() && tagId == tagSlotThreeId) {
            mBinding.clMakeFriendsThree.visibility = View.INVISIBLE
            mBinding.tvMakeFriendsTextThree.text = ""
            return
        }
        if (mBinding.tvMakeFriendsTextFour.text.isNotEmpty() && tagId == tagSlotFourId) {
            mBinding.clMakeFriendsFour.visibility = View.INVISIBLE
            mBinding.tvMakeFriendsTextFour.text = ""
            return
        }
        if (mBinding.tvMakeFriendsTextFive.text.isNotEmpty() && tagId == tagSlotFiveId) {
            mBinding.clMakeFriendsFive.visibility = View.INVISIBLE
            mBinding.tvMakeFriendsTextFive.text = ""
            return
        }
        if (mBinding.tvMakeFriendsTextSix.text.isNotEmpty() && tagId == tagSlotSixId) {
            mBinding.clMakeFriendsSix.visibility = View.INVISIBLE
            mBinding.tvMakeFriendsTextSix.text = ""
            return
        }
    }


    /**
     * When the voice screen opened with request code 1 returns RESULT_OK, this screen closes as
     * well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Asks only when there are unsaved changes. Confirming closes the screen, and cancelling just
     * dismisses the dialog.
     */
    private fun confirmExit() {
        if (modified) {
            val dialog = CommonDialog(this@MakeFriendsAppealActivity)
            dialog.titleStyle.text = getString(R.string.hint)
            // apply runs on the message string, so centring is set while the text is assigned.
            dialog.messageStyle.text = getString(R.string.return_text).apply {
                dialog.messageStyle.center = true
            }
            dialog.listener = object : ConfirmDialogListener() {
                override fun onCancelClick() {
                    dialog.dismiss()
                }

                override fun onConfirmClick() {
                    finish()
                }
            }
            dialog.show()
        } else {
            finish()
        }
    }

    /**
     * The dialog appears only for the new-user entry with analysis data. Dismissing it posts a
     * list refresh and closes the screen. Otherwise the screen stays open after saving.
     */
    private fun showNewUserDialog(analysis: SaveTagPostInfo?) {
        if (analysis != null && fromNewUser) {
            NewUserSaveTagDialog.newInstance(
                supportFragmentManager, analysis,
                object : ConfirmDialogListener() {
                    override fun onDismiss() {
                        EventBus.getDefault().post(RefreshMakeFriendsList(0))
                        finish()
                    }
                }
            )
        }
    }

    /**
     * Sends the system back action through the same unsaved-changes check as the title bar's back
     * button.
     */
    override fun onBackPressed() {
        confirmExit()
    }
}
