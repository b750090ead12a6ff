/*
 * Stores at most one PetH5Config per assistant owner in a concurrent map. updateConfig and
 * applyConfig write or clear an owner's entry, getConfig and its aliases read it, and clearConfig
 * and release drop it.
 */
package cn.lannenia.peanut.module.petv3

import cn.lannenia.peanut.bean.PetH5Config
import java.util.concurrent.ConcurrentHashMap

/**
 * 宠物助手的所有者，及各所有者当前的宠物 H5 配置
 */
object PetOwnerTypes {

    enum class PetAssistantOwner {
        VOICE_ROOM,
        PROFILE_PAGE,
        VOICE_ROOM_PROFILE_CARD
    }

    /**
     * ConcurrentHashMap lets threads read and write without extra locking. It cannot hold null
     * values, which is why a null config is handled by removal.
     */
    private val configs = ConcurrentHashMap<PetAssistantOwner, PetH5Config>()

    /**
     * A null config removes the owner's one, so no stale pages are opened.
     */
    @JvmStatic
    fun updateConfig(config: PetH5Config?, owner: PetAssistantOwner) {
        if (config == null) {
            configs.remove(owner)
        } else {
            configs[owner] = config
        }
    }

    /**
     * Forwards to updateConfig; the alias methods below likewise forward to getConfig and
     * clearConfig.
     */
    @JvmStatic
    fun applyConfig(config: PetH5Config?, owner: PetAssistantOwner) = updateConfig(config, owner)

    @JvmStatic
    fun getConfig(owner: PetAssistantOwner): PetH5Config? = configs[owner]

    @JvmStatic
    fun getH5Config(owner: PetAssistantOwner): PetH5Config? = getConfig(owner)

    @JvmStatic
    fun resolveConfig(owner: PetAssistantOwner): PetH5Config? = getConfig(owner)

    @JvmStatic
    fun clearConfig(owner: PetAssistantOwner) {
        configs.remove(owner)
    }

    @JvmStatic
    fun release(owner: PetAssistantOwner) = clearConfig(owner)
}
