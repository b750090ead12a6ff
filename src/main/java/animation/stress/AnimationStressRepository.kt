/*
 * The list is built only when gifts() is subscribed, since fromCallable reads GiftManager's cache
 * at that moment. If there is no cache, the list is empty.
 */
package animation.stress

import app.gift2.GiftManager
import io.reactivex.Observable

/**
 * 动画压测的素材来源：礼物动画取自已缓存的礼物配置，按地址后缀认格式，认不出的不列入
 */
class AnimationStressRepository {

    fun gifts(): Observable<List<AnimationStressResource>> = Observable.fromCallable {
        GiftManager.getCachedBean()?.gifts?.values.orEmpty().mapNotNull { gift ->
            val url = gift.aniUrl
            val format = formatOf(url) ?: return@mapNotNull null
            // rawType comes from the gift's type, and jsonPath stays empty.
            AnimationStressResource(
                id = gift.id.toString(),
                name = gift.name.orEmpty(),
                url = url,
                format = format,
                source = ResourceSource.GIFT,
                rawType = gift.type.orEmpty(),
                jsonPath = ""
            )
        }
    }

    /** No dress-up catalogue is kept on the device, so there are none to test. */
    fun dresses(): Observable<List<AnimationStressResource>> = Observable.just(emptyList())

    private fun formatOf(url: String): ResourceFormat? {
        // Dropping the query and lowercasing makes the match case-insensitive: "a/b.SVGA?v=2"
        // becomes "a/b.svga", which matches SVGA.
        val path = url.substringBefore('?').lowercase()
        return ResourceFormat.values().firstOrNull { path.endsWith("." + it.playbackKey) }
    }
}
