package app.factory2

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.StyleableRes
import app.factory.DefaultDiagnosisFactory
import app.factory.PlayerConfigProvider
import app.player.controls.VideoControlsFactory
import com.devbrackets.android.exomedia.R
import view.matrix.ScaleType2

class VideoViewAttrParser {

    /**
     * Creates an instance of [T] provided the attribute is set to a valid class
     *
     * @param attributes The attributes to find the value on
     * @param index      the index that is expected to contain the [T]
     * @param default    provides the value used when no instance can be constructed
     * @return The constructed instance of [T] or the result of [default]
     */
    private fun <T> createInstance(
        attributes: TypedArray,
        @StyleableRes index: Int,
        default: () -> T
    ): T {
        val className = attributes.getString(index)
        // A missing or blank class name goes straight to the default without reflection.
        if (className != null && className.isNotBlank()) {
            return try {
                // Needs a public no-argument constructor; lookup or construction failures fall
                // back to default. The cast is unchecked, so a class of the wrong type is not
                // rejected inside this try.
                @Suppress("UNCHECKED_CAST")
                Class.forName(className).getConstructor().newInstance() as T
            } catch (e: Exception) {
                Log.e(TAG, "Unable to construct class for name $className", e)
                default()
            }
        }
        return default()
    }

    fun parseAttributes(context: Context, attrs: AttributeSet?): VideoViewAttributes {
        // No attributes at all means every field keeps its default.
        if (attrs == null) {
            return VideoViewAttributes()
        }

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.VideoView)

        val useTextureViewBacking =
            attributes.getBoolean(R.styleable.VideoView_useTextureViewBacking, false)
        // Null when unset, so callers can tell "not given" from an explicit scale; the -1 fallback
        // is never read.
        val videoScale = if (attributes.hasValue(R.styleable.VideoView_videoScale)) {
            ScaleType2.fromId(attributes.getInt(R.styleable.VideoView_videoScale, -1))
        } else {
            null
        }
        val measureBasedOnAspectRatio =
            if (attributes.hasValue(R.styleable.VideoView_measureBasedOnAspectRatio)) {
                attributes.getBoolean(R.styleable.VideoView_measureBasedOnAspectRatio, false)
            } else {
                false
            }
        val playerConfigProvider = createInstance<PlayerConfigProvider>(
            attributes,
            R.styleable.VideoView_playerConfigProvider
        ) { DefaultDiagnosisFactory() }
        val fillingSpaceReceiver = createInstance<VideoControlsFactory>(
            attributes,
            R.styleable.VideoView_videoControlsProvider
        ) { VideoControlsFactory() }

        // All reads happen before this; the TypedArray must not be touched after recycling.
        attributes.recycle()

        return VideoViewAttributes(
            useTextureViewBacking = useTextureViewBacking,
            scaleType = videoScale,
            measureBasedOnAspectRatio = measureBasedOnAspectRatio,
            playerConfigProvider = playerConfigProvider,
            videoControlsProvider = fillingSpaceReceiver
        )
    }

    companion object {
        private const val TAG = "VideoViewAttrParser"
    }
}
