/*
 * Contract for on/off switches, each looked up by string key, covering logging, tags, privacy, log
 * types and services.
 */
package app.log.config;

public interface LogSwitchConfig {
    boolean isLogEnabled(String str);

    boolean isTagEnabledFor(String str, String str2);

    boolean isPrivacyEnabled(String str);

    boolean isTagEnabled(String str);

    boolean getLogTypeSwitch(String str);

    boolean getServiceSwitch(String str);
}
