/*
 * Lets the user add and remove the avatar's tags in an editable vertical list, then sends the
 * whole list to the server in one save. The tags start from the "object" extra's bean, which also
 * supplies the agent id the save needs; without that bean, save does nothing. On success the page
 * posts a tags-saved event, opens the tags page with an updated copy of the bean when asked, and
 * closes. On failure the save button is enabled again for another try.
 */
package cn.lannenia.peanut.module.welratro.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import alterex.WelraTroModel
import app.models.WelraTroTagsSavedEvent
import app.net.HttpObserver
import app.route.RouteUtil
import app.ui.binding.ActivityWelraTroTagEditBinding
import app.ui.binding.WelraTroTagInputBinding
import avatartag.AvatarTag
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.welratro.bean.SaveTagsRequestBean
import cn.lannenia.peanut.module.welratro.bean.Tag
import cn.lannenia.peanut.module.welratro.bean.TagItem
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import org.greenrobot.eventbus.EventBus
import welratro.WelraTroTagAdapter

/**
 * Edits the AI avatar's tags (six at most) and saves them. Opened with the extras of
 * [WelraTroTagActivity]; "extra_from_create_progress" marks the first edit after creation, which
 * goes on to the tags page once saved.
 */
@Route(path = "/main/ai_avatar_tag_edit")
class WelraTroTagEditActivity : BaseActivity() {

    private lateinit var binding: ActivityWelraTroTagEditBinding
    private val adapter = WelraTroTagAdapter()
    private val model = WelraTroModel()
    /**
     * Set once in onCreate from the intent. It keeps the tags as first opened, not as edited; the
     * adapter holds the edited list.
     */
    private var info: WelraTroInfoBean? = null

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelraTroTagEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.tvUserName.text = intent.getStringExtra("extra_user_name").orEmpty()
        // 1 shows male. Every other value shows female, as the profile does.
        val gender = getString(if (intent.getIntExtra("extra_user_gender", 1) == 1) R.string.male else R.string.female)
        binding.tvGenderAge.text = "$gender ${intent.getIntExtra("extra_user_age", 24)}"
        binding.rvTags.layoutManager = LinearLayoutManager(this)
        binding.rvTags.adapter = adapter
        adapter.setEditable(true)
        // The adapter's add item opens the text dialog. A delete click removes that position at
        // once, and nothing reaches the server until save.
        adapter.setOnAddClickListener { showInput() }
        adapter.setOnDeleteClickListener { _, position -> adapter.removeTag(position) }
        info = intent.getParcelableExtra("object")
        // Entries with null tag text are dropped, and a missing bean gives an empty list.
        adapter.setTags(info?.tags.orEmpty().mapNotNull { it.tag }.map { AvatarTag(text = it) })
        binding.btnSaveTags.setOnClickListener { save() }
    }

    private fun showInput() {
        val input = WelraTroTagInputBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this)
        dialog.setContentView(input.root)
        input.confirm.setOnClickListener {
            // The input is trimmed and blank input adds nothing: "  fun  " adds "fun", while "   "
            // only closes the dialog.
            val text = input.input.text?.toString()?.trim().orEmpty()
            if (text.isNotEmpty()) adapter.addTag(AvatarTag(text = text))
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun save() {
        val bean = info ?: return
        // Adapter tags with null text are left out of the request.
        val tags = adapter.getTags().mapNotNull { it.text }.map { TagItem(it) }
        // The button stays disabled until the request ends, so repeated taps don't send duplicate
        // saves.
        binding.btnSaveTags.isEnabled = false
        model.saveTags(SaveTagsRequestBean(bean.aiAgentId, tags), object : HttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                // The event is posted before the branch, so listeners hear of the save whether or
                // not the tags page opens next.
                EventBus.getDefault().post(WelraTroTagsSavedEvent())
                if (intent.getBooleanExtra("extra_from_create_progress", false)) {
                    // This copy of the launch bean carries the tags just saved and tagSaved set to
                    // 1, so the tags page shows the new list rather than the one this page opened
                    // with.
                    val saved = bean.copy(tags = tags.map { Tag(it.tag) }, tagSaved = 1)
                    // The launch extras (name, gender, age) are copied over, and only "object" is
                    // replaced.
                    RouteUtil.navigateTo("/main/ai_avatar_tag", Bundle(intent.extras).apply { putParcelable("object", saved) })
                }
                finish()
            }

            override fun onError(e: Throwable) {
                // The base observer's handling runs first; only then is the button enabled again
                // so the user can retry.
                super.onError(e)
                binding.btnSaveTags.isEnabled = true
            }
        })
    }

    override fun onDestroy() {
        // The model is disposed as the page goes, before the base teardown.
        model.dispose()
        super.onDestroy()
    }
}
