/*
 * Accepts the pitch data response passed along with the lyric request and does nothing with it.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch

import rtc.ResponseListener

class PitchCallback : ResponseListener<ZGKTVPitch> {
    override fun onResponse(code: Int, msg: String?, data: ZGKTVPitch?) {
    }
}
