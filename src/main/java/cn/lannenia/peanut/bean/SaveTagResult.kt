package cn.lannenia.peanut.bean

/**
 * 保存标签、交友卡片的结果: 调用方只看请求成功与否，不读其中的字段
 */
class SaveTagResult
