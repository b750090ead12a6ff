/*
 * Hosts MusicBgFragment under a title bar drawn over a music background. The right title button
 * opens a web page built from the launching intent's room id and room name.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.WebViewActivity
import cn.lannenia.peanut.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import app.core.module.config.APIConfigure

/**
 * 背景音设置
 */
class LantaRenBgActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        return MusicBgFragment()
    }

    override fun useDefaultStyle(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.drawable.music_bg)
        setTitleText(getString(R.string.bg_music))
        setTitleColor(R.color.white)
        setBackButtonType(3)
        setTitleRight(getString(R.string.upload_music))
        setTitleRightColor(R.color.white)
        onTitleRightClick(View.OnClickListener {
            intent?.apply {
                // Room id falls back to 0, and room name may be null. Both are formatted into
                // UPLOAD_MUSIC_GUIDE in that order, so its placeholders must take a number and
                // then text.
                val roomId = getLongExtra("room_id", 0)
                val roomName = getStringExtra("room_name")
                WebViewActivity.start(this@LantaRenBgActivity, String.format(APIConfigure.H5.UPLOAD_MUSIC_GUIDE, roomId, roomName))
            }
        })
    }


}
