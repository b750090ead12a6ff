package rejection

/**
 * 诊断任务创建失败的原因
 */
enum class RejectReason {
    /** 账号或会话序号已变化 */
    SESSION_CHANGED,

    /** 参数无效，或请求发出前失败 */
    INVALID,

    /** 已有创建请求在处理中 */
    BUSY,

    /** 仍在冷却期内 */
    COOLDOWN,

    /** 服务端以业务错误码拒绝 */
    REJECTED,

    /** 请求已发出，但无法确认任务是否创建 */
    UNCERTAIN,
}
