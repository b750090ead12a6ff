/*
 * Holds a fixed direction, duration and interpolator for a decelerating transition and exposes
 * them through AnimationConfig. Instances come only from the nested builder, which defaults to
 * Direction.Bottom, TransitionSpeed.Normal and a new DecelerateInterpolator, and whose setters
 * return the builder so calls can be chained before build().
 */
package app.anim3

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import app.anim4.AnimationConfig

class DecelerateTransitionConfig private constructor(
    private val direction: Direction,
    private val duration: Int,
    private val interpolator: Interpolator
) : AnimationConfig {

    override fun getSpec(): Direction = direction

    override fun getInterpolator(): Interpolator = interpolator

    override fun getDuration(): Int = duration

    class DecelerateTransitionBuilder {

        private var direction: Direction = Direction.Bottom

        private var duration: Int = TransitionSpeed.Normal.value

        private var interpolator: Interpolator = DecelerateInterpolator()

        /**
         * Each call makes a new config from the builder's current values, so setter calls after
         * build() leave configs already built unchanged.
         */
        fun build() =
            DecelerateTransitionConfig(direction, duration, interpolator)

        fun setDirection(direction: Direction): DecelerateTransitionBuilder {
            this.direction = direction
            return this
        }

        fun setDuration(duration: Int): DecelerateTransitionBuilder {
            this.duration = duration
            return this
        }

        fun setInterpolator(interpolator: Interpolator): DecelerateTransitionBuilder {
            this.interpolator = interpolator
            return this
        }
    }
}
