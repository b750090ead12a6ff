/*
 * Reports whether any wired, Bluetooth SCO/A2DP or USB headset is among the devices AudioManager
 * lists, inputs and outputs alike; an empty device list gives false.
 */
package app.timer

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

object HeadsetDetector {

    /**
     * 检测是否连接了耳机（有线、蓝牙或 USB）
     */
    fun isHeadsetConnected(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // GET_DEVICES_ALL includes input devices, so a headset microphone counts too.
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)

        return devices.any { device ->
            when (device.type) {
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_USB_HEADSET -> true // 支持 USB 耳机
                else -> false
            }
        }
    }
}
