/*
 * Holds one USB endpoint's descriptor values, pairing raw direction and type codes with readable
 * names.
 */
package app.audio.device

data class ExternalUsbEndpointInfo(
    val address: Int,
    val endpointNumber: Int,
    val direction: Int,
    val directionName: String,
    val attributes: Int,
    val type: Int,
    val typeName: String,
    val interval: Int,
    val maxPacketSize: Int,
)
