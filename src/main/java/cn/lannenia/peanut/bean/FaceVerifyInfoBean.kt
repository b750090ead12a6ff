/*
 * Holds four nullable strings returned for one face verification session; any field may be null.
 */
package cn.lannenia.peanut.bean

data class FaceVerifyInfoBean(val sign: String?,//加密串
                              val nonce: String?,//随机字符串
                              val face_id: String?,//人脸id
                              val order_no: String?)//OrderNo作为人脸核身的唯一标识
