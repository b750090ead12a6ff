package prism.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 把埋点事件的 viewPath 按规则换成可读的名字：先看 priority 高的规则，场景不符的规则
 * （GLOBAL 除外）不参与。
 */
object ViewPathResolver {

    private val rules = CopyOnWriteArrayList<ViewPathRule>()

    /** 命中规则的 result；没有命中时为 null */
    @JvmStatic
    fun resolve(pageName: String?, viewPath: String, scene: PageType): String? =
        rules.filter { it.businessScene == scene || it.businessScene == PageType.GLOBAL }
            .sortedByDescending { it.priority }
            .firstOrNull { it.matches(pageName, viewPath) }
            ?.result

    /**
     * tag 为 “pageName_&_viewPath”：它的 viewPath 是否为某条规则的 result；
     * anyScene 为 false 时只看 GLOBAL 的规则。
     */
    @JvmStatic
    fun matches(tag: String, anyScene: Boolean): Boolean {
        val viewPath = tag.substringAfter("_&_")
        return rules.any { (anyScene || it.businessScene == PageType.GLOBAL) && it.result == viewPath }
    }
}
