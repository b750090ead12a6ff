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
import p31.c_2
import app.makefriend.MakeFriendRepository
import app.main.ui.PopupState
import app.models.RoomJsonMapper
import app.models.SexChangedEvent
import app.net.HttpObserver as ApiSubscriber

class MakeFriendsAppealActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val LOG_TAG = "MakeFriendsAppealActivity"
    }

    private lateinit var mBinding: MakeFriendsAppealBinding

    private var tagSlotOneId = 0
    private var tagSlotTwoId = 0
    private var tagSlotThreeId = 0
    private var tagSlotFourId = 0
    private var tagSlotFiveId = 0
    private var tagSlotSixId = 0

    private var selectedCount = 0
    private var tagAdapter: TagAdapter? = null
    private var initialTags: ArrayList<AccompanyTagVoListBean>? = null
    private var modified = false
    private var fromNewUser = false

    private val selectedIds = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MakeFriendsAppealBinding.inflate(layoutInflater)
        setContentView(mBinding.rootLayout)

        initialTags = intent.getParcelableArrayListExtra("tags")

        fromNewUser = intent.getBooleanExtra("from", false)

        setupViews()
        initSelectedTags(initialTags)
    }

    private fun setupViews() {
        mBinding.titleBar.backButton.setButtonType(3)
        mBinding.titleBar.titleText.setText(R.string.make_friends_appeal)
        mBinding.titleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
        // The action text starts visible only when no initial tags were passed. When editing
        // existing tags it stays hidden until refreshSubmit sees a change.
        mBinding.titleBar.actionText.visibility =
            if (initialTags == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (fromNewUser) {
            mBinding.titleBar.actionText.setText(R.string.txt_save)
        } else {
            mBinding.titleBar.actionText.setText(
                if (initialTags == null) {
                    R.string.txt_next_step
                } else {
                    R.string.txt_complete
                }
            )
        }
        mBinding.titleBar.actionText.setTextColor(UiUtils.getColor(R.color.white))
        mBinding.titleBar.actionText.setOnClickListener { submitTags() }
        mBinding.titleBar.backButton.setOnClickListener { confirmExit() }

        // A sex value of 1 picks the man artwork. Any other value, including unset, picks the girl
        // artwork.
        if (AccountManager.getSex() == 1) {
            mBinding.rootContainer.setBackgroundResource(R.drawable.make_friends_bg_man)
            mBinding.makeFriendsIcon.setBackgroundResource(R.drawable.make_friends_man)
        } else {
            mBinding.rootContainer.setBackgroundResource(R.drawable.make_friends_bg_girl)
            mBinding.makeFriendsIcon.setBackgroundResource(R.drawable.make_friends_girl)
        }
        mBinding.closeOneIcon.setOnClickListener(this)
        mBinding.closeTwoIcon.setOnClickListener(this)
        mBinding.closeThreeIcon.setOnClickListener(this)
        mBinding.closeFourIcon.setOnClickListener(this)
        mBinding.closeFiveIcon.setOnClickListener(this)
        mBinding.closeSixIcon.setOnClickListener(this)
    }

    private fun initSelectedTags(initialTags: ArrayList<AccompanyTagVoListBean>?) {
        val allTags = InitInfoHolder.getAccompanyTags()
        val tabNames = ArrayList<String>()
        // One tab per category, in the same order as the pages built from allTags.
        allTags?.forEach { tabNames.add(it.getDesc()) }
        // Every tag's select flag is rewritten in both branches, so the pager starts from exactly
        // the initial list. With no list, every flag is cleared.
        if (initialTags != null) {
            val initialIds = ArrayList<Int?>(initialTags.size)
            initialTags.forEach { initialIds.add(it.getId()) }
            initialTags.forEach {
                val tagName = it.getTag_name() ?: ""
                // A missing id becomes 0 and is still placed in a slot and in selectedIds.
                val tagId = it.getId() ?: 0
                fillSlot(tagName, tagId)
                selectedIds.add(tagId)
            }
            // Passed to the adapter as its starting count of checked tags. It is set before
            // setupTagAdapter reads it.
            selectedCount = initialIds.size
            allTags?.forEach {
                it.getData().forEach { tagVo ->
                    tagVo.setSelect(initialIds.contains(tagVo.getId()))
                }
            }
        } else {
            allTags?.forEach { categoryGroup ->
                categoryGroup.getData().forEach { tag ->
                    tag.setSelect(false)
                }
            }
        }
        setupTagAdapter(allTags, tabNames)
    }

    private fun setupTagAdapter(
        allTags: List<AccompanyTagsBean>?,
        tabNames: ArrayList<String>
    ) {
        // The adapter is built once. A later call only rebinds it and keeps the count it was built
        // with.
        if (tagAdapter == null) {
            tagAdapter = TagAdapter(allTags, selectedCount)
        }
        mBinding.viewPager.adapter = tagAdapter
        TabIndicatorUtils.initIndicator(
            this,
            mBinding.indicator,
            mBinding.viewPager,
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
        // Toggles with a non-positive id or an empty name are ignored. A null name throws here.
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
        // Only the first-time flow, with no initial tags and not started as a new user, goes on to
        // the voice step. Both other modes save the card directly here.
        if (!fromNewUser && initialTags == null) {
            if (selectedIds.size > 0) {
                val intent =
                    Intent(this@MakeFriendsAppealActivity, MakeFriendsVoiceActivity::class.java)
                intent.putExtra("label", selectedIds)
                // Request code 1 is matched in onActivityResult, which closes this page once the
                // next step returns RESULT_OK.
                startActivityForResult(intent, 1)
            } else {
                UiUtils.showToast(getString(R.string.please_select_label_text))
            }
        } else {
            if (selectedIds.isNotEmpty()) {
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
                            UiUtils.showToast(errorCode)
                        }

                        override fun onSuccess(data: SaveTagResult?) {
                            // Clearing modified hides the action text again and stops the back
                            // button from asking for confirmation.
                            modified = false
                            refreshSubmit()
                            UiUtils.showToast(getString(R.string.btn_save_complete))
                            c_2.f().q(SexChangedEvent())
                            PopupState.homeDialogShown = true
                            // The dialog only appears for the new-user flow with a non-null
                            // analysis. Otherwise the page stays open after saving.
                            showNewUserDialog(data?.getTagAnalysis())
                        }


                    }
                )
            } else {
                UiUtils.showToast(getString(R.string.please_select_label_text))
            }
        }
    }

    private fun refreshSubmit() {
        mBinding.titleBar.actionText.visibility =
            if (modified) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Each close icon clears the slot's text first, then the tag's flag in the pager, so the slot
     * and the pager stay in step.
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
     * Ids of zero or less are skipped. A slot that was never filled still holds 0, so its close
     * icon does nothing.
     */
    private fun deselectTag(tagId: Int) {
        if (tagId <= 0) return
        val updatedTags = InitInfoHolder.getAccompanyTags()
        if (updatedTags != null) {
            var tagFound = false
            for (categoryGroup in updatedTags) {
                for (tag in categoryGroup.getData()) {
                    // Every category is scanned without stopping at the first match, so a tag
                    // listed under several categories is cleared in all of them.
                    if (tag.getId() == tagId) {
                        tag.setSelect(false)
                        tagFound = true
                    }
                }
            }
            if (tagFound) {
                tagAdapter?.updateData(updatedTags)
            }
        }
        // Removes by value, the first occurrence, not by index. The id leaves selectedIds and
        // marks the page modified even when no tag in the list matched.
        selectedIds.remove(tagId)
        modified = true
        refreshSubmit()
    }

    /**
     * Puts the tag in the first of six slots whose text is empty, scanning one to six. With all
     * six filled, nothing is shown, but callers still add the id to selectedIds.
     */
    private fun fillSlot(tagName: String, tagId: Int) {
        val oneText = mBinding.textOne.text
        if (oneText.isEmpty()) {
            mBinding.oneLayout.visibility = View.VISIBLE
            mBinding.textOne.text = tagName
            tagSlotOneId = tagId
            return
        }
        val twoText = mBinding.textTwo.text
        if (twoText.isEmpty()) {
            mBinding.twoLayout.visibility = View.VISIBLE
            mBinding.textTwo.text = tagName
            tagSlotTwoId = tagId
            return
        }
        val threeText = mBinding.textThree.text
        if (threeText.isEmpty()) {
            mBinding.threeLayout.visibility = View.VISIBLE
            mBinding.textThree.text = tagName
            tagSlotThreeId = tagId
            return
        }
        val fourText = mBinding.textFour.text
        if (fourText.isEmpty()) {
            mBinding.fourLayout.visibility = View.VISIBLE
            mBinding.textFour.text = tagName
            tagSlotFourId = tagId
            return
        }
        val fiveText = mBinding.textFive.text
        if (fiveText.isEmpty()) {
            mBinding.fiveLayout.visibility = View.VISIBLE
            mBinding.textFive.text = tagName
            tagSlotFiveId = tagId
            return
        }
        val sixText = mBinding.textSix.text
        if (sixText.isEmpty()) {
            mBinding.sixLayout.visibility = View.VISIBLE
            mBinding.textSix.text = tagName
            tagSlotSixId = tagId
        }
    }

    /**
     * Clears only the first slot that has text and holds this id. The slot's id field is left as
     * it was, so the text check is what marks a slot free. An old id can stay in a field after its
     * slot was emptied.
     */
    private fun clearSlotByTagId(tagId: Int?) {
        if (mBinding.textOne.text.isNotEmpty() && tagId == tagSlotOneId) {
            // INVISIBLE rather than GONE, so the other slots keep their positions. fillSlot can
            // then reuse this slot because its text is now empty.
            mBinding.oneLayout.visibility = View.INVISIBLE
            mBinding.textOne.text = ""
            return
        }
        if (mBinding.textTwo.text.isNotEmpty() && tagId == tagSlotTwoId) {
            mBinding.twoLayout.visibility = View.INVISIBLE
            mBinding.textTwo.text = ""
            return
        }
        if (mBinding.textThree.text.isNotEmpty() && tagId == tagSlotThreeId) {
            mBinding.threeLayout.visibility = View.INVISIBLE
            mBinding.textThree.text = ""
            return
        }
        if (mBinding.textFour.text.isNotEmpty() && tagId == tagSlotFourId) {
            mBinding.fourLayout.visibility = View.INVISIBLE
            mBinding.textFour.text = ""
            return
        }
        if (mBinding.textFive.text.isNotEmpty() && tagId == tagSlotFiveId) {
            mBinding.fiveLayout.visibility = View.INVISIBLE
            mBinding.textFive.text = ""
            return
        }
        if (mBinding.textSix.text.isNotEmpty() && tagId == tagSlotSixId) {
            mBinding.sixLayout.visibility = View.INVISIBLE
            mBinding.textSix.text = ""
            return
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun confirmExit() {
        // Asks before leaving only when tags changed since the last save or since the page opened.
        if (modified) {
            val dialog = CommonDialog(this@MakeFriendsAppealActivity)
            dialog.titleStyle.text = getString(R.string.hint)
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

    private fun showNewUserDialog(analysis: SaveTagPostInfo?) {
        if (analysis != null && fromNewUser) {
            NewUserSaveTagDialog.newInstance(
                supportFragmentManager, analysis,
                object : ConfirmDialogListener() {
                    override fun onDismiss() {
                        c_2.f().q(RoomJsonMapper())
                        finish()
                    }
                }
            )
        }
    }

    /**
     * The system back button follows the same confirmation path as the title bar's back button.
     */
    override fun onBackPressed() {
        confirmExit()
    }
}
