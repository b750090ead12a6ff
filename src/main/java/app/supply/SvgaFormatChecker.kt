package app.supply

import java.io.InputStream

object SvgaFormatChecker {

    /**
     * Reads the two header bytes of [stream]: an SVGA 2 movie is a zlib stream (0x78 followed by
     * 0x9C or 0xDA). The bytes read are consumed.
     */
    fun isSvgaStream(stream: InputStream): Boolean {
        val first = stream.read()
        val second = stream.read()
        return first == 0x78 && (second == 0x9C || second == 0xDA)
    }
}
