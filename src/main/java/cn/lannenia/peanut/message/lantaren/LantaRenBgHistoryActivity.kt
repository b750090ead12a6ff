/*
 * Hosts a VoiceRoomBgHistoryFragment under a dark title bar. The fragment gets the room id and
 * current background image from the launching intent. The title's right button switches the
 * fragment in and out of edit mode. The activity keeps the mode flag itself, so the button label
 * and the fragment stay in step only while every switch goes through that button.
 */
package cn.lannenia.peanut.message.lantaren

import android.os.Bundle
import android.view.View

import cn.lannenia.peanut.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route

import app.core.common.statistics.StatisticsUtils
import app.core.module.voice.room.VoiceRoomBgHistoryFragment

import org.json.JSONObject

/**
 * 历史上传
 *
 */
@Route(path = "/chat/voice_room_bg")
class LantaRenBgHistoryActivity : BaseFragmentActivity() {

    /**
     * Starts false, and only the right title button flips it. Each flip matches one enterEditMode
     * or exitEditMode call on the fragment.
     */
    private var isEditMode: Boolean = false

    override fun createFragment(): VoiceRoomBgHistoryFragment {
        val bundle = Bundle()
        // Missing extras fall back to 0 and an empty string, so the fragment always receives both
        // keys.
        bundle.putLong("room_id", this.intent.getLongExtra("room_id", 0L))
        bundle.putString("room_bg_img", this.intent.getStringExtra("room_bg_img") ?: "")
        val fragment = VoiceRoomBgHistoryFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun useDefaultStyle(): Boolean {
        return false
    }

    override fun getStatisticsJson(): JSONObject {
        return StatisticsUtils.buildJSONObject(-20, 6)
    }

    override fun enableStatistics(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.color_17132b)
        setTitleText("历史上传")
        setTitleColor(R.color.white)
        setTitleRight("编辑")
        setTitleRightColor(R.color.white)
        setBackButtonType(3)
        onTitleRightClick(View.OnClickListener {
            // Expects the fragment from createFragment to sit in R.id.frame_layout; any other
            // fragment there, or none, makes this cast fail.
            val fragment = supportFragmentManager.findFragmentById(R.id.frame_layout) as VoiceRoomBgHistoryFragment
            if (!isEditMode) {
                fragment.enterEditMode()
                setTitleRight("取消")
            } else {
                fragment.exitEditMode()
                setTitleRight("编辑")
            }
            // Flipped after the fragment call and label change, so the next click takes the other
            // branch.
            isEditMode = !isEditMode
        })
    }

}
