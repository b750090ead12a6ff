package announcement.image

/**
 * Thrown when an image is still over the size limit at the lowest quality the compressor tries.
 */
class CompressionException : Exception("image is too large after compression")
