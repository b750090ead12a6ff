/*
 * Shows the avatar's tags read-only, with the user's name and a gender-and-age line above them,
 * all taken from the launch extras with nothing fetched. The title bar's more button opens a
 * drop-down with two entries. Each entry routes on with this page's own extras unchanged. Editing
 * the profile leaves this page open beneath the next one, while editing the tags closes it.
 */
package cn.lannenia.peanut.module.welratro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.route.RouteUtil
import app.ui.binding.WelraTroTagBinding
import app.ui.binding.WelraTroTagMenuBinding
import avatartag.AvatarTag
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import welratro.WelraTroTagAdapter

/**
 * The AI avatar's saved tags, under the user's name, gender and age. The title bar's menu leads to
 * editing the profile (the settings page) or the tags. Extras: "object" (the avatar info),
 * "extra_user_name", "extra_user_gender" (1 male) and "extra_user_age".
 */
@Route(path = "/main/ai_avatar_tag")
class WelraTroTagActivity : BaseActivity() {

    private lateinit var binding: WelraTroTagBinding
    private val adapter = WelraTroTagAdapter()

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelraTroTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.titleBar.moreButton.setOnClickListener { showMenu() }
        binding.userNameText.text = intent.getStringExtra("extra_user_name").orEmpty()
        binding.genderAgeText.text = genderAgeText()
        // The tags run in a single horizontal row.
        binding.tagsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tagsList.adapter = adapter
        // The same adapter is editable on the tag edit page; here it only displays.
        adapter.setEditable(false)
        val bean = intent.getParcelableExtra<WelraTroInfoBean>("object")
        // Entries whose tag text is null are dropped, and a missing bean or tag list gives an
        // empty row; for example tags [a, null, b] show as two items, a and b.
        adapter.setTags(bean?.tags.orEmpty().mapNotNull { it.tag }.map { AvatarTag(text = it) })
    }

    private fun genderAgeText(): String {
        // 1 shows male. Every other value shows female, as the profile does.
        val gender = getString(if (intent.getIntExtra("extra_user_gender", 1) == 1) R.string.male else R.string.female)
        // Missing extras fall back to gender 1 and age 24, so a page opened without them reads as
        // the male string followed by "24".
        return "$gender ${intent.getIntExtra("extra_user_age", 24)}"
    }

    private fun showMenu() {
        val menu = WelraTroTagMenuBinding.inflate(LayoutInflater.from(this))
        // The last argument makes the popup focusable, so it takes input focus while shown.
        val popup = PopupWindow(menu.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.modifyProfileTxt.setOnClickListener {
            popup.dismiss()
            // The settings page gets the same "object" through the copied extras, and this page
            // stays open beneath it.
            RouteUtil.navigateTo("/main/ai_avatar_create", intent.extras)
        }
        menu.modifyTagsTxt.setOnClickListener {
            popup.dismiss()
            RouteUtil.navigateTo("/main/ai_avatar_tag_edit", intent.extras)
            // Unlike the profile entry, this one closes the tags page, so the edit page decides
            // after saving whether a tags page opens again.
            finish()
        }
        // The menu drops down anchored below the more button.
        popup.showAsDropDown(binding.titleBar.moreButton)
    }
}
