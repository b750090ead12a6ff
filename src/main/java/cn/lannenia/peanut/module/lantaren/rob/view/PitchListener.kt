/*
 * Forwards each per-line pitch value to RobSongManager. Whole-music pitch callbacks arrive but do
 * nothing.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import cn.dorlalin.rtc.zego.ktv.OnMusicPitchValueListener

import robsong.RobSongManager

class PitchListener : OnMusicPitchValueListener {
    override fun onLinePitchValue(value: Int) {
        RobSongManager.setLinePitch(value)
    }

    override fun onMusicPitchValue(p0: Long, p1: Int) {
    }
}
