/*
 * ViewTarget2 and BaseMediaTarget route onLoadSuccess into their ready hooks.
 */
package pag.target

import animation.pag.LoadOptions

/**
 * 媒体加载目标：由 ServiceRequestBuilder 设置加载参数，加载完成（或命中内存缓存）时交付资源
 */
interface MediaTarget<T> {

    var loadOptions: LoadOptions?

    fun onLoadSuccess(resource: T)
}
