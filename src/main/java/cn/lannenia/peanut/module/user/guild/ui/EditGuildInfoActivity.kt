/*
 * Shows a guild's name, avatar and notice taken from the launching intent, and lets the user edit
 * only the notice. The original notice is kept in a field and compared, trimmed, against the text
 * box: back asks for confirmation when they differ, and save is refused when they match. A changed
 * notice goes to the presenter. On success, the presenter's onSaveSuccess callback broadcasts the
 * new notice as a NoticeMessage and closes the screen. A keyboard listener hides the save button
 * while the soft keyboard is up.
 */
package cn.lannenia.peanut.module.user.guild.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import app.dialog.support.ConfirmDialogCallback
import app.dialog.support.TextInputUtils
import app.models.NoticeMessage
import app.ui.binding.EditGuildInfoBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.KeyBoardShowListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.EditGuildInfoBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.ToastUtils
import bus.EventDispatcher
import guildpresenter.EditGuildInfoPresenter
import guildview.EditGuildInfoView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import textwatcher.SimpleTextWatcher

@Route(path = "/me/edit_guild")
class EditGuildInfoActivity : MVPBaseActivity<EditGuildInfoPresenter, EditGuildInfoView>(), EditGuildInfoView,
    View.OnClickListener {
    private val binding by lazy {
        EditGuildInfoBinding.inflate(layoutInflater)
    }
    /**
     * These three fields hold the intent extras and are empty strings when an extra is missing;
     * guildNotice stays the unedited baseline for the change checks.
     */
    private var guildName: String = ""
    private var guildAvatar: String = ""
    private var guildNotice: String = ""

    private fun initViews() {
        binding.titleBar.titleText.text = getString(R.string.txt_edit_guild_info)
        ImageLoader.getInstance().load(
            this,
            binding.guildAvatar,
            guildAvatar
        )
        binding.guildName.text = guildName
        binding.guildNotice.setText(guildNotice)
        binding.guildNotice.addTextChangedListener(textWatcher)
        // The counter shows the raw, untrimmed length against a fixed 200, so "Hello " reads as 6
        // of 200; onTextChanged repeats the same formula.
        binding.noticeCountHint.text = getString(R.string.position_holder, binding.guildNotice.length(), 200)
        binding.titleBar.backButton.setOnClickListener(this)
        binding.saveText.setOnClickListener(this)
        // The save button is hidden while the keyboard is shown and shown again once it closes.
        KeyBoardShowListener().setKeyboardListener({ isShowing ->
            setBottomButtonVisible(isShowing)
        }, this@EditGuildInfoActivity)
    }

    private val textWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.noticeCountHint.text = getString(R.string.position_holder, binding.guildNotice.length(), 200)
        }
    }

    override fun onError(message: String?) {
        ToastUtils.showToast(message)
    }

    override fun getKeyboardMode(): Int {
        // The keyboard starts hidden on entry, and the window resizes rather than pans when the
        // keyboard opens.
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun getPresenterClass(): Class<EditGuildInfoPresenter> {
        return EditGuildInfoPresenter::class.java
    }

    override fun getViewClass(): Class<EditGuildInfoView> {
        return EditGuildInfoView::class.java
    }

    override fun onSaveSuccess(data: Any?) {
        ToastUtils.showToast(getString(R.string.txt_edit_guild_info_save))
        // The notice is read again from the field at the time of success, trimmed, and that text
        // is what other listeners receive.
        val guildNotice = TextInputUtils.getTrimmedText(binding.guildNotice)
        EventDispatcher.post(NoticeMessage(guildNotice))
        finish()
    }

    private fun setBottomButtonVisible(isShowing: Boolean) {
        binding.saveText.visibility = if (isShowing) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                // The comparison uses the trimmed text, so changes made only of surrounding
                // whitespace (original "Hi", field "Hi  ") close the screen without a prompt.
                if (!TextUtils.equals(TextInputUtils.getTrimmedText(binding.guildNotice), guildNotice)) {
                    val dialog = CommonDialog(this)
                    dialog.titleStyle.text = getString(R.string.hint)
                    dialog.messageStyle.text = getString(R.string.txt_edit_guild_info_hint)
                    dialog.negativeText = getString(R.string.btn_cancel)
                    dialog.positiveText = getString(R.string.btn_ok)
                    dialog.messageStyle.bold = true
                    dialog.showNegative = true
                    dialog.showPositive = true
                    // Only the confirm button finishes the activity; cancelling just dismisses the
                    // dialog and keeps the edits on screen.
                    dialog.listener = object : ConfirmDialogCallback(0) {
                        override fun onConfirmClick() {
                            finish()
                        }
                    }
                    dialog.show()
                } else {
                    finish()
                }
            }
            R.id.save_tv -> {
                val guildNotice = TextInputUtils.getTrimmedText(binding.guildNotice)
                // An unchanged notice (after trimming) shows a hint and never reaches the
                // presenter.
                if (TextUtils.equals(guildNotice, this.guildNotice)) {
                    ToastUtils.showToast(getString(R.string.txt_no_edit_guild_notice_hint))
                    return
                }
                mPresenter.putEditGuildInfo(EditGuildInfoBody(guildNotice))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        guildName = intent.getStringExtra("guild_name") ?: ""
        guildAvatar = intent.getStringExtra("guild_avatar") ?: ""
        // The extras must be read before initViews, because initViews copies these fields into the
        // views and uses guildNotice as the starting text.
        guildNotice = intent.getStringExtra("guild_notice") ?: ""
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
