/*
 * Rebuilds a fresh select each pass from the builder and loops until the chosen clause yields
 * false.
 */
package coroutines.selects

import kotlin.coroutines.coroutineContext

suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    while (true) {
        val select = SelectImplementation<Boolean>(coroutineContext)
        builder(select)
        if (!select.doSelect()) break
    }
}
