package countryitem

/**
 * Where a row stands in its section of the country list, which decides its rounded corners and
 * divider.
 */
enum class ItemPosition {
    FIRST,
    MIDDLE,
    LAST,
    SINGLE,
}
