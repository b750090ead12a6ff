package cn.lannenia.peanut.module.message.event

import androidx.annotation.Keep

import cn.lannenia.im.custom.command.ChangeUploadEmoticonRightAttachment

/**
 * 上传自定义表情权限变更
 *
 */
@Keep
class UploadEmoticonRightChangedEvent(
    val attachment: ChangeUploadEmoticonRightAttachment
)
