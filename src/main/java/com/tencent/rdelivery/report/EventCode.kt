/*
 * Defines event names as compile-time string constants reached through the class name.
 */
package com.tencent.rdelivery.report

class EventCode {
    companion object {
        /**
         * Each value is a lowercase string that differs from its constant's name.
         */
        const val EVENT_GET_R = "rd_get_r"
        const val EVENT_GET_R_ALL = "rd_get_r_all"
        const val EVENT_STARTUP = "rdcfg_startup"
        const val EVENT_CFG_GET_LOCAL = "cfg_get_l"
        const val EVENT_CFG_DATA_INIT = "cfg_data_init"
        const val EVENT_CHANGE = "rdcfg_change"
    }
}
