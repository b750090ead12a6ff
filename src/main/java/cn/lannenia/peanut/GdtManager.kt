/*
 * Lazily created, process-wide singleton that keeps only the application context and uses it to
 * initialise and start GDTAction with the secret read from WeliLib.
 */
package cn.lannenia.peanut

import android.annotation.SuppressLint
import android.content.Context
import cn.lannenia.common.libs.WeliLib
import com.qq.gdt.action.ChannelType
import com.qq.gdt.action.GDTAction

/**
 * GDTAction 管理类，用于广点通UserActionSet管理，配置，上报等
 */
class GdtManager {

    private val appContext: Context

    private constructor(context: Context) {
        appContext = context.applicationContext
    }


    companion object {
        // volatile 变量，内存可读性更强
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: GdtManager? = null

        fun getInstance(context: Context): GdtManager {
            val appContext = context.applicationContext
            // Double-checked locking: the second null check inside synchronized stops two threads
            // from each creating an instance, and later calls with other contexts get the first
            // instance back.
            return instance ?: synchronized(this) {
                instance ?: GdtManager(appContext).also { instance = it }
            }
        }
    }


    fun getAppContext(): Context {
        return appContext
    }

    /**
     * 初始化并启动 GDTAction
     */
    fun startTracking() {
        GDTAction.init(appContext, "YOUR_GDT_ACTION_SET_ID", WeliLib.getInstance().gdtSecret, ChannelType.CHANNEL_TENCENT, "YOUR_GDT_CHANNEL_ID")
        // start runs after init, which has already registered the context, secret and channel.
        GDTAction.start()
    }
}
