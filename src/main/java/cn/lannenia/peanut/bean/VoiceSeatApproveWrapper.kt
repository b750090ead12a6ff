package cn.lannenia.peanut.bean

import cn.lannenia.im.lantaren.model.LantaRenSeat
import com.lannenia.work.bean.CPPKInfo

/**
 * Description: 语音房间麦位申请回包
 */

data class VoiceSeatApproveWrapper(val operate_list: List<LantaRenSeat>?,
                                   val err_message: String?,
                                    val cp_pk: CPPKInfo?
)
