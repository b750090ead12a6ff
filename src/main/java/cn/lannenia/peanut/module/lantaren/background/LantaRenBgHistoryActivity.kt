package cn.lannenia.peanut.module.lantaren.background

import android.os.Bundle
import android.view.View

import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route

import analytics2.EventReporter

import org.json.JSONObject

@Route(path = "/chat/voice_room_bg")
class LantaRenBgHistoryActivity : BaseFragmentActivity() {
    private var isEditMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dark window background matches the dark title bar chosen by isDarkTheme and
        // isLightTitleBar.
        window.apply {
            setBackgroundDrawableResource(R.color.color_17132b)
        }
        setSecondaryText("历史上传")
        setSecondaryTextColor(R.color.white)

        val rightStr = "编辑"
        setTitleRightText(rightStr)
        setTitleRightTextColor(R.color.white)
        setBackButtonType(3)
        // The fragment is looked up in R.id.frame_layout at click time and cast directly, so it
        // must already be attached there as a LantaRenBgHistoryFragment. Inside run, isEditMode is
        // the fragment's, which enterEditMode and exitEditMode set, so each tap alternates the mode
        // call and the right-hand label.
        onTitleRightClick(View.OnClickListener {
            (supportFragmentManager.findFragmentById(R.id.frame_layout) as LantaRenBgHistoryFragment).run {
                if (!isEditMode) {
                    enterEditMode()
                    setTitleRightText("取消")
                } else {
                    exitEditMode()
                    setTitleRightText(rightStr)
                }
            }
        })
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    /**
     * Missing extras become room_id 0 and an empty room_bg_img, so the fragment always receives
     * both keys.
     */
    override fun createFragment(): LantaRenBgHistoryFragment {
        val bundle = Bundle()
        bundle.run {
            putLong("room_id", intent.getLongExtra("room_id", 0L))
            putString("room_bg_img", intent.getStringExtra("room_bg_img") ?: "")
        }
        val fragment = LantaRenBgHistoryFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun getAutoTrackEventParams(): JSONObject {
        return EventReporter.buildContentJson(-20L, 6)
    }
}
