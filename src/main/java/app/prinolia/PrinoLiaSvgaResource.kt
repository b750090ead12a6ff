/*
 * Glide Resource over an AnimationType that create builds from a decoded movie and its byte size;
 * getSize and recycle delegate to it.
 */
package app.prinolia

import app.supply.AnimationType
import com.bumptech.glide.load.engine.Resource
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 礼物墙使用的 SVGA 资源，把 [AnimationType] 包装成 Glide 的 [Resource]。
 */
class PrinoLiaSvgaResource private constructor(
    val data: AnimationType,
) : Resource<PrinoLiaSvgaResource> {

    override fun get(): PrinoLiaSvgaResource = this

    override fun getResourceClass(): Class<PrinoLiaSvgaResource> = PrinoLiaSvgaResource::class.java

    /**
     * Reports the byte count passed to create, not decoded memory use.
     */
    override fun getSize(): Int = data.size

    override fun recycle() {
        data.recycle()
    }

    fun self(): PrinoLiaSvgaResource = this

    val videoItem: SVGAVideoEntity
        get() = data.videoItem

    companion object {
        fun create(entity: SVGAVideoEntity, size: Int): PrinoLiaSvgaResource {
            return PrinoLiaSvgaResource(AnimationType(entity, size))
        }
    }
}
