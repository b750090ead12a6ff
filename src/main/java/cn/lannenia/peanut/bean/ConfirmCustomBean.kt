package cn.lannenia.peanut.bean

//靓号属性

class ConfirmCustomBean(
    val rid: Long? = 0,//靓号
    val uid: Long? = 0,//uid
)
