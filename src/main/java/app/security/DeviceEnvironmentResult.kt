/*
 * Holds a device check's status string and, for root, Xposed and boot integrity, a flag with its
 * matched rule.
 */
package app.security

data class DeviceEnvironmentResult constructor(
    val detectStatus: String,
    val isRoot: Boolean,
    val rootMatchedRule: String,
    val isXposed: Boolean,
    val xposedMatchedRule: String,
    val isBootIntegrityDegraded: Boolean,
    val bootIntegrityMatchedRule: String
)
