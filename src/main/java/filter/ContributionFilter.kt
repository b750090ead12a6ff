/*
 * Logs a failed deep copy's throwable, which arrives through onSuccess, with the type given at
 * construction; onFail does nothing.
 */
package filter

import app.util.ResultCallback
import user.tags.Logger2

/**
 * 深拷贝失败的回调：失败只记日志，拷贝结果为空，由调用方跳过
 */
class ContributionFilter @JvmOverloads constructor(private val type: Int = 0) : ResultCallback<Throwable> {

    override fun onSuccess(result: Throwable?) {
        Logger2.log("deep copy failed ($type): ${result?.message}")
    }

    override fun onFail() {
    }
}
