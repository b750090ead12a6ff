/*
 * The defaults run one chain from handleHostSei down to an empty onSeiReceived, and another from
 * stopSendSei down to an empty onStop; an override catches calls to itself and to the names above
 * it.
 */
package chorus

import cn.dorlalin.rtc.zego.bean.HostSEIInfo

/**
 * 合唱、抢唱与 KTV 面板里接主播 SEI（伴奏进度、歌词行）的一页。
 * 各页用不同的名字接 SEI（onSeiInfo、onHostSei、onMusicSEI、onSeiReceived），面板叫哪一个，
 * 都会落到该页接 SEI 的那个上；停止同理（stopSendSei、stop、onStop）。
 */
interface ChorusSeiListener {

    fun handleHostSei(sei: HostSEIInfo) = onHostSEIInfo(sei)

    fun onHostSEIInfo(sei: HostSEIInfo) = onSeiInfo(sei)

    fun onSeiInfo(sei: HostSEIInfo) = onHostSei(sei)

    fun onHostSei(sei: HostSEIInfo) = onMusicSEI(sei)

    fun onMusicSEI(sei: HostSEIInfo) = onSeiReceived(sei)

    fun onSeiReceived(sei: HostSEIInfo) {}

    fun stopSendSei() = stop()

    fun stop() = onStop()

    fun onStop() {}
}
