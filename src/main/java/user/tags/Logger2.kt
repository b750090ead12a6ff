package user.tags

import logger.Logger

/**
 * Static entry point that forwards objects to [Logger].
 */
class Logger2 {

    companion object LogImpl {
        /**
         * The bus itself, for its register, unregister and post calls.
         */
        @JvmField
        val impl: Logger = Logger.getInstance()

        /** Registers the subscriber's annotated methods on the bus. */
        fun register(subscriber: Any) {
            impl.register(subscriber)
        }

        fun unregister(subscriber: Any) {
            impl.unregister(subscriber)
        }

        /**
         * Only log is callable from Java as Logger2.log; the other members are reached through
         * LogImpl.
         */
        @JvmStatic
        fun log(obj: Any) {
            logWithTag(obj)
        }

        fun logWithTag(obj: Any, tag: String = "") {
            // The default empty tag sends the object to the untagged log.
            if (tag.isNotEmpty()) {
                Logger.getInstance().logWithTag(tag, obj)
            } else {
                Logger.getInstance().log(obj)
            }
        }

        fun debug(obj: Any) {
            Logger.getInstance().debug(obj)
        }

        fun error(obj: Any) {
            Logger.getInstance().error(obj)
        }
    }
}
