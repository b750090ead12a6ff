package cn.lannenia.peanut.bean.sing

/**
 * A song of a user's song list as the list and its name input show it: its title, which the input
 * writes back as it is edited, and whether the row is the one being edited.
 */
interface ISing {
    var title: CharSequence?

    fun eidtable(): Boolean
}
