/*
 * Holds a real-name verification result and its example picture link.
 */
package cn.lannenia.peanut.bean

/**
 * 实名认证
 */
data class RealAuthBean(
        val verify_status: String?, //PASS-通过
        val example_pic_url: String?
) {

        /**
         * A null status gives false; a lowercase "pass" also matches.
         */
        fun isPass() = "PASS" == verify_status?.uppercase()
}
