package cn.lannenia.peanut.module.lantaren

/**
 * Function object for emoticon click handling.
 * Passes the selected emoticon to the room manager.
 */
object EmoticonClickHandler : (cn.lannenia.im.bean.keep.EmoticonBean?) -> Unit {
    override fun invoke(emoticonBean: cn.lannenia.im.bean.keep.EmoticonBean?) {
        // A null emoticon is passed to sendEmoticon unchanged.
        LantaRenManager.getInstance().sendEmoticon(emoticonBean)
    }
}
