package smoothmode

/**
 * The reason for the animation quality (lantaren.performance.SmoothReason) under the name the
 * decision engine uses.
 */
typealias ProtectionReason = lantaren.performance.SmoothReason
