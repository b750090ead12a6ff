/*
 * Supplies Glide transformations for the reencounter list: images get a blur, and avatars get a
 * circle crop followed by a blur, because MultiTransformation applies its members in order.
 */
package transform

import android.graphics.Bitmap
import app.util.BlurTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation

/**
 * 隐藏媒体的用户（重逢列表）的图片变换：图片模糊，头像裁圆后模糊。
 */
object ReencounterTransforms {

    @JvmStatic
    fun imageTransform(): Transformation<Bitmap> = BlurTransformation()

    @JvmStatic
    fun avatarTransform(): Transformation<Bitmap> =
        MultiTransformation(CircleTransformation(0), BlurTransformation())
}
