/*
 * Holds a fixed direction, duration and interpolator for an accelerating transition and exposes
 * them through AnimationConfig. Instances come only from the nested builder, which defaults to
 * Direction.Right, TransitionSpeed.Normal and a new AccelerateInterpolator, and whose setters
 * return the builder so calls can be chained before build().
 */
package app.anim3

import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import app.anim4.AnimationConfig

class AccelerateTransitionConfig private constructor(
    private val direction: Direction, private val duration: Int, private val interpolator: Interpolator
) :  AnimationConfig {

    override fun getSpec(): Direction = direction

    override fun getInterpolator(): Interpolator = interpolator

    override fun getDuration(): Int = duration

    class AccelerateTransitionBuilder {

        private var direction: Direction = Direction.Right

        private var duration: Int = TransitionSpeed.Normal.value

        private var interpolator: Interpolator = AccelerateInterpolator()

        /**
         * Each call makes a new config from the builder's current values, so setter calls after
         * build() leave configs already built unchanged.
         */
        fun build() =
            AccelerateTransitionConfig(direction, duration, interpolator)

        fun setDirection(direction: Direction): AccelerateTransitionBuilder {
            this.direction = direction
            return this
        }

        fun setDuration(duration: Int): AccelerateTransitionBuilder {
            this.duration = duration
            return this
        }

        fun setInterpolator(interpolator: Interpolator): AccelerateTransitionBuilder {
            this.interpolator = interpolator
            return this
        }
    }
}
