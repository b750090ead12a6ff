/*
 * Gathers string keys as compile-time constants in a companion object, so each caller uses one
 * spelling of a key. The class has no instance state, and each member is read as ReportKey.NAME.
 */
package com.tencent.rdelivery.report

class ReportKey {
    /**
     * Because these are const val, the compiler copies each value into the code that uses it, so
     * changing a value means recompiling every caller.
     */
    companion object {
        /**
         * Each value is the lowercase form of its constant's name, so a key found in data maps
         * back to one constant.
         */
        const val APP_ID = "app_id"
        const val ERR_CODE = "err_code"
        const val REQ_ID = "req_id"
        const val COUNT = "count"
        const val REQ_TYPE = "req_type"
        const val TARGET_TYPE = "target_type"
        const val CLIENT_TIME = "client_time"
        const val BUNDLE_ID = "bundle_id"
        const val PULL_TARGET = "pull_target"
        const val MEM_SIZE = "mem_size"
        const val REQ_SRC = "req_src"
        const val QUEUE_COST = "queue_cost"
        const val REQ_KEYS = "req_keys"
        const val NET_COST = "net_cost"
        const val NET_TYPE = "net_type"
        const val SCHEDULE_COST = "schedule_cost"
        const val DEV_ID = "dev_id"
        const val REQ_RESULT = "req_result"
        const val DEV_TYPE = "dev_type"
        const val DECODE_COST = "decode_cost"
        const val DEV_MANU = "dev_manu"
        const val SAMPLING = "sampling"
        const val SYS_VER = "sys_ver"
        const val DECODE_RESULT = "decode_result"
        const val SDK_VER = "sdk_ver"
        const val CFG_INFO = "cfg_info"
        const val HOST_APP_VER = "host_app_ver"
        const val SYS_ID = "sys_id"
        const val REQ_SIZE = "req_size"
        const val ENV_TYPE = "env_type"
        const val LOGIC_ENV_ID = "logic_env_id"
        const val ERR_TYPE = "err_type"
        const val SCENE_ID = "scene_id"
        const val ERR_MSG = "err_msg"
        const val USER_ID = "user_id"
        const val IS_MERGE_REQ = "is_merge_req"
        const val PLATFORM = "platform"
        const val INSTANCE_LIST = "instance_list"
        const val RESULT = "result"
        /**
         * S_COST, T_COST, COST and the other cost keys are separate strings, so a value stored
         * under one is not found under another.
         */
        const val S_COST = "s_cost"
        const val T_COST = "t_cost"
        const val COST = "cost"
        const val REQ_STEP = "req_step"
    }
}
