package app.anim

/**
 * The SVGA addresses the PK seats read by name: the speaking wave around a male seat and around
 * every other seat, the same files the room's seats play (see [SvgaAssets]).
 */
object SvgaUrls {
    @JvmField
    val SPEAKING_WAVE_MALE: String = SvgaAssets.MALE_MIKE_HALO

    @JvmField
    val SPEAKING_WAVE_DEFAULT: String = SvgaAssets.DEFAULT_MIKE_HALO
}
