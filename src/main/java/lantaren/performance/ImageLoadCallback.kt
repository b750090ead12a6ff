/*
 * Adapts a Lottie failure listener to LantaRenImageLoaderHolder's failure handling.
 */
package lantaren.performance

import cn.lannenia.peanut.module.lantaren.performance.LantaRenImageLoaderHolder
import com.airbnb.lottie.LottieListener

class ImageLoadCallback(
    private val roomUid: Long,
    private val imageLoaderHolder: LantaRenImageLoaderHolder,
    private val callback: kotlin.jvm.internal.Ref.BooleanRef
) : LottieListener<Throwable> {
    /**
     * The Throwable is ignored; every result, even null, calls handleLoadFailure with the same
     * three constructor values.
     */
    override fun onResult(result: Throwable?) {
        LantaRenImageLoaderHolder.handleLoadFailure(roomUid, imageLoaderHolder, callback)
    }
}
