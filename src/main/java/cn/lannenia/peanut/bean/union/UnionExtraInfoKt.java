/*
 * Shared constants: a sign-in task type string and three task status codes, from uncompleted
 * through receivable to completed.
 */
package cn.lannenia.peanut.bean.union;

import f41.l_2;

public final class UnionExtraInfoKt {

    /**
     * 签到信息
     */
    @l_2
    public static final String SIGN_TASK_TYPE = "MEMBER_SIGN_V2";

    public static final int TASK_STATUS_UNCOMPLETED = 0;
    public static final int TASK_STATUS_CAN_RECEIVE = 1;
    public static final int TASK_STATUS_COMPLETED = 2;
}
