package media

/**
 * The app's media loader under the name most of its callers import: WeMediaLoader's requests
 * (withView, withContext, withFragment) build on Glide and the PAG and SVGA decoders.
 */
typealias MediaLoader = media.glide.WeMediaLoader
