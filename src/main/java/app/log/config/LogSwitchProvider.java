/*
 * Holds a public, reassignable default config that starts as a switch turning everything off.
 */
package app.log.config;

public class LogSwitchProvider {
    public static LogSwitchConfig defaultConfig = new NoopLogSwitch(0);
}
