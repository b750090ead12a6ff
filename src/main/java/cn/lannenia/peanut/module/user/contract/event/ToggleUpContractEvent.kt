package cn.lannenia.peanut.module.user.contract.event

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.ContractInfoWrapper

/**
 * @description：新增合约事件
 */
@Keep
class ToggleUpContractEvent(val from: Boolean, val contractInfoWrapper: ContractInfoWrapper?)
