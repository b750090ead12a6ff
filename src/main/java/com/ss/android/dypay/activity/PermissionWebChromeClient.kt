/*
 * Handles camera requests from web pages. onPermissionRequest hands video-capture requests to a
 * runnable on the UI thread and leaves other requests to the default WebChromeClient, which denies
 * them. The runnable passes the request to the helper at once when CAMERA is already held.
 * Otherwise it denies any older pending request, stores this one and asks the system, whose answer
 * comes back to DyPayH5Activity.onRequestPermissionsResult with code 1001.
 */
package com.ss.android.dypay.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class PermissionWebChromeClient(val activity: DyPayH5Activity) : WebChromeClient() {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onPermissionRequest(request: PermissionRequest?) {
        val bridge = activity.bridge
        if (request != null && bridge.requestsVideoCapture(request)) {
            activity.runOnUiThread(PermissionGrantRunnable(request, this))
            return
        }
        super.onPermissionRequest(request)
    }

    class PermissionGrantRunnable(
        val request: PermissionRequest,
        val client: PermissionWebChromeClient,
    ) : Runnable {
        override fun run() {
            val bridge = client.activity.bridge
            // The request is checked again once on the UI thread, before anything is done with it.
            if (!bridge.requestsVideoCapture(request)) return
            if (bridge.activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                bridge.onPermissionRequest(request, true)
                return
            }
            bridge.pendingRequest?.deny()
            bridge.pendingRequest = request
            bridge.activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
        }
    }
}
