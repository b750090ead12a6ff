package smoothmode

/**
 * The animation quality (lantaren.performance.LantaRenSmoothQuality) under the name the decision
 * engine uses.
 */
typealias RelationChecker = lantaren.performance.LantaRenSmoothQuality
