package app.banner.bind

/**
 * The kind of media a banner item shows, as MediaTypeResolver reads it from the item's address;
 * each loader names the kinds it draws. RICH_TEXT items are chosen by the banner's type provider.
 */
enum class MediaType {
    IMAGE,
    GIF,
    WEBP,
    LOTTIE,
    SVGA,
    PAG,
    VIDEO,
    RICH_TEXT,
    UNKNOWN
}

typealias BannerType = MediaType

typealias ItemType = MediaType
