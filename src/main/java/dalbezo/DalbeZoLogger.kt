/*
 * Holds the module log tag; both log functions discard their message.
 */
package dalbezo

/** 送花模块日志；当前不输出。 */
object DalbeZoLogger {

  const val TAG = "DalbeZo"

  fun logDebug(log: String) {
  }

  fun logInfo(log: String) {
  }
}
