/*
 * Parks maps of JS bridge objects in a process-wide ConcurrentHashMap under random UUID keys, so a
 * caller can pass just the key and another part of the program can fetch the map later.
 * storeCustomInterfaces creates the key. retrieveCustomInterfaces by default removes the entry as
 * it returns it, so each key serves one fetch. clear and clearAll drop entries that are not
 * fetched. Logging goes through LogUtils.d, so it appears only in debug mode.
 */
package com.lannenia.payment.utils

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * WebView配置持有者
 * 在内存中按ID暂存自定义JS桥接接口
 */
object WebViewConfigHolder {
    
    private const val TAG = "WebViewConfigHolder"
    
    private val customInterfacesMap = ConcurrentHashMap<String, Map<String, Any>>()
    
    /**
     * 存储自定义JS桥接接口
     */
    fun storeCustomInterfaces(customInterfaces: Map<String, Any>?): String? {
        // Null or empty maps are not stored and give null, which retrieveCustomInterfaces treats
        // as nothing to fetch.
        if (customInterfaces.isNullOrEmpty()) return null

        // A fresh random UUID per call means storing the same map twice yields two independent
        // entries.
        val customInterfacesId = UUID.randomUUID().toString()

        customInterfacesMap[customInterfacesId] = customInterfaces

        LogUtils.d(TAG, "已存储自定义JS桥接，ID: $customInterfacesId, 接口数量: ${customInterfaces.size}")
        return customInterfacesId
    }
    
    /**
     * 获取自定义JS桥接接口
     */
    fun retrieveCustomInterfaces(
        customInterfacesId: String?,
        removeAfterGet: Boolean = true
    ): Map<String, Any>? {
        if (customInterfacesId.isNullOrEmpty()) return null

        // remove is atomic on ConcurrentHashMap, so when two threads fetch the same key with
        // removal, only one of them receives the map.
        val customInterfaces = if (removeAfterGet) {
            customInterfacesMap.remove(customInterfacesId)
        } else {
            customInterfacesMap[customInterfacesId]
        }

        // An unknown, already fetched or cleared key returns null without any log line.
        if (customInterfaces != null) {
            LogUtils.d(
                TAG,
                "${if (removeAfterGet) "已取回并移除自定义JS桥接" else "已取回自定义JS桥接（未移除）"}，ID: $customInterfacesId, 接口数量: ${customInterfaces.size}"
            )
        }
        return customInterfaces
    }
    
    /**
     * 清理指定ID的配置
     */
    fun clear(configId: String?) {
        if (configId.isNullOrEmpty()) return

        customInterfacesMap.remove(configId)

        LogUtils.d(TAG, "已清理自定义JS桥接，ID: $configId")
    }
    
    /**
     * 清理所有配置
     */
    fun clearAll() {
        // The size is read before clearing, so entries stored concurrently in between may not be
        // reflected in the logged count.
        val count = customInterfacesMap.size
        customInterfacesMap.clear()
        
        LogUtils.d(TAG, "已清理所有自定义JS桥接，共 $count 个")
    }
    
    /**
     * 获取存储的配置数量
     */
    fun getStoredCount(): Int {
        return customInterfacesMap.size
    }
}
