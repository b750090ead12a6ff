/*
 * Defines string keys that mark steps along a config request, mostly as start and end pairs around
 * rs config, diff or full downloads and unzipping; the class holds nothing but these companion
 * constants.
 */
package com.tencent.rdelivery.report

/**
 * 记录请求链路关键节点
 */
class ReqStep {
    /**
     * Kept in the companion object so callers use the keys without creating an instance.
     */
    companion object {

        // 请求配置
        const val REQ_CFG = "req_cfg"

        // 请求流程
        const val RESP_CFG = "resp_cfg"
        const val DEC_CFG_END = "dec_cfg_end"

        const val RS_START = "rs_start"
        const val RS_END = "rs_end"

        // rs配置
        const val RSCFG_START = "rscfg_start"
        const val RSCFG_END = "rscfg_end"

        // 差量更新
        const val DL_DIFF_START = "dl_diff_start"
        const val DL_DIFF_END = "dl_diff_end"

        // 全量更新
        const val DL_TOTAL_START = "dl_total_start"
        const val DL_TOTAL_END = "dl_total_end"

        // 解压
        const val UNZ_START = "unz_start"
        const val UNZ_END = "unz_end"
    }
}
