package video.ext

import com.devbrackets.android.exomedia.ui.widget.VideoView
import playercore.PlayerCore
import video.ext.PlayerWrapper
import playerwrapper.VideoViewWrapper

/**
 * 包装 [PlayerCore] 为 [PlayerWrapper]。
 */
fun PlayerCore.wrapPlayer(): PlayerWrapper = PlayerWrapper(this)

/**
 * 包装 [VideoView] 为 [VideoViewWrapper]。
 */
fun VideoView.wrapVideoView(): VideoViewWrapper = VideoViewWrapper(this)
