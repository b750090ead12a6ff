package cn.dorlalin.rtc.zego.ktv

import im.zego.zegoexpress.ZegoExpressEngine

class Score(val resourceId: String?) {

    /**
     * 开始打分
     */
    fun startScore() {
        ZegoExpressEngine.getEngine()?.let {
            if (!resourceId.isNullOrEmpty()) {
                it.createCopyrightedMusic()
                    .startScore(resourceId, 30)
            }
        }
    }

    /**
     * 停止打分
     */
    fun stopScore() {
        ZegoExpressEngine.getEngine()?.let {
            if (!resourceId.isNullOrEmpty()) {
                it.createCopyrightedMusic()
                    .stopScore(resourceId)
            }
        }
    }

    /**
     * 暂停、继续打分
     */
    fun pauseResumeScore(isPause: Boolean) {
        ZegoExpressEngine.getEngine()?.let {
            if (!resourceId.isNullOrEmpty()) {
                val mo = it.createCopyrightedMusic()
                // The object is fetched once here and reused, and isPause picks which of the two
                // calls runs.
                if (isPause) {
                    mo.pauseScore(resourceId)
                } else {
                    mo.resumeScore(resourceId)
                }
            }
        }
    }

}
