/*
 * Keeps a process-wide map from service name to MediaService, along with the name of the default
 * service. The first service registered becomes the default, and unregistering the default
 * promotes another remaining key. setDefaultService accepts only names that are already
 * registered. Changes to the default name happen inside synchronized(this) after a second check,
 * while lookups read the ConcurrentHashMap without locking.
 */
package media.service

import java.util.concurrent.ConcurrentHashMap

/**
 * 媒体服务注册表
 * 管理所有注册的媒体服务实例，支持动态切换默认服务
 */
object ServiceRegistry {
    
    private val services = ConcurrentHashMap<String, MediaService>()

    /**
     * Holds a name rather than an instance, so getDefaultService looks the service up on each call
     * and returns null if that entry has been removed.
     */
    @Volatile
    private var defaultServiceName: String? = null
    
    /**
     * 注册一个媒体服务
     * @param service 要注册的服务实例
     */
    fun register(service: MediaService) {
        // Registering a name a second time replaces the earlier instance and leaves the default
        // name as it was.
        services[service.name] = service
        // 如果尚未设置默认服务，设置为默认服务
        if (defaultServiceName == null) {
            synchronized(this) {
                if (defaultServiceName == null) {
                    defaultServiceName = service.name
                }
            }
        }
    }
    
    /**
     * 注销一个媒体服务
     * @param serviceName 要注销的服务名称
     */
    fun unregister(serviceName: String) {
        services.remove(serviceName)
        // 如果注销的是默认服务，重新选择一个默认服务
        if (defaultServiceName == serviceName) {
            synchronized(this) {
                if (defaultServiceName == serviceName) {
                    // ConcurrentHashMap keys have no insertion order, so the new default is
                    // whichever key iterates first. With a and b registered and a removed, b
                    // becomes the default; with no keys left, the default becomes null.
                    defaultServiceName = services.keys.firstOrNull()
                }
            }
        }
    }
    
    /**
     * 获取指定名称的媒体服务
     * @param serviceName 服务名称
     * @return 匹配的服务实例，如果未找到则为null
     */
    fun getService(serviceName: String): MediaService? {
        return services[serviceName]
    }
    
    /**
     * 获取默认的媒体服务
     * @return 默认的服务实例，如果未设置则为null
     */
    fun getDefaultService(): MediaService? {
        return defaultServiceName?.let { services[it] }
    }
    
    /**
     * 设置默认的媒体服务
     * @param serviceName 要设置为默认的服务名称
     */
    fun setDefaultService(serviceName: String) {
        if (services.containsKey(serviceName)) {
            synchronized(this) {
                if (services.containsKey(serviceName)) {
                    defaultServiceName = serviceName
                }
            }
        }
    }
    
    /**
     * 获取所有已注册的服务
     * @return 服务名称到服务实例的映射
     */
    fun getAllServices(): Map<String, MediaService> {
        return services.toMap()
    }
    
    /**
     * 清空所有注册的服务
     */
    fun clear() {
        synchronized(this) {
            services.clear()
            defaultServiceName = null
        }
    }
}
