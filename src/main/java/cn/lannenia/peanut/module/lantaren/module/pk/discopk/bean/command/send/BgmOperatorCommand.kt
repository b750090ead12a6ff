package cn.lannenia.peanut.module.lantaren.module.pk.discopk.bean.command.send

/**
 * 背景乐的开关命令
 */
class BgmOperatorCommand(
    val isOn: Int,
)
