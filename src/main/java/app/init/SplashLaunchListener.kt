/*
 * Sends the BDConvert launch event from the splash screen, only when its result flag is true.
 */
package app.init

import cn.lannenia.peanut.SplashActivity
import com.bytedance.ads.convert.BDConvert

class SplashLaunchListener: SplashCallback {
    override fun onSplashResult(activity: SplashActivity, b: Boolean) {
        if (b){
            BDConvert.sendLaunchEvent(activity)
        }
    }
}
