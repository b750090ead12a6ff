/*
 * Applies the server's SVGA resource quality as MemoryConfig.maxConcurrent, using 1 when the bean
 * or its res_quality is null.
 */
package cn.lannenia.peanut.module.main

import cn.lannenia.peanut.bean.SVGAResQualityBean
import app.observer.NetErrorSubscriber
import app.player5.MemoryConfig

/**
 * SVGA资源质量配置
 */
class SvgaResQualitySubscriber : NetErrorSubscriber<SVGAResQualityBean>() {
    override fun onNext(t: SVGAResQualityBean?) {
        MemoryConfig.maxConcurrent = t?.res_quality ?: 1
    }
}
