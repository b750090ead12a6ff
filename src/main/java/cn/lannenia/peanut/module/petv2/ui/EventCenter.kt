package cn.lannenia.peanut.module.petv2.ui

/**
 * Keyed events of the pet home: an owner subscribes a block to a key, notify hands a value to
 * every block under the key, and removeObserver drops all of an owner's blocks.
 */
object EventCenter {
    private class Entry(val owner: Any, val block: (Any?) -> Unit)

    private val entries = LinkedHashMap<String, MutableList<Entry>>()

    @Synchronized
    fun subscribe(key: String, owner: Any, block: (Any?) -> Unit) {
        entries.getOrPut(key) { ArrayList() }.add(Entry(owner, block))
    }

    fun notify(key: String, value: Any?) {
        val targets = synchronized(this) { entries[key]?.toList() } ?: return
        targets.forEach { it.block(value) }
    }

    @Synchronized
    fun removeObserver(owner: Any) {
        entries.values.forEach { list -> list.removeAll { it.owner === owner } }
    }
}
