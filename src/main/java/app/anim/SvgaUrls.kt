package app.anim

/**
 * The SVGA addresses the PK views read by name: the speaking wave around a male seat and around
 * every other seat, the same files the room's seats play, and the PK result titles (see
 * [SvgaAssets]).
 */
object SvgaUrls {
    @JvmField
    val SPEAKING_WAVE_MALE: String = SvgaAssets.MALE_MIKE_HALO

    @JvmField
    val SPEAKING_WAVE_DEFAULT: String = SvgaAssets.DEFAULT_MIKE_HALO

    /**
     * The PK result dialog's titles: the winning team's, the losing team's, a draw seen by either
     * team, and the result seen by a viewer on neither team.
     */
    @JvmField
    val winSvgaUrl: String = SvgaAssets.SvgaUrls.pkResultWinUrl

    @JvmField
    val loseSvgaUrl: String = SvgaAssets.SvgaUrls.pkResultLoseUrl

    @JvmField
    val drawSvgaUrl: String = SvgaAssets.SvgaUrls.pkResultDrawUrl

    @JvmField
    val tieSvgaUrl: String = SvgaAssets.SvgaUrls.pkResultNormalUrl
}
