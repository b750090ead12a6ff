package svga

import android.content.Context
import android.widget.ImageView
import callback.SvgaLoadListener
import cn.ralvitor.image.ImageLoader

/**
 * The voice room's SVGA load as a top-level function, as the PK and gift views call it: [loader]
 * loads [url] into [view] with the room's SVGA loading.
 */
fun loadVoiceRoomSvga(
    loader: ImageLoader,
    context: Context?,
    view: ImageView?,
    url: String?,
    options: app.image2.ImageLoader.ImageOptions?,
    listener: SvgaLoadListener?
) {
    loader.loadVoiceRoomSvga(context, view, url, options, listener)
}
