package lantaren.performance

/**
 * The animation quality (LantaRenSmoothQuality) under the name the appliers and the dispatcher use.
 */
typealias PerformanceParams = LantaRenSmoothQuality
