package smoothmode

/**
 * The device pressure readings (lantaren.performance.LantaRenSystemDiagnostic) under the name the
 * decision engine uses.
 */
internal typealias PressureState = lantaren.performance.LantaRenSystemDiagnostic
