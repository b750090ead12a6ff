package callback;

/**
 * Hears of the APM reports that {@link apm.config.ReportConfig} hands on; the config only keeps it.
 */
public interface ReportCallback {
}
