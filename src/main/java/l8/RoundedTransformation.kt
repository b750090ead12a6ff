package l8

import transform.RoundTransformation

/**
 * Rounds an image's corners by radius pixels inside a margin of margin pixels.
 */
class RoundedTransformation(radius: Int, margin: Int) : RoundTransformation(null, radius, margin)
