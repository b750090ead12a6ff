package image

import android.widget.ImageView

/** Image load parameters as the newcomer task rows give them. */
class ImageParams {
    /** The load's [width] and [height] (0 for the view's own) and [scaleType]. */
    class Options(width: Int, height: Int, scaleType: ImageView.ScaleType) :
        app.image2.ImageLoader.ImageOptions(width, height, scaleType)
}
