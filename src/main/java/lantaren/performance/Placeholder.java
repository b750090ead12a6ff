/*
 * Empty final class with no members, state or behaviour.
 */
package lantaren.performance;

public final class Placeholder {}
