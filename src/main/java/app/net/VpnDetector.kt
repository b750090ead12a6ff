/*
 * Reports whether traffic seems to pass through a VPN by running three independent checks and
 * OR-ing them, returning each check's result alongside the combined flag. detect returns an
 * all-false VpnResult when UiUtils.isVpnCheckEnabled rejects the application context. An exception
 * in any check also yields all-false.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.util.AppContextHolder
import cn.lannenia.peanut.util.UiUtils
import java.net.NetworkInterface

/**
 * VPN 检测：TRANSPORT_VPN、VPN 接口（tun/ppp/vpn）、系统代理三项，任一满足即判为 VPN。
 */
object VpnDetector {

    data class VpnResult(
        val isVpn: Boolean = false,
        val byTransport: Boolean = false,
        val byInterface: Boolean = false,
        val byProxy: Boolean = false
    )

    /**
     * 检测 VPN 状态（多级策略，任一命中即判为 VPN）。
     * 应用上下文未通过检测开关时直接返回未命中结果。
     */
    fun detect(context: Context): VpnResult {
        val appContext = AppContextHolder.context
        /**
         * The switch is read from AppContextHolder's context, not the context passed in, which
         * only feeds the transport check.
         */
        if (!UiUtils.isVpnCheckEnabled(appContext)) return VpnResult()
        return try {
            val byTransport = hasTransportVpn(context)
            val byInterface = hasVpnInterface()
            val byProxy = hasSystemProxy()
            val vpn = byTransport || byInterface || byProxy
            VpnResult(isVpn = vpn, byTransport = byTransport, byInterface = byInterface, byProxy = byProxy)
        } catch (e: Exception) {
            VpnResult()
        }
    }

    fun hasTransportVpn(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    fun hasVpnInterface(): Boolean {
        return try {
            val enumeration = NetworkInterface.getNetworkInterfaces()
            while (enumeration.hasMoreElements()) {
                val intf = enumeration.nextElement()
                // Interfaces that are down or have no addresses are skipped. For example, an up
                // tun0 with an address returns true, but a down ppp0 does not.
                if (intf.isUp && intf.interfaceAddresses.isNotEmpty()) {
                    val name = intf.name.lowercase()
                    if (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("vpn")) {
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    fun hasSystemProxy(): Boolean {
        // Only the JVM http.proxyHost property is consulted, and null or empty means no proxy.
        return !System.getProperty("http.proxyHost").isNullOrEmpty()
    }

}
