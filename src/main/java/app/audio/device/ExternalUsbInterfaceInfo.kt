/*
 * Describes one USB interface setting: its class, subclass and protocol codes with readable names,
 * and the endpoints it lists.
 */
package app.audio.device

data class ExternalUsbInterfaceInfo(
    val id: Int,
    val alternateSetting: Int,
    val name: String?,
    val interfaceClass: Int,
    val interfaceClassName: String,
    val interfaceSubclass: Int,
    val interfaceSubclassName: String,
    val interfaceProtocol: Int,
    val interfaceProtocolName: String,
    val endpointCount: Int,
    val endpoints: List<ExternalUsbEndpointInfo>,
)
