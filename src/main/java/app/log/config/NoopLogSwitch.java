/*
 * Answers every switch query with false, whatever the argument, null included. Any code that uses
 * it as its config therefore sees logging, tags, privacy, log types and services all turned off.
 */
package app.log.config;

public class NoopLogSwitch implements LogSwitchConfig {
    @Override
    public boolean isLogEnabled(String tag) {
        return false;
    }

    @Override
    public boolean isTagEnabledFor(String type, String tag) {
        return false;
    }

    public NoopLogSwitch() {
    }

    @Override
    public boolean isPrivacyEnabled(String key) {
        return false;
    }

    @Override
    public boolean isTagEnabled(String tag) {
        return false;
    }

    @Override
    public boolean getLogTypeSwitch(String type) {
        return false;
    }

    @Override
    public boolean getServiceSwitch(String serviceName) {
        return false;
    }

    public NoopLogSwitch(int i) {
    }
}
