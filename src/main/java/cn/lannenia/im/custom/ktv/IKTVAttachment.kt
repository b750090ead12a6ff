/*
 * A marker interface with no members, which KTVFreeGiftRefreshAttachment implements alongside
 * IAttachmentBean.
 */
package cn.lannenia.im.custom.ktv

interface IKTVAttachment
