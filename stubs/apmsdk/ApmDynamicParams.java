package apmsdk;

/**
 * Stand-in for the APM SDK's source of the ids that change while the app runs (APM reporting is
 * not served and not rebuilt).
 */
public abstract class ApmDynamicParams {

    public abstract String getDeviceId();

    public abstract String getUserId();
}
