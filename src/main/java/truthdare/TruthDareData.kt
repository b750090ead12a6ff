package truthdare

/**
 * 真心话大冒险送礼时附带的题目，发送时写入请求的 truth_dare.question_id
 */
class TruthDareData(@JvmField val questionId: Long?)
