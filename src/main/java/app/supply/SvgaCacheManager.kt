package app.supply

import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.Collections
import java.util.WeakHashMap

/**
 * The SVGA movies that the decoders have handed out and not yet recycled.
 */
object SvgaCacheManager {

    private val entities: MutableSet<SVGAVideoEntity> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun cache(entity: SVGAVideoEntity) {
        entities.add(entity)
    }

    fun remove(entity: SVGAVideoEntity) {
        entities.remove(entity)
    }
}
