package render

import app.media2.MediaPlayer

/**
 * A player that draws its video onto a surface.
 */
interface VideoRenderer : MediaPlayer
