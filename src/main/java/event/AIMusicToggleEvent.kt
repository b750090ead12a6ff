package event

/**
 * Posted by an AI song's detail when it is shown: whether the song still has an MV to make (it has
 * no video yet) or one to watch, and the song's id.
 */
class AIMusicToggleEvent(private val makeMv: Boolean, private val song: Long?) {

    fun isMakeMv(): Boolean = makeMv

    fun getSong(): Long? = song
}
