package svga

import com.opensource.svgaplayer.d_2

/**
 * The SVGA view's playback callback under its hooks' plain names: the movie finished, stepped to
 * a frame, repeated; pause and start as the player names them.
 */
interface SvgaPlayCallback : d_2 {
    fun onFinished()

    fun onStep(frame: Int, percentage: Double)

    fun onRepeat()

    override fun a() = onFinished()

    override fun b(frame: Int, percentage: Double) = onStep(frame, percentage)

    override fun c() = onRepeat()
}
