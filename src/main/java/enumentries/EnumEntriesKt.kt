/*
 * Wrappers that build EnumEntries lists from an enum's constant array, which is either passed in
 * directly or taken from a provider called once at creation.
 */
package enumentries

@SinceKotlin("1.8")
@PublishedApi
internal fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)

@SinceKotlin("1.8")
@PublishedApi
internal fun <E : Enum<E>> enumEntriesFromProvider(entriesProvider: () -> Array<E>): EnumEntries<E> = EnumEntriesList(entriesProvider())

@SinceKotlin("2.0")
@WasExperimental(ExperimentalStdlibApi::class)
fun <T : Enum<T>> notImplementedEntries(): EnumEntries<T> = throw NotImplementedError()
